/*
 * Builds a tabbed screen of categories: it fetches the category list, creates one
 * HomeRecommendFragment page per category in a ViewPager, and binds a matching row of text titles
 * to it. onViewCreated starts the first fetch at once and, five seconds later, starts watching
 * network state so that a reconnect refetches only if no category list has arrived yet. On a
 * successful reply, refreshData stores the categories in list, then initView builds the pages,
 * which fills ClassList, before the tab strip that reads ClassList. The search bar gets its click
 * handler only after the first successful reply has been shown.
 */
package com.zaltavia.fagment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlero.publiccom.BaseContext;
import com.zenlero.publiccom.R;
import com.zenlero.publiccom.allAdapter.MyViewPagerAdapter;
import com.zenlero.publiccom.bean.RecommendTitleBean;
import com.zenlero.publiccom.bsfagment.BaseVbFragment;
import com.zenlero.publiccom.http.AllHttpCallback;
import com.zenlero.publiccom.http.PublicHttpTool;
import com.zenlero.publiccom.tool.DpUtil;
import com.zenlero.publiccom.tool.JsonObjectKeyUtil;
import com.zenlero.publiccom.tool.MySimplePagerTitle;
import com.zenlero.publiccom.tool.NetworkMonitor;
import com.google.gson.reflect.TypeToken;
import com.zaltavia.activity.databinding.FragmentHomePageBinding;
import com.zaltavia.activity.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class HomePageFragment extends BaseVbFragment<FragmentHomePageBinding> {
    /**
     * Categories parsed from the "cate" field of the category reply; it stays null until the first
     * successful reply, which is how Network decides whether a reconnect should refetch.
     */
    List<RecommendTitleBean> list;
    /**
     * Category names in the same order as list and as the pager's fragments, so a tab index is
     * also a page index; initViewPager fills it and the tab adapter reads it.
     */
    List<String> ClassList;
    int count;
    @Override
    protected FragmentHomePageBinding inflateBinding(LayoutInflater inflater,ViewGroup container) {
        return FragmentHomePageBinding.inflate(inflater,container,false);
    }
    @Override
    protected void lazyLoadData() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The placeholder view at the top is stretched to the status bar height so the header
        // content starts below the status bar.
        ViewGroup.LayoutParams params = binding.customIdTitleStatusBar.getLayoutParams();
        params.height = getStatusBarHeight();
        binding.customIdTitleStatusBar.setLayoutParams(params);
        refreshData();
        Handler handler = new Handler();
        // Because of the 5000 ms delay, a connectivity change in the first five seconds does not
        // trigger a reload on its own.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skipped once the view is gone, so no observer outlives the screen.
                if (getView() != null) {
                    Network();
                }
            }
        }, 5000);
    }
    //先监听网络状态
    public void Network(){
        // The activity, not the fragment, is the lifecycle owner, so this observer is removed only
        // when the activity is destroyed; LiveData also delivers its current value, if one is set,
        // as soon as the observer is added.
        NetworkMonitor.getIsConnected().observe(getActivity(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isConnected) {
                if (isConnected != null && isConnected) {
                    // 网络可用,开始请求数据
                    if (list == null){
                        refreshData();
                    }
                } else {
                    // A disconnected or null value shows the toast, including a value delivered
                    // right at registration.
                    Toast.makeText(mContext,getString(R.string.load_failure_3),Toast.LENGTH_SHORT).show();
                    // 网络不可用
                }
            }
        });
    }
    //请求接口
    public void refreshData(){
        // No error handler is overridden here, so a failed request leaves list as it was and the
        // pager empty until a reconnect triggers another call.
        PublicHttpTool.getCatelist(new AllHttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String var) {
                // A reply after the view is destroyed has no pager to fill.
                if (getView() == null) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(var);
                String str = JsonObjectKeyUtil.getJsonString(jsonObject,"cate");
                // The TypeToken carries the generic element type so gson builds RecommendTitleBean
                // objects rather than plain maps.
                list = BaseContext.gson.fromJson(str,new TypeToken<List<RecommendTitleBean>>() {}.getType());
                initView();
            }
        });
    }
    //设置布局
    void initView(){
        // initViewPager must run first because it fills ClassList, which the tab adapter reads for
        // its count and titles.
        initViewPager();
        initTab();
        binding.rlSs.setOnClickListener(view->SearchActivity.StartJump(mContext));
    }
    //创建fragment适配器
    void initViewPager(){
        List<Fragment> fragments = new ArrayList<>();
        ClassList = new ArrayList<>();
        // Example: categories named A and B give ClassList [A, B] and two pages, each receiving
        // its own category as JSON under "json", which HomeRecommendFragment parses back in
        // onViewCreated.
        for (int i=0;i<list.size();i++){
            ClassList.add(list.get(i).name);
            Bundle args = new Bundle();
            args.putString("json",BaseContext.gson.toJson(list.get(i))); // 将数据放入 Bundle 中
            HomeRecommendFragment fragment = new HomeRecommendFragment();
            fragment.setArguments(args); // 设置参数
            fragments.add(fragment);
        }
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getChildFragmentManager(),fragments);
        binding.vp.setAdapter(adapter);
    }
    //创建title控件
    void initTab(){
        // 创建CommonNavigator对象
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // 设置CommonNavigator的Adapter
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            // 返回要显示的标题数量
            @Override
            public int getCount() {
                return ClassList.size();
            }
            // 返回指定位置的标题视图
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // 创建SimplePagerTitleView对象
                MySimplePagerTitle simplePagerTitleView = new MySimplePagerTitle(context);
                // 设置自定义的文本大小
                simplePagerTitleView.setCustomTextSize(20,16);
                // 设置标题未选中时的颜色
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext,R.color.color_B7B7B7));
                // 设置标题选中时的颜色
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext,R.color.color_ffffff));
                // 设置标题文本内容
                simplePagerTitleView.setText(ClassList.get(index));
                // 设置文本为单行显示
                simplePagerTitleView.setSingleLine();
                // 设置标题的内边距
                simplePagerTitleView.setPadding(DpUtil.dp2px(10), 0, DpUtil.dp2px(10), 0);
                // 设置标题的点击事件
                simplePagerTitleView.setOnClickListener(view -> {
                    // 切换到对应的ViewPager页面
                    if (binding.vp != null){
                        // Tapping title 1 shows page 1; the ViewPagerHelper binding then moves the
                        // title highlight to match.
                        binding.vp.setCurrentItem(index);
                    }
                });
                // 返回设置好的标题视图
                return simplePagerTitleView;
            }
            // 返回标题指示器
            @Override
            public IPagerIndicator getIndicator(Context context) {
                // 创建LinePagerIndicator对象
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // 设置指示器模式为MODE_EXACTLY
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // 设置指示器的Y偏移量
                indicator.setYOffset(DpUtil.dp2px(0));
                // 设置指示器的线宽
                indicator.setLineWidth(DpUtil.dp2px(0));
                // 设置指示器的线高
                indicator.setLineHeight(DpUtil.dp2px(0));
                // 设置指示器的圆角半径
                indicator.setRoundRadius(DpUtil.dp2px(0));
                // 设置指示器的颜色
                indicator.setColors(ContextCompat.getColor(mContext,android.R.color.transparent));
                // 返回设置好的指示器
                return indicator;
            }
        });
        // 设置CommonNavigator的Navigator
        binding.indicator.setNavigator(commonNavigator);
        // 使用ViewPagerHelper将ViewPager和MagicIndicator绑定
        ViewPagerHelper.bind(binding.indicator, binding.vp);
    }
}
