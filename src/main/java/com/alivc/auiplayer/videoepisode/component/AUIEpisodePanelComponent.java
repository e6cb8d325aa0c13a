/*
 * Builds a series episode panel: initData splits the episode list into pages of detailsNum items,
 * shows page ranges such as "1-10" as horizontal tabs, and fills a five-column grid with the page
 * holding the selected episode. The tab labels double as keys into pageDataMap, so
 * getPageKeyForIndex must produce the same strings as the page loop. Tapping a tab swaps the grid
 * to that page's items, while tapping a grid cell marks it selected and reports the episode to the
 * listener set by initListener. The header shows title, description, episode count and cover, and
 * the description loses a line when the title overflows one line.
 */
package com.alivc.auiplayer.videoepisode.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alivc.auiplayer.videoepisode.R;
import com.alivc.auiplayer.videoepisode.adapter.JuJiItemAdapter;
import com.alivc.auiplayer.videoepisode.data.AUIEpisodeData;
import com.alivc.auiplayer.videoepisode.listener.OnPanelEventListener;
import com.alivc.player.videolist.auivideolistcommon.bean.AUIEpisodeVideoInfo;
import com.zenlero.publiccom.allAdapter.JuJiHeadAdapter;
import com.zenlero.publiccom.bean.JuJiTitleBean;
import com.zenlero.publiccom.tool.DpUtil;
import com.zenlero.publiccom.tool.GridSpacingItemDecoration;
import com.zenlero.publiccom.tool.ImgLoaderUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AUIEpisodePanelComponent extends FrameLayout {

    private RecyclerView mRecyclerView;

    /**
     * Null until initListener is called; grid clicks still update the selection but are not
     * reported.
     */
    private OnPanelEventListener mOnPanelEventListener;
    RecyclerView rv_title;
    JuJiHeadAdapter juJiHeadAdapter;
    JuJiItemAdapter juJiItemAdapter;
    /**
     * Maps a page label to that page's episodes and is rebuilt on each initData. The tab click
     * listener reads this field at click time, so it sees the latest map.
     */
    Map<String, List<AUIEpisodeVideoInfo>> pageDataMap;
    TextView description, episode, tv_titles;
    ImageView cover;
    MMKV mmkv;
    /**
     * Read once from MMKV in init; setLines branches on it, and an unset value gives the empty
     * string.
     */
    String lang;
    public AUIEpisodePanelComponent(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AUIEpisodePanelComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AUIEpisodePanelComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.ilr_view_episode_panel, this);
        mmkv = MMKV.defaultMMKV();
        lang = mmkv.decodeString("current_language", "");
        description = findViewById(R.id.description);


        // An empty listener still makes the base view clickable, so taps on blank panel areas are
        // consumed instead of reaching views behind it.
        root.findViewById(R.id.baseview).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        episode=findViewById(R.id.episode);
        tv_titles=findViewById(R.id.tv_titles);
        cover=findViewById(R.id.cover);
        rv_title=findViewById(R.id.rv_title);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_title.setLayoutManager(linearLayoutManager);
        juJiHeadAdapter=new JuJiHeadAdapter(com.zenlero.publiccom.R.layout.item_juji_head);
        rv_title.setAdapter(juJiHeadAdapter);
        mRecyclerView = root.findViewById(R.id.recycler_view);

        int spanCount = 5;

        int spacing = DpUtil.dp2px(12);

        GridLayoutManager manager = new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false);

        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, true));//设置每个 item 的间距

        // With no off-screen cache, items scrolled back into view are rebound by the adapter
        // rather than reused as they were.
        mRecyclerView.setItemViewCacheSize(0);

        mRecyclerView.setDrawingCacheEnabled(false);
        mRecyclerView.setLayoutManager(manager);
        //此处是继承的BaseQuickAdapter 的适配器  可根据自己情况调整
        juJiItemAdapter=new JuJiItemAdapter(R.layout.juji_item_layout);
        juJiItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the page currently shown in the grid, not the whole series
                // list.
                AUIEpisodeVideoInfo videoInfo = juJiItemAdapter.getData().get(position);
                juJiItemAdapter.setSelectIndex(position);
                if (mOnPanelEventListener != null) mOnPanelEventListener.onItemClicked(videoInfo);
            }
        });
        mRecyclerView.setAdapter(juJiItemAdapter);
    }

    public void initListener(OnPanelEventListener listener) {
        this.mOnPanelEventListener = listener;
    }

    /**
     * Rounds index down to its page start, one-based. For index 14 and pageSize 10 the start is 11
     * and the end is min(20, totalCount), so with 23 episodes the key is "11-20". pageSize must be
     * positive or the integer division throws.
     */
    public String getPageKeyForIndex(int index, int pageSize, int totalCount) {
        int startIndex = (index / pageSize) * pageSize + 1;
        int endIndex = Math.min(startIndex + pageSize - 1, totalCount);
        return startIndex + "-" + endIndex;
    }

    public void initData(AUIEpisodeData data, int selectIndex) {
        // Empty or missing data returns early and leaves whatever the panel showed before.
        if (data == null || data.list == null || data.list.isEmpty()) {
            return;
        }

        List<JuJiTitleBean> titleBeans = new ArrayList<>();

        pageDataMap = new LinkedHashMap<>();

        int detailsNum = data.detailsNum;
        int totalItems = data.list.size();
        // Ceiling division keeps a short last page: 23 items at 10 per page give 3 pages.
        int pageCount = (int) Math.ceil((double) totalItems / detailsNum);

        for (int i = 0; i < pageCount; i++) {
            int start = i * detailsNum;
            int end = Math.min(start + detailsNum, totalItems);

            // Copied out of the subList view so each page list stands apart from data.list.
            List<AUIEpisodeVideoInfo> pageItems = new ArrayList<>(data.list.subList(start, end));
            // Same format as getPageKeyForIndex; for example the last of 23 items at 10 per page
            // gives "21-23".
            String pageTitle = (start + 1) + "-" + end;

            JuJiTitleBean titleBean = new JuJiTitleBean();
            titleBean.name = pageTitle;
            titleBeans.add(titleBean);

            pageDataMap.put(pageTitle, pageItems);
        }

        String currentPageKey = getPageKeyForIndex(selectIndex, detailsNum, data.list.size());

        // Only the tab whose label equals the computed key is marked; the others are left as
        // created.
        for (int i = 0; i < titleBeans.size(); i++) {
            if (titleBeans.get(i).name.equals(currentPageKey)) {
                titleBeans.get(i).select = 1;
            }
        }

        juJiHeadAdapter.setNewData(titleBeans);

        // Registered again on each initData, replacing the listener set by the previous call.
        juJiHeadAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Tapping the already selected tab does nothing. Otherwise every tab is cleared,
                // the tapped one is marked, and the grid loads that page with the adapter's
                // current index kept as the selection.
                if (juJiHeadAdapter.getData().get(position).select != 1) {
                    for (int j = 0; j < juJiHeadAdapter.getData().size(); j++) {
                        juJiHeadAdapter.getData().get(j).select = 0;
                    }
                    juJiHeadAdapter.getData().get(position).select = 1;
                    juJiHeadAdapter.notifyDataSetChanged();
                    juJiItemAdapter.setBeans(pageDataMap.get(juJiHeadAdapter.getData().get(position).name), juJiItemAdapter.index);
                }
            }
        });




        // selectIndex is the series-wide index, passed together with the page that contains it.
        juJiItemAdapter.setBeans(pageDataMap.get(currentPageKey), selectIndex);

        if (tv_titles != null) {
            tv_titles.setText(data.title);

            // The width is only known after layout, so measuring waits for the first global
            // layout, and the listener removes itself so it runs once.
            tv_titles.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    tv_titles.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int width = tv_titles.getWidth();
                    String text = data.title;
                    float textWidth = tv_titles.getPaint().measureText(text);
                    // A title wider than the view needs more than one line, so the description
                    // gives up one line through setLines(1).
                    if (textWidth > width) {
                        setLines(1);
                    } else {
                        setLines(0);
                    }
                }
            });
        }

        description.setText(data.describes);
        // The episode count comes from the whole list, not the current page.
        episode.setText(getContext().getString(com.zenlero.publiccom.R.string.howmanytogether, totalItems));
        ImgLoaderUtil.display(getContext(), data.imgs, cover);
    }

    /**
     * Takes linesLess lines from the description. Chinese-language codes allow 5 lines and all
     * others 6, so an overflowing title gives 4 or 5. An empty stored language falls to the last
     * branch.
     */
    public void setLines(int linesLess) {

        if ("zhCN".equals(lang)) {
            description.setMaxLines(5 - linesLess);
        } else if ("zhTW".equals(lang) || "zhHK".equals(lang) || lang.startsWith("zh")) {
            description.setMaxLines(5 - linesLess);
        } else if ("enGB".equals(lang) || "enWW".equals(lang) || "enCA".equals(lang) || lang.startsWith("en")) {
            description.setMaxLines(6 - linesLess);
        } else {
            description.setMaxLines(6 - linesLess);
        }

    }

    /**
     * Only position is used: the grid scrolls to that adapter position within the page shown.
     */
    public void updateView(AUIEpisodeVideoInfo data, int position){
        if (mRecyclerView != null){
            mRecyclerView.scrollToPosition(position);
        }
    }
}
