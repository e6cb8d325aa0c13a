/*
 * Shows the list returned by PublicHttpTool.getBrowselist for the argument "type" as a paged
 * three-column grid. Pull-to-refresh, load-more and RefreshBean events all drive one page counter,
 * p, and share loadData. Each request remembers the page it asked for, so its reply is applied
 * only if p still matches. Tapping a cell opens AUIEpisodePlayerActivity with that item as JSON.
 * The fragment is subscribed to EventBus from onViewCreated until onDestroyView.
 */
package com.zaltavia.fagment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alivc.auiplayer.videoepisode.AUIEpisodePlayerActivity;
import com.zenlero.publiccom.BaseContext;
import com.zenlero.publiccom.bean.RecommendListBean;
import com.zenlero.publiccom.bean.RefreshBean;
import com.zenlero.publiccom.bsfagment.BaseVbFragment;
import com.zenlero.publiccom.http.AllHttpCallback;
import com.zenlero.publiccom.http.PublicHttpTool;
import com.zenlero.publiccom.tool.DpUtil;
import com.zenlero.publiccom.tool.GridSpacingItemDecoration;
import com.zenlero.publiccom.tool.JsonObjectKeyUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltavia.activity.R;
import com.zaltavia.activity.databinding.FragmentMyWatchHistoryBinding;
import com.zaltavia.adapter.HistoryAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWatchHistoryFragment extends BaseVbFragment<FragmentMyWatchHistoryBinding> {
    HistoryAdapter historyAdapter;
    /**
     * Read from the "type" argument, 0 when there are no arguments, and passed unchanged with
     * every request.
     */
    int type = 0;
    /**
     * One-based number of the most recently requested page. Refresh and RefreshBean set it to 1,
     * load-more adds one, and a failed load-more takes it back.
     */
    int p = 1;


    @Override
    protected FragmentMyWatchHistoryBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMyWatchHistoryBinding.inflate(inflater, container, false);
    }

    /**
     * Left empty because initView already starts the first load.
     */
    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        // Paired with the unregister in onDestroyView. Subscribing before the first load means a
        // RefreshBean can restart paging at any time.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        int gap = DpUtil.dp2px(12);
        int spanCount = 3;

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, spanCount, GridLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(
                spanCount,
                gap,
                true
        ));
        historyAdapter = new HistoryAdapter(R.layout.item_history);
        binding.recyclerView.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, AUIEpisodePlayerActivity.class);
                // The whole clicked bean goes to the player as a Gson JSON string in the "json"
                // extra.
                intent.putExtra("json", BaseContext.gson.toJson(historyAdapter.getItem(position)));
                startActivity(intent);
            }
        });

        // The adapter shows this view whenever its data list is empty, for example when page 1
        // comes back with no items.
        View emptyView = LayoutInflater.from(mContext).inflate(com.zenlero.publiccom.R.layout.layout_empty_view, null);
        ((TextView) emptyView.findViewById(R.id.tv_body)).setText(com.zenlero.publiccom.R.string.no_data_tips);
        historyAdapter.setEmptyView(emptyView);
        // 设置刷新和加载更多监听器
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            p = 1;
            loadData();
        });

        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            p++;
            loadData();
        });
        p = 1;
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDataLoaded(RefreshBean bean) {
        // Runs on the main thread, so the reset of p cannot race the callbacks that compare
        // against it. It reloads page 1, which replaces the whole list.
        p = 1;
        loadData();
    }

    void loadData() {
        // Captured so the callbacks can compare it with p as it is when the reply arrives.
        // Example: load-more asks for page 3 (p = 3), then the user pulls to refresh (p = 1). The
        // page-3 reply finds 3 != 1 and is ignored.
        final int page = p;
        PublicHttpTool.getBrowselist(p, type, new AllHttpCallback() {

            @Override
            public void onSuccess(int code, String msg, String data) {
                // A reply for a page that a refresh has since replaced is dropped.
                if (page != p) {
                    return;
                }
                if (binding != null && binding.refreshLayout != null) {
                    // Both indicators are stopped whichever gesture started the load, so a single
                    // path serves refresh and load-more.
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                }
                JSONObject dataObject = JSON.parseObject(data);
                String listObject = JsonObjectKeyUtil.getJsonString(dataObject, "list");
                List<RecommendListBean> listBeans = JSON.parseArray(listObject, RecommendListBean.class);
                // Page 1 replaces the adapter's data, and any later page appends to it.
                if (page == 1) {
                    historyAdapter.setNewData(listBeans);
                } else {
                    historyAdapter.addData(listBeans);
                }

                if (binding != null && binding.refreshLayout != null) {
                    // A page with no items, or a list that parses to null, turns load-more off. A
                    // later reply with items turns it back on. Example: page 4 returns [] and
                    // load-more is disabled, then a refresh whose page 1 has items enables it
                    // again.
                    binding.refreshLayout.setEnableLoadMore(listBeans != null && listBeans.size() > 0);
                }
            }

            @Override
            public void onError() {
                super.onError();
                // A failed load-more asks for the same page next time.
                if (page > 1 && page == p) {
                    p--;
                }
                if (binding != null && binding.refreshLayout != null) {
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
