/*
 * A FrameLayout that inflates a refresh layout holding a SmartRefreshLayout, a RecyclerView, an
 * empty view and a load-failure view, then pages data through a DataHelper. A refresh requests
 * page 1 and a load more requests the next page, both through the helper's loadData. Each request
 * reports to one of two AllHttpCallback objects, which fill the adapter, switch the empty and
 * failure views and close the header or footer. The helper must be set before initData() or any
 * pull, because refresh and loadMore do nothing while it is null.
 */
package com.zaltavia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlero.publiccom.R;
import com.zenlero.publiccom.http.AllHttpCallback;
import com.zenlero.publiccom.tool.ItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Implements OnClickListener only so the optional reload view can call refresh() through onClick.
 */
public class ScwangRecyclerView extends FrameLayout implements View.OnClickListener {
    private final Context mContext;
    /**
     * refreshEnable属性值true(在xml布局文件设置)
     */
    private final boolean mRefreshEnable;

    /**
     * loadMoreEnable属性值true(在xml布局文件设置)
     */
    private final boolean mLoadMoreEnable;
    /**
     * 在滑动的时候监听滑动事件的mOnScroll属性值true(在xml布局文件设置)
     */
    private final boolean mOnScroll;

    /**
     * layout属性值id
     */
    private final int mLayoutRes;

    /**
     * Null until onFinishInflate runs; every child view below is looked up inside it, so they are
     * all null before then.
     */
    private View mContentView;

    /**
     * Stored as a raw type, so the list type T is not checked between processData, the adapter and
     * the success callbacks.
     */
    private DataHelper mDataHelper;

    /**
     * 默认的一页数据量
     */
    private int mItemCount;
    /**
     * Public and used without null checks in onFinishInflate and the callbacks, so the inflated
     * layout must contain refreshLayout.
     */
    public SmartRefreshLayout mSmartRefreshLayout;
    private FrameLayout mEmptyLayout;
    private View ltLoadFailure;
    private RecyclerView mRecyclerView;
    private final boolean mHasFixedSize;
    private FrameLayout ftRefresh;
    /**
     * Page number of the last request: reset to 1 by refresh and showLoading, raised by loadMore
     * before the request, and lowered again on every load-more failure path, so after a run it is
     * the last page that loaded.
     */
    private int mPageCount;
    public ScwangRecyclerView(Context context) {
        this(context, null);
    }

    public ScwangRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScwangRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Missing attributes fall back to the defaults given here; crv_itemCount defaults to 1, so
        // with that default only an empty page counts as the last page.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonRefreshView);
        mRefreshEnable = typedArray.getBoolean(R.styleable.CommonRefreshView_crv_refreshEnable, true);
        mLoadMoreEnable = typedArray.getBoolean(R.styleable.CommonRefreshView_crv_loadMoreEnable, true);
        mOnScroll = typedArray.getBoolean(R.styleable.CommonRefreshView_crv_onScroll, true);
        mLayoutRes = typedArray.getResourceId(R.styleable.CommonRefreshView_crv_layout,
                com.zaltavia.activity.R.layout.v_refresh_default);
        mItemCount = typedArray.getInteger(R.styleable.CommonRefreshView_crv_itemCount, 1);
        mHasFixedSize = typedArray.getBoolean(R.styleable.CommonRefreshView_crv_hasFixedSize, true);
        // The TypedArray must be recycled once all values are read; nothing reads it after this.
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflating with this as parent but attachToRoot false gives the root its FrameLayout
        // params from XML before addView attaches it.
        mContentView = LayoutInflater.from(mContext).inflate(mLayoutRes, this, false);
        addView(mContentView);
        mSmartRefreshLayout = mContentView.findViewById(com.zaltavia.activity.R.id.refreshLayout);

        mEmptyLayout = mContentView.findViewById(com.zaltavia.activity.R.id.ft_no_data_container);
        ltLoadFailure = mContentView.findViewById(com.zaltavia.activity.R.id.lt_load_failure);
        ftRefresh = mContentView.findViewById(com.zaltavia.activity.R.id.ft_refresh);
        mRecyclerView = mContentView.findViewById(com.zaltavia.activity.R.id.recyclerView);
        // recyclerView is dereferenced directly here, so a custom crv_layout must contain it; the
        // empty, failure and ft_refresh views are optional and checked for null where used.
        mRecyclerView.setHasFixedSize(mHasFixedSize);
        mSmartRefreshLayout.setEnableRefresh(mRefreshEnable);
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        // Auto-loading only runs when scrolling settles and only for a LinearLayoutManager or a
        // subclass. With 20 items, last visible position 17 gives delta 3 and loads; position 19
        // gives delta 1 and does not. It goes through the layout's own load more, which starts
        // only while the layout is at rest, load more is on and there is more data.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
                    if (adapter != null) {
                        int totalItemCount = adapter.getItemCount();
                        int delta = totalItemCount - lastVisibleItemPosition;
                        // 快滑到底部时自动加载下一页
                        if (delta >= 2 && delta <= 3) {
                            if (mOnScroll) {
                                mSmartRefreshLayout.autoLoadMore();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore());
        // Load more stays off until a refresh returns at least one item, and off for good when
        // crv_loadMoreEnable is false.
        mSmartRefreshLayout.setEnableLoadMore(false);
        // The reload view is optional; when present its click reaches onClick, which repeats the
        // page-1 request.
        View relTvReload = mContentView.findViewById(com.zaltavia.activity.R.id.tv_reload);
        if (relTvReload != null) {
            relTvReload.setOnClickListener(this);
        }
    }

    public <T> void setDataHelper(DataHelper<T> helper) {
        this.mDataHelper = helper;
    }
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * @param manager RecyclerView的布局管理器
     */
    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        this.mLayoutManager = manager;
        // Requires onFinishInflate to have run, since mRecyclerView is null before it; the manager
        // is kept so getLayoutManager can return it.
        mRecyclerView.setLayoutManager(manager);
    }

    /**
     * @param size cache size
     */
    public void setItemViewCacheSize(int size) {
        mRecyclerView.setItemViewCacheSize(size);
    }

    /**
     * @param itemDecoration ItemDecoration
     */
    public void setItemDecoration(ItemDecoration itemDecoration) {
        // addItemDecoration adds rather than replaces, so each call stacks one more decoration.
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * @param animator ItemAnimator
     */
    public void setRvItemAnimator(RecyclerView.ItemAnimator animator) {
        mRecyclerView.setItemAnimator(animator);
    }

    /**
     * 进入页面显示的加载提示效果
     */
    public void showLoading() {
        // Sets page 1 and plays the header animation without calling refresh(), so no data is
        // requested here; the header is closed later by finishRefresh in the refresh callback's
        // onFinish.
        mPageCount = 1;
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.autoRefreshAnimationOnly();
        }
        if (null != mEmptyLayout && mEmptyLayout.getVisibility() == VISIBLE) {
            mEmptyLayout.setVisibility(INVISIBLE);
        }
        if (null != ltLoadFailure && ltLoadFailure.getVisibility() == VISIBLE) {
            ltLoadFailure.setVisibility(INVISIBLE);
        }
    }

    /**
     * 显示无数据空界面
     */
    public void showEmpty() {
        // INVISIBLE is used for hiding instead of GONE, so the empty view keeps its layout space
        // while hidden.
        if (null != mEmptyLayout && mEmptyLayout.getVisibility() != VISIBLE) {
            mEmptyLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * 隐藏无数据空界面
     */
    public void hideEmpty() {
        if (null != mEmptyLayout && mEmptyLayout.getVisibility() == VISIBLE) {
            mEmptyLayout.setVisibility(INVISIBLE);
        }
    }

    public void hideLoadFailure() {
        if (null != ltLoadFailure && ltLoadFailure.getVisibility() == VISIBLE) {
            ltLoadFailure.setVisibility(INVISIBLE);
        }
    }

    /**
     * 初始化数据
     * 注意:这个初始化数据的方法要在setDataHelper()方法执行完后再执行
     */
    public void initData() {
        // Same request as a pull-down; it does nothing if setDataHelper has not been called yet.
        refresh();
    }

    /**
     * 下拉刷新
     */
    private void refresh() {
        if (mDataHelper != null) {
            // Page 1 is set before the request because the refresh callback reads getPageCount to
            // pick the load-more state.
            mPageCount = 1;
            mDataHelper.loadData(mPageCount, mRefreshCallback);
        }
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        if (mDataHelper != null) {
            // The page is raised before the request; mLoadMoreCallback lowers it again on every
            // failure path, so a failed page 3 leaves the count at 2 and the next try asks for 3
            // again.
            mPageCount++;
            Log.e("RecyclerView", "加载的mPageCount：" + mPageCount);
            mDataHelper.loadData(mPageCount, mLoadMoreCallback);
        }
    }

    public int getPageCount() {
        return mPageCount;
    }

    /**
     * Overrides the page counter; the next loadMore requests this value plus 1.
     */
    public void setPageCount(int mPageCount) {
        this.mPageCount = mPageCount;
    }

    public int getItemCount() {
        return mItemCount;
    }

    /**
     * Threshold read in both callbacks' onFinish: a page shorter than this marks the footer as
     * having no more data.
     */
    public void setItemCount(int mItemCount) {
        this.mItemCount = mItemCount;
    }

    /**
     * 用于代码设置是否可以下拉刷新
     *
     * @param enable true or false
     */
    public void setRefreshEnable(boolean enable) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableRefresh(enable);
        }
    }

    /**
     * 用于代码设置是否可以加载更多
     *
     * @param enable true or false
     */
    public void setLoadMoreEnable(boolean enable) {
        // Only lasts until the next successful refresh, which sets load more again from the list
        // size and crv_loadMoreEnable.
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableLoadMore(enable);
        }
    }

    public void release() {

    }

    private final AllHttpCallback mRefreshCallback = new AllHttpCallback() {
        // Keeps its value between refreshes. The code != 1 and null-list paths leave the old count
        // for onFinish.
        private int mDataCount;

        @Override
        public void onSuccess(int code, String msg, String data) {
            if (mDataHelper == null) {
                return;
            }
            if (ltLoadFailure != null && ltLoadFailure.getVisibility() == VISIBLE) {
                ltLoadFailure.setVisibility(INVISIBLE);
            }
            BaseQuickAdapter adapter;
            // An adapter already on the RecyclerView is reused; otherwise the helper's adapter is
            // attached once. If the helper returns null, the method returns and onRefreshSuccess
            // is not called.
            RecyclerView.Adapter rAdapter = mRecyclerView.getAdapter();
            if (rAdapter instanceof BaseQuickAdapter) {
                adapter = (BaseQuickAdapter) rAdapter;
            } else {
                adapter = mDataHelper.getAdapter();
                if (adapter == null) {
                    return;
                }
                mRecyclerView.setAdapter(adapter);

            }
            // A code other than 1 returns after the adapter is attached but before the data
            // changes, and onRefreshSuccess is not called.
            if (code != 1) {
                return;
            }
            if (data != null) {
                List<Object> list = mDataHelper.processData(data);
                if (list == null) {
                    mSmartRefreshLayout.setEnableLoadMore(false);
                    return;
                }
                int pageCount = getPageCount();
                //通过服务器返回的数据长度不一样来确定是否可加载更多
                if (pageCount == 1 && list.size() > 0) {
                    mSmartRefreshLayout.setEnableLoadMore(mLoadMoreEnable);
                } else if(list.size() == 0){
                    mSmartRefreshLayout.setEnableLoadMore(false);
                }else {
                    mSmartRefreshLayout.setEnableLoadMore(mLoadMoreEnable);
                }
                // Saved for onFinish, which compares it with mItemCount after the request ends.
                mDataCount = list.size();
                if (mDataCount > 0) {
                    if (null != mEmptyLayout && mEmptyLayout.getVisibility() == VISIBLE) {
                        mEmptyLayout.setVisibility(INVISIBLE);
                    }
                    adapter.setNewData(list);
                } else {
                    // Clearing the adapter with null and showing the empty view go together, so an
                    // empty refresh never leaves the old rows on screen.
                    adapter.setNewData(null);
                    if (null != mEmptyLayout && mEmptyLayout.getVisibility() != VISIBLE) {
                        mEmptyLayout.setVisibility(VISIBLE);
                    }
                }
            } else {
                // A null body is treated like an empty list, but mDataCount keeps its previous
                // value for onFinish.
                adapter.setNewData(null);
                if (null != mEmptyLayout && mEmptyLayout.getVisibility() != VISIBLE) {
                    mEmptyLayout.setVisibility(VISIBLE);
                }
            }
            mDataHelper.onRefreshSuccess(adapter.getData(), adapter.getItemCount());
        }

        @Override
        public void onError() {
            // The failure view appears only when no rows are shown, so a failed refresh over
            // existing data keeps that data visible with no failure view.
            if (null != mEmptyLayout && mEmptyLayout.getVisibility() == VISIBLE) {
                mEmptyLayout.setVisibility(INVISIBLE);
            }
            if (null != ltLoadFailure && ltLoadFailure.getVisibility() != VISIBLE) {
                if (mRecyclerView != null) {
                    RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
                    if (adapter == null || adapter.getItemCount() <= 0) {
                        ltLoadFailure.setVisibility(VISIBLE);
                    }
                } else {
                    ltLoadFailure.setVisibility(VISIBLE);
                }
            }
            if (mDataHelper != null) {
                mDataHelper.onRefreshFailure();
            }
        }

        @Override
        public void onFinish() {
            if (mSmartRefreshLayout != null) {
                //头部刷新完成
                mSmartRefreshLayout.finishRefresh(true);
                // With crv_itemCount 10, a refresh of 4 items marks the footer as having no more
                // data, while 10 items leave it open for load more.
                if (mDataCount < mItemCount) {
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    };

    /**
     * Appends to the helper's getAdapter() result, not to the adapter read from the RecyclerView,
     * so the two must be the same object for new rows to show.
     */
    private final AllHttpCallback mLoadMoreCallback = new AllHttpCallback() {
        // Set only when a list is parsed. The code != 1 path and a missing helper keep the
        // previous value for onFinish.
        private int mDataCount;

        @Override
        public void onSuccess(int code, String msg, String data) {
            // No helper means no page was handled, so the counter raised by loadMore is rolled
            // back.
            if (mDataHelper == null) {
                //mPageCount 加载更多失败前面已经加过1了
                mPageCount--;
                return;
            }
            if (code != 1) {
                //mPageCount 加载更多失败前面已经加过1了
                mPageCount--;
                return;
            }
            if (ltLoadFailure != null && ltLoadFailure.getVisibility() == VISIBLE) {
                ltLoadFailure.setVisibility(INVISIBLE);
            }
            if (data != null) {
                List<Object> list = mDataHelper.processData(data);
                // A null list counts as a failed page: the count is set to 0 so onFinish marks no
                // more data whenever mItemCount is at least 1.
                if (list == null) {
                    mDataCount = 0;
                    //mPageCount 加载更多失败前面已经加过1了
                    mPageCount--;
                    return;
                }
                mDataCount = list.size();
                BaseQuickAdapter adapter = mDataHelper.getAdapter();
                // An empty page is not kept as loaded: the counter goes back so a later load more
                // asks for the same page again.
                if (mDataCount > 0) {
                    if (adapter != null) {
                        adapter.addData(list);
                    }
                } else {
                    //mPageCount 加载更多失败前面已经加过1了
                    mPageCount--;
                }
                // Called for empty pages too, with dataSize 0.
                mDataHelper.onLoadMoreSuccess(list, mDataCount);
            } else {
                //mPageCount 加载更多失败前面已经加过1了
                mPageCount--;
            }
        }

        @Override
        public void onError() {
            // onFinish will judge this failure by the count left from the last parsed page, since
            // mDataCount is not reset here.
            super.onError();
            //mPageCount 加载更多失败前面已经加过1了
            mPageCount--;
            if (mDataHelper != null) {
                mDataHelper.onLoadMoreFailure();
            }
        }

        @Override
        public void onFinish() {
            if (mSmartRefreshLayout != null) {
                // With crv_itemCount 20, a page of 20 finishes normally and allows another load,
                // while a page of 15 switches the footer to no more data.
                if (mDataCount < mItemCount) {
                    //将脚部设置为没有更多数据的状态
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    //脚部刷新完成
                    mSmartRefreshLayout.finishLoadMore(true);
                }
            }
        }
    };

    /**
     * Paging contract: loadData must report to the callback it receives, and processData may
     * return null, which disables load more on a refresh and rolls back the page on a load more.
     */
    public interface DataHelper<T> {
        /**
         * 加载数据
         *
         * @param pageCount 加载第pageCount页
         * @param callback  加载结果回调
         */
        void loadData(int pageCount, AllHttpCallback callback);

        /**
         * 解析数据
         *
         * @param data 待处理数据
         * @return 数据
         */
        List<T> processData(String data);

        /**
         * @param list     最新数据列表
         * @param dataSize 最新数据长度
         */
        void onRefreshSuccess(List<T> list, int dataSize);

        /**
         * @param dataSize 最新数据长度
         */
        void onLoadMoreSuccess(List<T> list, int dataSize);

        /**
         * 刷新失败。
         */
        void onRefreshFailure();

        /**
         * 加载更多失败
         */
        void onLoadMoreFailure();

        /**
         * @return 更新后的适配器
         */
        BaseQuickAdapter getAdapter();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the reload view is registered with this listener, so other ids fall through
        // untouched.
        if (id == com.zaltavia.activity.R.id.tv_reload) {
            refresh();
        }
    }

    /**
     * 设置空界面内容
     *
     * @param resId layout资源id
     */
    public void setEmptyLayoutId(int resId) {
        // Does nothing before onFinishInflate or if the layout has no ft_no_data_container;
        // inflating against mEmptyLayout gives the root FrameLayout params, which makes the cast
        // and the centring work.
        if (mEmptyLayout != null) {
            mEmptyLayout.removeAllViews();
            View layout = LayoutInflater.from(mContext).inflate(resId, mEmptyLayout, false);
            LayoutParams layoutParams = (LayoutParams) layout.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            layout.setLayoutParams(layoutParams);
            mEmptyLayout.addView(layout);
        }
    }

    public View getContentView() {
        return mContentView;
    }

    public void setRecyclerViewAdapter(BaseQuickAdapter mAdapter) {
        if (mRecyclerView != null) {
            // An adapter set here is the one the refresh callback reuses instead of the helper's
            // adapter.
            mRecyclerView.setAdapter(mAdapter);
        }
    }
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        // Returns only a manager set through setLayoutManager, and null if none was set that way.
        return mLayoutManager;
    }


    /**
     * Null if the inflated layout has no ft_refresh view, or before onFinishInflate.
     */
    public FrameLayout getFrameLayoutView(){
        return ftRefresh;
    }
}
