/*
 * Base activity that sets up the window and system bars, uses a binding from the subclass as its
 * content, then hands control to the subclass in a fixed order. onCreate runs setStatusBar,
 * getViewBinding, setContentView, initView and initData in sequence, so binding is non-null and
 * attached by the time initView and initData run. setStatusBar keeps the screen on, hides the
 * navigation bar, and turns on dark status-bar text only for a class whose simple name is exactly
 * WebActivity.
 */
package com.zenlero.publiccom.bsAt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseAt<VB extends ViewBinding> extends AppCompatActivity {

    /**
     * Assigned once in onCreate from getViewBinding and stays null before that.
     */
    protected VB binding;//ViewBinding管理类

    /**
     * 初始化
     *
     * @param layoutInflater
     * @return
     */
    protected abstract VB getViewBinding(LayoutInflater layoutInflater);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        binding = getViewBinding(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initView();
        initData();
    }




    /**
     * 初始化ui
     */
    protected abstract void initView();

    /**
     * 初始化data
     */
    protected abstract void initData();

    /**
     * 设置状态栏
     */
    private void setStatusBar() {
        //设置保持常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //状态栏设字体颜色
        boolean isDarkFont = "WebActivity".equals(this.getClass().getSimpleName());
        //设置状态栏
        ImmersionBar.with(this)
                //状态栏文字颜色
                .statusBarDarkFont(isDarkFont)
                //导航栏颜色
                .navigationBarColor(android.R.color.white)
                //隐藏导航栏
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .applySystemFits(true)
                .init();
    }

    /**
     * 获取状态栏高度
     *
     * @return
     */
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the framework's own status_bar_height dimen by name. getIdentifier returns 0
        // when no such dimen exists, which leaves result at 0. Otherwise the value is in pixels:
        // for example, a 24dp dimen on a density 3.0 screen gives 72.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
