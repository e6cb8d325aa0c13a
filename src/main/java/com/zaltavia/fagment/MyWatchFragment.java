/*
 * Shows a two-tab page of watch lists. initTab builds a MagicIndicator navigator with two titles,
 * and initViewPager fills the pager with two MyWatchHistoryFragment instances that differ only in
 * their type argument, 1 first and 0 second. ViewPagerHelper.bind links the indicator to the
 * pager, so swiping moves the highlighted title and tapping a title switches the page. initTab
 * runs before initViewPager: the bind needs only the pager view, and the pager's adapter is set
 * right after.
 */
package com.zaltavia.fagment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zenlero.publiccom.R;
import com.zenlero.publiccom.allAdapter.MyViewPagerAdapter;
import com.zenlero.publiccom.bsfagment.BaseVbFragment;
import com.zenlero.publiccom.tool.DpUtil;
import com.zenlero.publiccom.tool.MySimplePagerTitle;
import com.zaltavia.activity.databinding.FragmentMyWatchBinding;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class MyWatchFragment extends BaseVbFragment<FragmentMyWatchBinding> {
    @Override
    protected FragmentMyWatchBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMyWatchBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //适配statusBar高度
        ViewGroup.LayoutParams layoutParams = binding.customIdTitleStatusBar.getLayoutParams();
        // The spacer takes the status bar's height so the tabs start below it.
        layoutParams.height = getStatusBarHeight();
        binding.customIdTitleStatusBar.setLayoutParams(layoutParams);
        initTab();
        initViewPager();
    }

    private void initViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        MyWatchHistoryFragment myWatchHistoryFragment;
        Bundle args = new Bundle();
        // Type 1 goes to page 0, which pairs with the collection title at index 0. Type 0 goes to
        // page 1, which pairs with the history title.
        args.putInt("type", 1);
        myWatchHistoryFragment = new MyWatchHistoryFragment();
        myWatchHistoryFragment.setArguments(args);
        fragmentList.add(myWatchHistoryFragment);

        Bundle args1 = new Bundle();
        args1.putInt("type", 0);
        myWatchHistoryFragment = new MyWatchHistoryFragment();
        myWatchHistoryFragment.setArguments(args1);
        fragmentList.add(myWatchHistoryFragment);
        // The adapter uses the child fragment manager, so the pages are managed as children of
        // this fragment.
        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(getChildFragmentManager(), fragmentList);
        binding.vp.setAdapter(myViewPagerAdapter);
    }

    /**
     * Left empty because nothing is loaded lazily; both pages are built in onViewCreated.
     */
    @Override
    protected void lazyLoadData() {

    }

    private void initTab() {
        // The size of this list sets the navigator's tab count. It must stay the same length as
        // the fragment list in initViewPager.
        List<String> ClassList = new ArrayList<>();
        ClassList.add(getString(R.string.my_collect));
        ClassList.add(getString(R.string.my_history));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return ClassList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MySimplePagerTitle mySimplePagerTitle = new MySimplePagerTitle(context);
                mySimplePagerTitle.setCustomTextSize(20, 16);
                mySimplePagerTitle.setNormalColor(ContextCompat.getColor(mContext, R.color.color_B7B7B7));
                mySimplePagerTitle.setSelectedColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
                // The navigator passes only indexes below getCount, so ClassList.get stays in
                // range.
                mySimplePagerTitle.setText(ClassList.get(index));
                mySimplePagerTitle.setSingleLine();
                mySimplePagerTitle.setPadding(DpUtil.dp2px(10), 0, DpUtil.dp2px(10), 0);
                // Tapping a title moves the pager to the same index; the null check skips the move
                // when there is no pager view.
                mySimplePagerTitle.setOnClickListener(v -> {
                    if (binding.vp != null) {
                        binding.vp.setCurrentItem(index);
                    }
                });
                return mySimplePagerTitle;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // Width, height, offset and radius are all 0 dp, so the line draws nothing
                // visible. Only the title colors mark the selected tab.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setYOffset(DpUtil.dp2px(0));
                linePagerIndicator.setLineWidth(DpUtil.dp2px(0));
                linePagerIndicator.setLineHeight(DpUtil.dp2px(0));
                linePagerIndicator.setRoundRadius(DpUtil.dp2px(0));
                linePagerIndicator.setColors(ContextCompat.getColor(mContext, R.color.color_ffffff));
                return linePagerIndicator;
            }
        });
        binding.indicator.setNavigator(commonNavigator);
        // Forwards pager scroll and page-change callbacks to the indicator, so the highlighted
        // title follows the current page.
        ViewPagerHelper.bind(binding.indicator, binding.vp);
    }
}
