/*
 * Shows one category's videos in a three-column grid, with an optional horizontal strip of
 * sub-categories above it that filters the grid. The category arrives as JSON in the fragment
 * arguments; its id, the selected sub-category id and the page counter p together form each list
 * request made by loadData. The first display, pull-to-refresh and a sub-category tap request page
 * 1, which replaces the grid, while load-more appends the next page. Tapping a video opens the
 * episode player, and RefreshBean events posted on the EventBus while the view exists replace the
 * matching video in place.
 */
package com.zaltavia.fagment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alivc.auiplayer.videoepisode.AUIEpisodePlayerActivity;
import com.zenlero.publiccom.BaseContext;
import com.zenlero.publiccom.bean.RecommendListBean;
import com.zenlero.publiccom.bean.RecommendTitleBean;
import com.zenlero.publiccom.bean.RecommendTitleSonBean;
import com.zenlero.publiccom.bean.RefreshBean;
import com.zenlero.publiccom.bsfagment.BaseVbFragment;
import com.zenlero.publiccom.http.AllHttpCallback;
import com.zenlero.publiccom.http.PublicHttpTool;
import com.zenlero.publiccom.tool.DpUtil;
import com.zenlero.publiccom.tool.GridSpacingItemDecoration;
import com.zenlero.publiccom.tool.JsonObjectKeyUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltavia.activity.R;
import com.zaltavia.activity.databinding.FragmentHomeRecommendBinding;
import com.zaltavia.adapter.HomeRecommendAdapter;
import com.zaltavia.adapter.HomeRecommendHeadAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeRecommendFragment extends BaseVbFragment<FragmentHomeRecommendBinding> {
    /**
     * Sub-categories of this page's category; left null when the category has none, in which case
     * the header strip is never set up and toid stays empty.
     */
    public List<RecommendTitleSonBean> recommendTitleSonBeanList;
    /**
     * Category id sent with every list request.
     */
    public String baseid;
    RecommendTitleBean recommendTitleBean;
    HomeRecommendAdapter homeRecommendAdapter;
    HomeRecommendHeadAdapter homeRecommendHeadAdapter;
    /**
     * Selected sub-category id sent with each request; empty when there are no sub-categories,
     * otherwise it starts as the first one's id.
     */
    String toid = "";
    /**
     * Page number of the newest request, starting at 1: refresh resets it, load-more increments
     * it, and a failed load-more decrements it.
     */
    int p = 1;
    @Override
    protected FragmentHomeRecommendBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHomeRecommendBinding.inflate(inflater,container,false);
    }
    @Override
    protected void lazyLoadData() {
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView. Refresh events are handled on the main
        // thread.
        EventBus.getDefault().register(this);
        // The argument is the category JSON written by HomePageFragment; without arguments baseid
        // stays null and the list request is still made.
        if (getArguments() != null) {
            String json = getArguments().getString("json");
            recommendTitleBean  = BaseContext.gson.fromJson(json,RecommendTitleBean.class);
            baseid = recommendTitleBean.id;
            if (recommendTitleBean.getCatetwo()!=null&&recommendTitleBean.catetwo.size()>0) {
                recommendTitleSonBeanList = recommendTitleBean.getCatetwo();
            }
        }
        // 有二级分类时显示分类头部
        if (recommendTitleSonBeanList != null && recommendTitleSonBeanList.size() > 0) {
            // The first sub-category starts as the filter, matching the select flag set on it just
            // before the data is handed to the adapter.
            toid = recommendTitleSonBeanList.get(0).id;
            binding.rvHead.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            binding.rvHead.setLayoutManager(linearLayoutManager);
            homeRecommendHeadAdapter = new HomeRecommendHeadAdapter(R.layout.item_home_recommend_head);
            homeRecommendHeadAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    int id = view.getId();
                    if (id == R.id.tv_text) {
                        // Tapping the chip that is already selected does nothing. Example: with
                        // chip 0 selected, tapping chip 2 sets select to 0 on chips 0 and 1 and to
                        // 1 on chip 2, makes chip 2's id the filter, and reloads from page 1.
                        if (homeRecommendHeadAdapter.getData().get(position).select!=1){
                            for (int i=0;i<homeRecommendHeadAdapter.getData().size();i++) {
                                if (i==position) {
                                    homeRecommendHeadAdapter.getData().get(i).select = 1;
                                    toid = homeRecommendHeadAdapter.getData().get(i).id;
                                }else {
                                    homeRecommendHeadAdapter.getData().get(i).select = 0;
                                }
                            }
                            homeRecommendHeadAdapter.notifyDataSetChanged();
                            // p is reset before loadData because loadData captures p and toid for
                            // its staleness check and uses page 1 to replace rather than append.
                            p = 1;
                            loadData();
                        }
                    }
                }
            });
            binding.rvHead.setAdapter(homeRecommendHeadAdapter);
            recommendTitleSonBeanList.get(0).select = 1;
            homeRecommendHeadAdapter.setNewData(recommendTitleSonBeanList);
        }
        initView();
    }
    //设置布局
    private void initView() {
        // Three columns with 12 dp gaps, outer edges included.
        int spanCount = 3; // 3 columns
        int spacing = DpUtil.dp2px(12);
        boolean includeEdge = true;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,spanCount, RecyclerView.VERTICAL,false);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        homeRecommendAdapter = new HomeRecommendAdapter(R.layout.item_home_recommend);
        View emptyView = LayoutInflater.from(mContext).inflate(com.zenlero.publiccom.R.layout.layout_empty_view, null);
        // The adapter shows this view when its data is empty, for example after page 1 returns no
        // items.
        homeRecommendAdapter.setEmptyView(emptyView);
        homeRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, AUIEpisodePlayerActivity.class);
                // The tapped item is passed to the player as JSON under "json".
                intent.putExtra("json", BaseContext.gson.toJson(homeRecommendAdapter.getItem(position)));
                startActivity(intent);
            }
        });
        binding.recyclerView.setAdapter(homeRecommendAdapter);
        // Pull-to-refresh resets to page 1. Load-more advances p before requesting; a failed
        // request moves it back.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            p = 1;
            loadData();
        });
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            p++;
            loadData();
        });
        // Initial load of page 1 for the current category and sub-category filter.
        p = 1;
        loadData();
    }
    // 注册事件处理方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDataLoaded(RefreshBean refreshBean) {
        // The event's var JSON holds the updated item under "djdata"; the first list item with the
        // same id is replaced and the list redrawn, while an id not in the list changes nothing.
        JSONObject jsonObject = JSON.parseObject(refreshBean.var);
        String djdata = jsonObject.getString("djdata");
        RecommendListBean recommendListBean = JSON.parseObject(djdata,RecommendListBean.class);
        // 在此处处理接收到的数据
        for (int i=0;i<homeRecommendAdapter.getData().size();i++){
            RecommendListBean bean = homeRecommendAdapter.getData().get(i);
            if (bean.id.equals(recommendListBean.id)){
                homeRecommendAdapter.getData().set(i,recommendListBean);
                homeRecommendAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
    //获取分类下的视频列表
    void loadData(){
        // page and sub freeze this request's inputs so the callback can compare them with the
        // current p and toid. Example: on page 3 the user pulls to refresh, so p becomes 1; the
        // late page-3 reply still carries page 3, not 1, and is ignored.
        final int page = p;
        final String sub = toid;
        PublicHttpTool.getListdata(p, baseid, toid, new AllHttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String var) {
                // A reply for a page or sub-category that has since been replaced is dropped.
                if (page != p || !sub.equals(toid)) {
                    return;
                }
                // Both spinners are stopped whichever one started the request.
                if (binding!=null&&binding.refreshLayout!=null){
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                }
                JSONObject jsonObject = JSON.parseObject(var);
                String list = JsonObjectKeyUtil.getJsonString(jsonObject,"list");
                List<RecommendListBean> recommendListBeanList = JSON.parseArray(list,RecommendListBean.class);
                // Page 1 replaces the list, so a refresh or a sub-category change shows only fresh
                // items; later pages append.
                if (page==1) {
                    homeRecommendAdapter.setNewData(recommendListBeanList);
                }else {
                   homeRecommendAdapter.addData(recommendListBeanList);
                }
                if (binding!=null&&binding.refreshLayout!=null) {
                    // An empty or null page turns load-more off; a later non-empty reply, such as
                    // a refresh, turns it back on.
                    binding.refreshLayout.setEnableLoadMore(!(recommendListBeanList == null || recommendListBeanList.size() <= 0));
                }
            }

            @Override
            public void onError() {
                super.onError();
                // A failed load-more asks for the same page next time.
                if (page > 1 && page == p) {
                    p--;
                }
                if (binding!=null&&binding.refreshLayout!=null){
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                }
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
