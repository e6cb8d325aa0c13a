/*
 * Robolectric tests that drive ScwangRecyclerView through a DramaHelper, which fetches category or
 * search pages over HTTP from a server started once for the class, and that check paging, refresh,
 * the empty view and the failure view. The same class also checks the CustomDialogUitl dialogs,
 * the resolution sheet's MMKV value, ToastUtil's dropping of repeats, DialogFragmentUtil's showing
 * and hiding, and ImgLoaderUtil's requests. Each test gets a fresh FragmentActivity from setUp.
 * Replies are awaited by polling with TestSupport.waitFor, and where animations matter the main
 * looper is idled in 500 ms steps on each poll so posted and delayed work runs.
 */
package com.zenlero.publiccom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.Request;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priretec.video.TestSupport;
import com.priretec.video.server.ApiServer;
import com.tencent.mmkv.MMKV;
import com.zaltavia.adapter.HomeRecommendAdapter;
import com.zaltavia.view.ScwangRecyclerView;
import com.zenlero.publiccom.bean.RecommendListBean;
import com.zenlero.publiccom.bsfagment.BaseDialogFragment;
import com.zenlero.publiccom.databinding.DgLoadingBinding;
import com.zenlero.publiccom.http.AllHttpCallback;
import com.zenlero.publiccom.http.PublicHttpTool;
import com.zenlero.publiccom.tool.CustomDialogUitl;
import com.zenlero.publiccom.tool.DialogFragmentUtil;
import com.zenlero.publiccom.tool.ImgLoaderUtil;
import com.zenlero.publiccom.tool.JsonObjectKeyUtil;
import com.zenlero.publiccom.tool.MyImageViewTo;
import com.zenlero.publiccom.tool.ToastUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The paged list (ScwangRecyclerView paging a caller's DataHelper against the API server stand-in)
 * and the shared dialogs and toasts (CustomDialogUitl, ToastUtil, DialogFragmentUtil).
 */
@RunWith(RobolectricTestRunner.class)
public class SharedControlsTest {
    /**
     * Rebuilt before every test, so no list, dialog or toast state carries over from one test to
     * the next.
     */
    private FragmentActivity activity;

    @BeforeClass
    public static void startServer() {
        // Runs once before any test in the class and before any activity exists.
        ApiServer.start();
    }

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so views added later get
        // laid out and dialogs can show.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** A caller's kind of helper: one category's dramas, or a search, parsed like the home grid. */
    static class DramaHelper implements ScwangRecyclerView.DataHelper<RecommendListBean> {
        /**
         * ScwangRecyclerView fills this adapter, and the first paging test asserts that it becomes
         * the RecyclerView's adapter.
         */
        final BaseQuickAdapter adapter = new HomeRecommendAdapter(com.zaltavia.activity.R.layout.item_home_recommend);
        /**
         * Each requested page number is kept in order, so a load, a load-more and a refresh give
         * [1, 2, 1].
         */
        final List<Integer> pages = new ArrayList<>();
        /**
         * Null selects the category list and anything else selects a search; tests change it
         * between loads to change the next reply.
         */
        String search;
        /**
         * Counts onRefreshFailure calls only; load-more failures are not counted.
         */
        int failures;

        DramaHelper(String search) {
            this.search = search;
        }

        @Override
        public void loadData(int pageCount, AllHttpCallback callback) {
            // The page is recorded before the request, so a request that later fails still appears
            // in pages.
            pages.add(pageCount);
            if (search == null) {
                PublicHttpTool.getListdata(pageCount, "1", "101", callback);
            } else {
                PublicHttpTool.getSearch(pageCount, search, callback);
            }
        }

        @Override
        public List<RecommendListBean> processData(String data) {
            // The reply's data is a JSON object whose "list" field holds the array of items.
            String list = JsonObjectKeyUtil.getJsonString(JSON.parseObject(data), "list");
            return JSON.parseArray(list, RecommendListBean.class);
        }

        @Override
        public void onRefreshSuccess(List<RecommendListBean> list, int dataSize) {
        }

        @Override
        public void onLoadMoreSuccess(List<RecommendListBean> list, int dataSize) {
        }

        @Override
        public void onRefreshFailure() {
            failures++;
        }

        @Override
        public void onLoadMoreFailure() {
        }

        @Override
        public BaseQuickAdapter getAdapter() {
            return adapter;
        }
    }

    /** Built from attributes as a layout would give them; onFinishInflate as after inflation. */
    private ScwangRecyclerView list(DramaHelper helper, int itemCount) {
        // crv_itemCount is the page size the view compares each reply against: a full page of 9
        // keeps load-more on, while 3 < 9 ends it.
        return list(helper, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.crv_itemCount, String.valueOf(itemCount)).build());
    }

    private ScwangRecyclerView list(DramaHelper helper, AttributeSet attrs) {
        // The view is built in code rather than inflated, so the instance initializer calls
        // onFinishInflate after the constructor has read the attributes.
        ScwangRecyclerView view = new ScwangRecyclerView(activity, attrs) {
            {
                onFinishInflate();
            }
        };
        // A three-column grid, which one test replaces with a linear layout after this call.
        view.setLayoutManager(new GridLayoutManager(activity, 3));
        view.setDataHelper(helper);
        // Attaching the view to the window makes it lay out, so child counts reflect the items.
        activity.setContentView(view);
        return view;
    }

    private static View find(ScwangRecyclerView view, int id) {
        // The empty, failure and reload views live in the content view, not inside the
        // RecyclerView.
        return view.getContentView().findViewById(id);
    }

    private static void idle() {
        // Moves the paused main looper's clock forward by 500 ms and runs every message due in
        // that time, such as animation frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Waits for a reply while letting the refresh layout's animations run. */
    private static void await(BooleanSupplier cond) {
        // Polls for up to 10000 ms and idles the looper before each check, so a refresh animation
        // can reach its request.
        TestSupport.waitFor(() -> {
            idle();
            return cond.getAsBoolean();
        }, 10000);
    }

    @Test
    public void pagedListLoadsPageOneAppendsAndRefreshes() {
        DramaHelper helper = new DramaHelper(null);
        ScwangRecyclerView view = list(helper, 9);
        // The attribute value read at construction comes back unchanged.
        assertEquals(9, view.getItemCount());
        view.initData();
        // Page one is full, with 9 items.
        TestSupport.waitFor(() -> helper.adapter.getData().size() == 9, 10000);
        assertEquals(helper.adapter, view.getRecyclerView().getAdapter());

        view.loadMore();
        // Page two holds only 3 items, so 9 becomes 12 and the page count becomes 2.
        TestSupport.waitFor(() -> helper.adapter.getData().size() == 12, 10000);
        assertEquals(2, view.getPageCount());

        // A refresh asks for page 1 again and replaces the 12 items with 9; it runs behind an
        // animation, hence await.
        view.mSmartRefreshLayout.autoRefresh();
        await(() -> helper.pages.size() == 3 && helper.adapter.getData().size() == 9);
        assertEquals(List.of(1, 2, 1), helper.pages);
        assertEquals(View.INVISIBLE, find(view, com.zaltavia.activity.R.id.ft_no_data_container).getVisibility());
    }

    @Test
    public void shortPageEndsLoadMoreAndAnEmptyPageKeepsThePage() {
        DramaHelper helper = new DramaHelper(null);
        ScwangRecyclerView view = list(helper, 9);
        view.initData();
        TestSupport.waitFor(() -> helper.adapter.getData().size() == 9, 10000);
        // Idling first lets the layout settle so autoLoadMore can start; autoLoadMore returns true
        // only when load-more is still enabled.
        idle();
        assertTrue("a full first page leaves load-more on", view.mSmartRefreshLayout.autoLoadMore());
        await(() -> helper.adapter.getData().size() == 12);
        idle();
        // After the 3-item page the layout is marked as having no more, so autoLoadMore now
        // refuses.
        assertFalse("a short page (3 < 9) ends load-more", view.mSmartRefreshLayout.autoLoadMore());
        idle();
        assertEquals(List.of(1, 2), helper.pages);

        // Calling loadMore directly skips the layout's no-more state and asks for page 3, whose
        // empty reply leaves the page count at 2 and the data at 12.
        view.loadMore();
        TestSupport.waitFor(() -> helper.pages.size() == 3 && view.getPageCount() == 2, 10000);
        assertEquals(12, helper.adapter.getData().size());
    }

    /** Shows position last at the bottom, then scrolls back a little, as a finger would. */
    private static void nearEnd(RecyclerView rv, int last) {
        // The jump brings the item into view, and the one-pixel smooth scroll then settles, giving
        // the stop after which the view checks how near the end it is.
        rv.scrollToPosition(last);
        idle();
        rv.smoothScrollBy(0, -1);
        idle();
    }

    @Test
    public void scrollingNearTheEndLoadsOnePageOnceItStopsAndNoneAfterTheLast() {
        DramaHelper helper = new DramaHelper(null);
        ScwangRecyclerView view = list(helper, 9);
        // The linear layout puts item 7 of 9 near the bottom; it replaces the grid that list()
        // set.
        view.setLayoutManager(new LinearLayoutManager(activity));
        view.initData();
        TestSupport.waitFor(() -> helper.adapter.getData().size() == 9, 10000);
        // Stopping near item 7 of 9 requests page 2 exactly once.
        nearEnd(view.getRecyclerView(), 7);
        await(() -> helper.adapter.getData().size() == 12);
        idle();
        assertEquals(List.of(1, 2), helper.pages);
        // After the short last page, stopping at item 10 of 12 requests nothing more.
        nearEnd(view.getRecyclerView(), 10);
        assertEquals(List.of(1, 2), helper.pages);
    }

    @Test
    public void layoutCanTurnRefreshAndLoadMoreOff() {
        DramaHelper helper = new DramaHelper(null);
        // The values are strings, as a layout gives them.
        ScwangRecyclerView view = list(helper, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.crv_itemCount, "9")
                .addAttribute(R.attr.crv_refreshEnable, "false")
                .addAttribute(R.attr.crv_loadMoreEnable, "false").build());
        view.initData();
        TestSupport.waitFor(() -> helper.adapter.getData().size() == 9, 10000);
        idle();
        assertFalse(view.mSmartRefreshLayout.autoRefresh());
        assertFalse(view.mSmartRefreshLayout.autoLoadMore());
    }

    @Test
    public void noDataShowsTheEmptyView() {
        // This search returns a single item.
        DramaHelper helper = new DramaHelper("rain");
        ScwangRecyclerView view = list(helper, 9);
        View empty = find(view, com.zaltavia.activity.R.id.ft_no_data_container);
        assertEquals(View.INVISIBLE, empty.getVisibility());
        view.initData();
        TestSupport.waitFor(() -> helper.adapter.getData().size() == 1, 10000);
        idle();
        assertEquals(1, view.getRecyclerView().getChildCount());
        // A refresh that finds nothing empties the list on screen too.
        helper.search = "no-such-drama-title";
        // The new search term finds nothing, so the refresh empties the adapter and shows the
        // empty view.
        view.mSmartRefreshLayout.autoRefresh();
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, helper.adapter.getData().size());
        assertEquals(0, view.getRecyclerView().getChildCount());
        // An empty reply is not a failure, so the failure view stays hidden.
        assertEquals(View.INVISIBLE, find(view, com.zaltavia.activity.R.id.lt_load_failure).getVisibility());
    }

    @Test
    public void failureShowsTheReloadViewAndReloadFetchesPageOne() throws Exception {
        DramaHelper helper = new DramaHelper(null);
        ScwangRecyclerView view = list(helper, 9);
        View failure = find(view, com.zaltavia.activity.R.id.lt_load_failure);
        // The host is saved so that finally restores it before the reload, which needs the working
        // server.
        String host = BaseContext.SERHOST;
        BaseContext.SERHOST = TestSupport.deadHost();
        try {
            view.initData();
            // Only the first load runs against TestSupport.deadHost(), so exactly one refresh
            // failure is counted.
            TestSupport.waitFor(() -> failure.getVisibility() == View.VISIBLE, 10000);
            assertEquals(1, helper.failures);
        } finally {
            BaseContext.SERHOST = host;
        }
        // The reload asks for page 1 again, which makes pages [1, 1].
        find(view, com.zaltavia.activity.R.id.tv_reload).performClick();
        TestSupport.waitFor(() -> helper.adapter.getData().size() == 9, 10000);
        assertEquals(View.INVISIBLE, failure.getVisibility());
        assertEquals(List.of(1, 1), helper.pages);
    }

    @Test
    public void dialogsShowTheirLayoutsAndReport() {
        // The given text goes into tv_load_text.
        Dialog loading = CustomDialogUitl.loadingDialog(activity, "Wait");
        loading.show();
        assertEquals("Wait", ((TextView) loading.findViewById(R.id.tv_load_text)).getText().toString());
        loading.dismiss();

        // loadingandBg shows the dialog itself, with no show call; the idle lets the frame's
        // animation start.
        Dialog cover = CustomDialogUitl.loadingandBg(activity, null);
        idle();
        MyImageViewTo image = cover.findViewById(R.id.myimg_home);
        assertTrue(cover.isShowing());
        assertTrue("the coloured frame animates", image.isAnimationRunning);
        assertEquals(activity.getString(R.string.load_ing), ((TextView) cover.findViewById(R.id.text)).getText().toString());
        cover.dismiss();
        // Dismissing the dialog stops the animation.
        assertFalse(image.isAnimationRunning);

        List<String> said = new ArrayList<>();
        // Every value a listener reports, across all the dialogs below, is collected in said in
        // order.
        Dialog update = CustomDialogUitl.UpdateDialog(activity, "v2", "Fixes", said::add);
        update.show();
        assertEquals("Fixes", ((TextView) update.findViewById(R.id.tv_context)).getText().toString());
        update.findViewById(R.id.tv1).performClick();
        update.findViewById(R.id.tv2).performClick();
        // Both buttons report, but the update dialog stays open.
        assertTrue(update.isShowing());
        update.dismiss();

        CustomDialogUitl.operationsuccess(activity, "Saved", said::add);
        assertEquals("Saved", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // An empty title falls back to the version_update_cancel_tips string.
        CustomDialogUitl.operationsuccess(activity, "", said::add);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.version_update_cancel_tips),
                ((TextView) notice.findViewById(R.id.title)).getText().toString());
        // Confirming dismisses the notice.
        notice.findViewById(R.id.btn_confirm).performClick();
        assertFalse(notice.isShowing());

        Dialog logout = CustomDialogUitl.LogOutDialog(activity, said::add);
        logout.show();
        logout.findViewById(R.id.tv2).performClick();
        logout.findViewById(R.id.tv1).performClick();
        assertFalse(logout.isShowing());
        // The four reports from the clicks above, in click order.
        assertEquals(List.of("0", "1", "1", "1"), said);
    }

    @Test
    public void resolutionChoiceIsMarkedStoredAndToasted() {
        MMKV kv = MMKV.defaultMMKV();
        // A stored "1" marks row 2, so the stored value is one less than the row's number.
        kv.encode("resolutionType", "1");
        CustomDialogUitl.ResolutionSwitchDialog(activity, null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.select2).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.select1).getVisibility());

        // Choosing row 3 stores "2", moves the mark and shows the resolution_change toast.
        sheet.findViewById(R.id.rl3).performClick();
        idle();
        assertEquals("2", kv.decodeString("resolutionType", ""));
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.select3).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.select2).getVisibility());
        assertEquals(activity.getString(R.string.resolution_change), toastText());
        int shown = ShadowToast.shownToastCount();
        // Choosing the row that is already stored adds no toast, and the sheet stays open.
        sheet.findViewById(R.id.rl3).performClick();
        idle();
        assertEquals("choosing the stored row again changes nothing", shown, ShadowToast.shownToastCount());
        assertTrue(sheet.isShowing());
    }

    private static String toastText() {
        // The toast uses a custom view whose message TextView carries the text.
        View view = ShadowToast.getLatestToast().getView();
        return ((TextView) view.findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void toastShowsImageOrNoneAndDropsRepeatsWithinTwoSeconds() {
        // Passing an image resource makes tos_img visible.
        ToastUtil.showCenter(activity, "Saved", R.mipmap.select_img_resolution);
        idle();
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals(View.VISIBLE, toast.findViewById(R.id.tos_img).getVisibility());
        int shown = ShadowToast.shownToastCount();
        // The same text again, only 500 ms later, falls inside the two-second window and is
        // dropped.
        ToastUtil.showCenter(activity, "Saved");
        idle();
        assertEquals(shown, ShadowToast.shownToastCount());
        // Different text is shown at once, and without an image tos_img is GONE.
        ToastUtil.showCenter(activity, "Other");
        idle();
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals("Other", toastText());
        assertEquals(View.GONE, ShadowToast.getLatestToast().getView().findViewById(R.id.tos_img).getVisibility());
    }

    /**
     * A minimal cancelable dialog fragment on the loading layout and the dialog2 style;
     * setWindowAttributes is left empty, so window defaults apply.
     */
    public static class Sheet extends BaseDialogFragment<DgLoadingBinding> {
        @Override
        protected DgLoadingBinding inflateBinding(LayoutInflater inflater) {
            return DgLoadingBinding.inflate(inflater);
        }

        @Override
        protected boolean canCancel() {
            return true;
        }

        @Override
        protected int getDialogStyle() {
            return R.style.dialog2;
        }

        @Override
        protected void setWindowAttributes(Window window) {
        }
    }

    @Test
    public void dialogFragmentsShowAndAllButOneHide() {
        Sheet first = new Sheet();
        Sheet second = new Sheet();
        Sheet kept = new Sheet();
        for (Sheet sheet : new Sheet[]{first, second, kept}) {
            // The idle lets the fragment transaction commit before the dialog is checked.
            DialogFragmentUtil.showFragment(activity, sheet);
            idle();
            assertTrue(sheet.getDialog().isShowing());
        }
        // Shown again while showing: it is shown anew, not lost.
        DialogFragmentUtil.showFragment(activity, first);
        idle();
        assertTrue(first.getDialog().isShowing());
        // Every shown sheet except kept is removed, so the other two are no longer added.
        DialogFragmentUtil.hideDialogs(kept);
        idle();
        assertFalse(first.isAdded());
        assertFalse(second.isAdded());
        assertTrue(kept.getDialog().isShowing());
    }

    @Test
    public void imageLoadsKeepToTheirOwnRequestAndScreen() {
        // A cover's frame and crop are for the cover alone.
        ImageView cover = new ImageView(activity);
        // Fresh Glide requests afterwards carry no transformation and the default frame -1, so the
        // cover's options stay on the cover's own request.
        ImgLoaderUtil.loadGifCover(activity, BaseContext.SERHOST + "cover.png", cover);
        assertFalse(Glide.with(activity).load("x").isTransformationSet());
        assertEquals(-1L, (long) Glide.with(activity).load("x").getOptions().get(VideoDecoder.TARGET_FRAME));

        // A new load into a view cancels the one it had.
        ImageView image = new ImageView(activity);
        ImgLoaderUtil.displayBitmap2(activity, BaseContext.SERHOST + "a.png", image, 3, 0);
        // Glide keeps the view's current request under this tag.
        Request first = (Request) image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        // The second load into the same view clears the first request.
        ImgLoaderUtil.displayBitmap2(activity, BaseContext.SERHOST + "b.png", image, 3, 0);
        assertTrue(first.isCleared());

        // Drawables other than bitmaps are shown as they are.
        Drawable colour = new ColorDrawable(0xFF336699);
        // A drawable that is not a bitmap comes back as the same instance.
        assertSame(colour, ImgLoaderUtil.compressDrawable(colour, 600));

        // A retry due after its screen has closed starts nothing.
        Activity closed = Robolectric.buildActivity(FragmentActivity.class).setup().destroy().get();
        // There is no assertion, so the only way this fails is a throw on the destroyed activity.
        ImgLoaderUtil.displayBitmap2(closed, BaseContext.SERHOST + "a.png", new ImageView(closed), 3, 1);
    }
}
