package com.zenlero.publiccom.bsfagment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Base fragment with a ViewBinding. lazyLoadData runs when the page is resumed (shown) while
 * hasLoadedData is false; subclasses may reset the flag to load again on the next showing.
 */
public abstract class BaseVbFragment<T extends ViewBinding> extends Fragment {

    protected T binding;//ViewBinding管理类
    protected Context mContext;
    protected boolean hasLoadedData = false;

    protected abstract T inflateBinding(LayoutInflater inflater, ViewGroup container);

    /**
     * 页面可见时加载数据
     */
    protected abstract void lazyLoadData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = inflateBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hasLoadedData) {
            hasLoadedData = true;
            lazyLoadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A page whose view is made again loads again when next shown.
        hasLoadedData = false;
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
