/*
 * Drives MainActivity, its home and my-watch fragments, and SearchActivity under Robolectric
 * against the API server that setUp starts. It checks views, adapter data, started intents,
 * dialogs and MMKV values. Network replies are awaited with TestSupport.waitFor, while idleFor
 * advances the paused main looper, because posted and delayed UI work runs only when the test
 * idles it. Static fields on ApiServer and BaseContext are state shared across tests: setUp gives
 * each test a new GAID, and tearDown resets the update flags and resume ids that the first test
 * sets. Helpers read SmartRefreshLayout's private fields by reflection to start or observe
 * load-more without a gesture.
 */
package com.zaltavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alivc.auiplayer.videoepisode.AUIEpisodePlayerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priretec.video.TestSupport;
import com.priretec.video.server.ApiServer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.tencent.mmkv.MMKV;
import com.zaltavia.activity.R;
import com.zaltavia.activity.main.MainActivity;
import com.zaltavia.activity.search.SearchActivity;
import com.zaltavia.fagment.HomePageFragment;
import com.zaltavia.fagment.HomeRecommendFragment;
import com.zaltavia.fagment.MyWatchHistoryFragment;
import com.zaltavia.view.CustomTabBtnGroup;
import com.zenlero.publiccom.BaseContext;
import com.zenlero.publiccom.bean.RecommendListBean;
import com.zenlero.publiccom.bean.RefreshBean;
import com.zenlero.publiccom.http.AllHttpCallback;
import com.zenlero.publiccom.http.PublicHttpTool;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The main screen, home, search and my watch, through their screens against the API server
 * stand-in, then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {

    @Before
    public void setUp() {
        // Every test needs the server up before any screen is built, since each screen is waited
        // on for server data right after setup.
        TestSupport.startServer();
        // A device of its own, so this test's collections and history start empty.
        BaseContext.GAID = "browse-" + System.nanoTime();
    }

    /**
     * Resets the shared statics the first test sets, so a later test does not start with an
     * earlier test's update version, force flag or resume ids.
     */
    @After
    public void tearDown() {
        ApiServer.latestVersion = null;
        ApiServer.forceUpdate = false;
        BaseContext.getInstance().djid = "";
        BaseContext.getInstance().videoid = "";
    }

    /**
     * Moves the main looper's clock forward by ms and runs every task posted or delayed inside
     * that window. The 500 ms search pause and the 6000 ms banner hide only happen through this.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * setup takes the activity through create, start, resume and visible. The controller is not
     * kept, so the test never destroys this activity.
     */
    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The cast checks only the raw BaseQuickAdapter class. The RecommendListBean type is erased,
     * so a list of another bean type would fail only where an item is read.
     */
    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<RecommendListBean, ?> adapter(RecyclerView rv) {
        return (BaseQuickAdapter<RecommendListBean, ?>) rv.getAdapter();
    }

    /**
     * Waits until a matching fragment with a view exists anywhere in the fragment tree, then
     * searches again to return it, because the wait only reports that one exists.
     */
    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type, String arg, String value) {
        TestSupport.waitFor(() -> find(a.getSupportFragmentManager().getFragments(), type, arg, value) != null, 10000);
        return find(a.getSupportFragmentManager().getFragments(), type, arg, value);
    }

    /**
     * Depth-first search. A match is of the type, has a view, and the string form of its argument
     * under arg contains value. For example, arg "json" with value "\"id\":\"1\"" picks the page
     * whose JSON carries id 1. The check is a substring test, and a type match with a view must
     * carry arguments, since they are read without a null check.
     */
    private static <T extends Fragment> T find(List<Fragment> list, Class<T> type, String arg, String value) {
        for (Fragment f : list) {
            if (type.isInstance(f) && f.getView() != null
                    && String.valueOf(f.getArguments().get(arg)).contains(value)) {
                return type.cast(f);
            }
            // A fragment that does not match is searched through its children, but only when it is
            // added.
            T child = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type, arg, value) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** A finger push-up at the end of the list: the layout enters loading and calls the listener. */
    private static void pullUp(SmartRefreshLayout layout) {
        // The first second of idling lets the previous gesture settle. The assert fails if
        // autoLoadMore reports that loading did not start.
        idleFor(1000);
        assertTrue(layout.autoLoadMore());
    }

    /** Once the page has arrived, the layout is back at rest and takes the next gesture. */
    private static void assertAtRest(SmartRefreshLayout layout) {
        // The idle gives the finish animation after a reply time to return the state to None.
        idleFor(1000);
        assertEquals(RefreshState.None, layout.getState());
    }

    /** A push-up while the server can't be reached: the page fails and the layout comes to rest. */
    private static void failedPullUp(SmartRefreshLayout layout) throws Exception {
        // SERHOST points at the unreachable host only during this gesture. It is restored in
        // finally, so a failing wait cannot leave later requests, or later tests, using the dead
        // host.
        String host = BaseContext.SERHOST;
        BaseContext.SERHOST = TestSupport.deadHost();
        try {
            pullUp(layout);
            // Each poll idles the looper, because the layout's return to None needs main-looper
            // work that runs only when idled.
            TestSupport.waitFor(() -> {
                idleFor(100);
                return layout.getState() == RefreshState.None;
            }, 10000);
        } finally {
            BaseContext.SERHOST = host;
        }
    }

    /** The layout's load-more listener, called as a push-up calls it; its reply is left to come. */
    private static void startLoadMore(SmartRefreshLayout layout) throws Exception {
        ((OnLoadMoreListener) field(layout, "mLoadMoreListener")).onLoadMore(layout);
    }

    /** The sizes of the adapter's data at each change of the whole list, from now on. */
    private static List<Integer> wholeListSizes(BaseQuickAdapter<RecommendListBean, ?> adapter) {
        // Only onChanged is overridden, so range inserts and removals add nothing. A result of [6]
        // therefore means exactly one whole-list replacement, to 6 items. The observer stays
        // registered for the adapter's life.
        List<Integer> sizes = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                sizes.add(adapter.getData().size());
            }
        });
        return sizes;
    }

    /**
     * getDeclaredField sees only fields declared on SmartRefreshLayout itself. A name declared on
     * a superclass, or misspelt, throws NoSuchFieldException.
     */
    private static Object field(SmartRefreshLayout layout, String name) throws Exception {
        Field f = SmartRefreshLayout.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(layout);
    }

    /**
     * The short idle lets a pending layout pass bind holders. findViewHolderForAdapterPosition
     * gives null for a position that is not laid out, and reading itemView then throws
     * NullPointerException.
     */
    private static View row(RecyclerView rv, int position) {
        idleFor(20);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Takes the next started intent off the shadow's queue. It checks that the intent targets the
     * episode player and that its "json" extra, parsed with BaseContext.gson, has the given id.
     */
    private static void assertOpensPlayerWith(Activity from, String djid) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(AUIEpisodePlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(djid, BaseContext.gson.fromJson(next.getStringExtra("json"), RecommendListBean.class).id);
    }

    /**
     * The update version 99.0.0 and the last-watched drama 1003 at episode 3 are set before the
     * screen is built, since the screen reads them during startup.
     */
    @Test
    public void mainScreenSwitchesTabsOffersUpdateAndResumesEpisode() throws Exception {
        ApiServer.latestVersion = "99.0.0";
        BaseContext.getInstance().djid = "1003";
        BaseContext.getInstance().videoid = "3";
        MainActivity a = main();
        // The permissions the screen asks for are declared, so the user is asked for them.
        List<String> declared = Arrays.asList(a.getPackageManager()
                .getPackageInfo(a.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Every permission in the last runtime request must also be requested in the manifest,
        // because Android does not grant undeclared ones.
        assertTrue(declared.containsAll(Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions)));
        View banner = a.findViewById(R.id.lldp);
        // The banner and the update dialog both depend on server replies, so the test waits for
        // both before touching tabs or the dialog.
        TestSupport.waitFor(() -> banner.getVisibility() == View.VISIBLE
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000);

        // Tabs: tapping the second one turns the pager and swaps the checked look.
        CustomTabBtnGroup tabs = a.findViewById(R.id.tab_group);
        ViewPager vp = a.findViewById(R.id.vp);
        TextView first = tabs.getChildAt(0).findViewById(R.id.textview);
        TextView second = tabs.getChildAt(1).findViewById(R.id.textview);
        // The first tab starts with the checked colour. Clicking the second must move the pager to
        // index 1 and swap the two colours.
        assertEquals(0xFFFF4D6A, first.getCurrentTextColor());
        tabs.getChildAt(1).performClick();
        assertEquals(1, vp.getCurrentItem());
        assertEquals(0xFFFF4D6A, second.getCurrentTextColor());
        assertEquals(0xFF8A8A8A, first.getCurrentTextColor());

        // Update dialog: the store button opens the Play listing, dismiss closes the dialog.
        Dialog update = ShadowDialog.getLatestDialog();
        // The store button is tested before tv1, because tv1 closes the dialog.
        update.findViewById(com.zenlero.publiccom.R.id.tv2).performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals("com.android.vending", store.getPackage());
        assertTrue(store.getData().toString().startsWith("market://details?id="));
        update.findViewById(com.zenlero.publiccom.R.id.tv1).performClick();
        assertFalse(update.isShowing());

        // Banner: names the drama and episode; its button opens the player at that episode.
        assertTrue(((TextView) a.findViewById(R.id.text11)).getText().toString().contains("Love in the Rain"));
        assertTrue(((TextView) a.findViewById(R.id.text12)).getText().toString().contains("3"));
        a.findViewById(R.id.text14).performClick();
        assertOpensPlayerWith(a, "1003");
        // Opening from the banner stores the episode under "<djid>-index" as a zero-based index:
        // episode 3 becomes 2.
        assertEquals(2, MMKV.defaultMMKV().decodeInt("1003-index", -1));
        // After 6000 ms of looper time, the delayed hide has run and the banner is gone.
        idleFor(6000);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void forcedUpdateCannotBeDeclined() {
        ApiServer.latestVersion = "99.0.0";
        ApiServer.forceUpdate = true;
        MainActivity a = main();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null, 10000);
        Dialog update = ShadowDialog.getLatestDialog();
        update.findViewById(com.zenlero.publiccom.R.id.tv1).performClick();
        // Declining leaves the update showing and puts the closing notice over it.
        assertTrue(update.isShowing());
        // The latest dialog differing from the update proves that a second dialog opened, rather
        // than the update showing again.
        assertNotSame(update, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void homeLeftBeforeItsCategoriesComeTakesNothingMore() throws Exception {
        // The controller is kept so the activity can be destroyed while requests are still open.
        // refreshData starts a second category request on each HomePageFragment.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragment) {
                ((HomePageFragment) f).refreshData(); // as the network watch asks again
            }
        }
        c.destroy();
        // The category reply and the delayed network watch both come after the screen is gone.
        Thread.sleep(500);
        // The sleep gives the reply real time to arrive, and idleFor runs the delayed watch. The
        // test has no assertions and passes as long as neither callback throws after destroy.
        idleFor(6000);
    }

    @Test
    public void homeShowsCategoriesPagesGridAndOpensPlayerAndSearch() throws Exception {
        MainActivity a = main();
        // The page for category 1 is the one whose json argument holds "id":"1".
        HomeRecommendFragment page = fragment(a, HomeRecommendFragment.class, "json", "\"id\":\"1\"");
        View v = page.getView();
        RecyclerView grid = v.findViewById(R.id.recyclerView);
        RecyclerView chips = v.findViewById(R.id.rv_head);
        SmartRefreshLayout refresh = v.findViewById(R.id.refreshLayout);
        // Page 1 of category 1 holds 9 dramas, and the empty view is already set although the list
        // has items.
        TestSupport.waitFor(() -> adapter(grid).getData().size() == 9, 10000);
        assertNotNull(adapter(grid).getEmptyView());

        // One page per category, titled in the strip.
        View home = (View) v.getParent().getParent();
        assertEquals(3, ((ViewPager) home.findViewById(R.id.vp)).getAdapter().getCount());
        assertNotNull(findText(home.findViewById(R.id.indicator), "Fantasy"));

        // Chips: the first sub-category is chosen and shown as chosen.
        assertEquals(View.VISIBLE, chips.getVisibility());
        // 4 chips. The chosen one has the first colour and the others the second.
        assertEquals(4, chips.getAdapter().getItemCount());
        assertEquals(0xFFFFFFFF, ((TextView) row(chips, 0).findViewById(R.id.tv_text)).getCurrentTextColor());
        assertEquals(0xFFB7B7B7, ((TextView) row(chips, 1).findViewById(R.id.tv_text)).getCurrentTextColor());

        // A failed load-more leaves the page to ask for again. Load more appends page 2; an empty
        // page 3 turns load-more off.
        failedPullUp(refresh);
        pullUp(refresh);
        TestSupport.waitFor(() -> adapter(grid).getData().size() == 12, 10000);
        assertAtRest(refresh);
        assertEquals(true, field(refresh, "mEnableLoadMore"));
        pullUp(refresh);
        // uncheck wraps the reflective read, which throws a checked exception, so it can sit in
        // the wait condition. Page 3 is empty, so load-more turns off and the count stays 12.
        TestSupport.waitFor(() -> !(Boolean) uncheck(() -> field(refresh, "mEnableLoadMore")), 10000);
        assertAtRest(refresh);
        assertEquals(12, adapter(grid).getData().size());

        // Choosing "Sweet" (102) reloads page 1 of that sub-category, and load-more is back on. A
        // page of the former sub-category that comes after the choice is dropped.
        List<Integer> sizes = wholeListSizes(adapter(grid));
        startLoadMore(refresh);
        row(chips, 1).findViewById(R.id.tv_text).performClick();
        // The real-time sleep gives the old page's reply time to arrive before the wait can end.
        Thread.sleep(300);
        TestSupport.waitFor(() -> adapter(grid).getData().size() == 6, 10000);
        // A single whole-list change to 6 shows that the late page neither replaced the list nor
        // was added to it.
        assertEquals(List.of(6), sizes);
        for (RecommendListBean b : adapter(grid).getData()) {
            // The check is a substring test against a space-separated list that accepts each of
            // the six odd ids, with b.id as the message.
            assertTrue(b.id, "1001 1003 1005 1007 1009 1011".contains(b.id));
        }
        assertEquals(true, field(refresh, "mEnableLoadMore"));
        assertEquals(0xFFFFFFFF, ((TextView) row(chips, 1).findViewById(R.id.tv_text)).getCurrentTextColor());

        // A sub-category with no dramas shows the empty view.
        row(chips, 3).findViewById(R.id.tv_text).performClick();
        TestSupport.waitFor(() -> adapter(grid).getData().isEmpty(), 10000);
        idleFor(1);
        assertNotNull(adapter(grid).getEmptyView().getParent());
        // With no data, the adapter's single item is the empty view, so the count is 1 rather than
        // 0.
        assertEquals(1, grid.getAdapter().getItemCount());
        // Choosing chip 1 again restores the 6 items, putting drama 1003 at index 1 for the event
        // below.
        row(chips, 1).findViewById(R.id.tv_text).performClick();
        TestSupport.waitFor(() -> adapter(grid).getData().size() == 6, 10000);

        // A RefreshBean replaces the drama it carries.
        EventBus.getDefault().post(new RefreshBean("{\"djdata\":{\"id\":\"1003\",\"name\":\"Renamed\"}}"));
        // A short idle lets any main-looper delivery of the event run before the name is checked.
        idleFor(10);
        assertEquals("Renamed", adapter(grid).getData().get(1).name);

        // Row 0 is drama 1001, the first of that page.
        row(grid, 0).performClick();
        assertOpensPlayerWith(a, "1001");
        // A view made again keeps taking the events.
        TestSupport.remakeView(page);
        RecyclerView grid2 = page.getView().findViewById(R.id.recyclerView);
        // The remade view loads category 1 again, 9 items, and the event then renames whichever
        // drama comes first.
        TestSupport.waitFor(() -> adapter(grid2).getData().size() == 9, 10000);
        String first = adapter(grid2).getData().get(0).id;
        EventBus.getDefault().post(new RefreshBean("{\"djdata\":{\"id\":\"" + first + "\",\"name\":\"Again\"}}"));
        idleFor(10);
        assertEquals("Again", adapter(grid2).getData().get(0).name);
        // rl_ss is found in the home container, not the page.
        home.findViewById(R.id.rl_ss).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A supplier that may throw a checked exception, for use with uncheck.
     */
    private interface Call {
        Object get() throws Exception;
    }

    /**
     * Any checked exception becomes an AssertionError carrying the cause, so it surfaces as a test
     * failure.
     */
    private static Object uncheck(Call c) {
        try {
            return c.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first over the view tree. A TextView matches when its whole text equals text;
     * contentEquals compares characters, so spanned text also matches. The first match in child
     * order is returned, or null.
     */
    private static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void searchShowsHotListSearchesWhileTypingAndOnKeyAndClears() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView hot = a.findViewById(R.id.rv_tj);
        RecyclerView results = a.findViewById(R.id.rv_ss);
        View hotBlock = a.findViewById(R.id.ll_rm);
        EditText input = a.findViewById(R.id.et_ss);
        // The hot list loads at start with 7 dramas.
        TestSupport.waitFor(() -> adapter(hot).getData().size() == 7, 10000);

        // Typing searches once the 500 ms pause has passed.
        input.setText("rain");
        // The clear button appears on the first typed text, before any search runs.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_delete).getVisibility());
        // At 400 ms of the 500 ms pause, no reply has come, since the empty view is still unset.
        // The next 100 ms crosses the pause.
        idleFor(400);
        assertNull(adapter(results).getEmptyView());
        idleFor(100);
        TestSupport.waitFor(() -> adapter(results).getData().size() == 1, 10000);
        assertEquals("Love in the Rain", adapter(results).getData().get(0).name);
        assertEquals(View.GONE, hotBlock.getVisibility());
        row(results, 0).findViewById(R.id.baseview).performClick();
        assertOpensPlayerWith(a, "1003");

        // The search key searches at once; nothing found shows the empty view and the hot list.
        input.setText("zzzz");
        // The search key searches without waiting for the pause.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.waitFor(() -> adapter(results).getData().isEmpty(), 10000);
        assertEquals(View.VISIBLE, hotBlock.getVisibility());
        assertNotNull(adapter(results).getEmptyView());
        row(hot, 0).findViewById(R.id.baseview).performClick();
        // The expected id is read from the adapter, since the hot list's order comes from the
        // server.
        assertOpensPlayerWith(a, adapter(hot).getData().get(0).id);

        // Clearing empties the input and hides both the clear button and the result list.
        a.findViewById(R.id.rl_delete).performClick();
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.rl_delete).getVisibility());
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void aReplyForClearedSearchTextIsDropped() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView results = a.findViewById(R.id.rv_ss);
        EditText input = a.findViewById(R.id.et_ss);
        // The search for "rain" is sent, then the text is cleared before its reply arrives.
        input.setText("rain");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        input.setText("");
        // Waiting on the empty view marks the moment the screen has settled. The data must still
        // be empty, although "rain" matches one drama.
        TestSupport.waitFor(() -> adapter(results).getEmptyView() != null, 10000);
        assertTrue(adapter(results).getData().isEmpty());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_rm).getVisibility());
    }

    @Test
    public void blankSearchTextSendsNothing() throws InterruptedException {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView results = a.findViewById(R.id.rv_ss);
        ((EditText) a.findViewById(R.id.et_ss)).setText("   ");
        ((EditText) a.findViewById(R.id.et_ss)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // First idles past the 500 ms pause, then sleeps to give any reply real time, then idles
        // again to run its callback.
        idleFor(600);
        Thread.sleep(500);
        idleFor(10);
        // The empty view is attached on the first search reply: none came.
        assertNull(adapter(results).getEmptyView());
    }

    @Test
    public void myWatchListsCollectionsAndHistoryPagesAndReloads() throws Exception {
        MainActivity a = main();
        ((CustomTabBtnGroup) a.findViewById(R.id.tab_group)).getChildAt(1).performClick();
        // Type "1" is the collections tab and "0" the history tab, matched as substrings of the
        // type argument.
        MyWatchHistoryFragment collects = fragment(a, MyWatchHistoryFragment.class, "type", "1");
        MyWatchHistoryFragment history = fragment(a, MyWatchHistoryFragment.class, "type", "0");
        RecyclerView grid = collects.getView().findViewById(R.id.recyclerView);
        RecyclerView seen = history.getView().findViewById(R.id.recyclerView);
        // A new GAID has no collections, so the list's one item is the empty view showing the
        // no-data text.
        TestSupport.waitFor(() -> adapter(grid).getEmptyView() != null, 10000);
        idleFor(20);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertNotNull(findText(grid, a.getString(com.zenlero.publiccom.R.string.no_data_tips)));

        // Ten collections and one watched episode, then the change event reloads both tabs.
        AtomicInteger done = new AtomicInteger();
        // Counts only successful replies. A failed request leaves the count short, and the wait
        // below is never met.
        AllHttpCallback count = new AllHttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                done.incrementAndGet();
            }
        };
        for (int i = 1; i <= 10; i++) {
            PublicHttpTool.tocollect(String.valueOf(1000 + i), count);
        }
        PublicHttpTool.browse_record("2004", "2", count);
        TestSupport.waitFor(() -> done.get() == 11, 10000);
        // The id "0" names no drama, yet the event still reloads both tabs.
        EventBus.getDefault().post(new RefreshBean("{\"djdata\":{\"id\":\"0\"}}"));
        // Ten collections give 9 on page 1, and history holds the single 2004 entry.
        TestSupport.waitFor(() -> adapter(grid).getData().size() == 9 && adapter(seen).getData().size() == 1, 10000);

        // A page 2 that comes after a reload began is dropped.
        SmartRefreshLayout refresh = collects.getView().findViewById(R.id.refreshLayout);
        // The same race as on home: a page-2 request, then a reload event before its reply.
        List<Integer> sizes = wholeListSizes(adapter(grid));
        startLoadMore(refresh);
        EventBus.getDefault().post(new RefreshBean("{\"djdata\":{\"id\":\"0\"}}"));
        Thread.sleep(300);
        TestSupport.waitFor(() -> sizes.contains(9), 10000);
        assertAtRest(refresh);
        // The only whole-list change is the reload to 9, so the late page 2 was dropped.
        assertEquals(List.of(9), sizes);

        // A failed load-more leaves the page to ask for again.
        failedPullUp(refresh);
        pullUp(refresh);
        // Page 2 holds the tenth collection: 9 + 1 = 10.
        TestSupport.waitFor(() -> adapter(grid).getData().size() == 10, 10000);
        assertAtRest(refresh);
        // Page 3 is empty, so load-more turns off.
        pullUp(refresh);
        TestSupport.waitFor(() -> !(Boolean) uncheck(() -> field(refresh, "mEnableLoadMore")), 10000);
        assertAtRest(refresh);
        // A pull-down then reloads page 1 and finishes too.
        assertTrue(refresh.autoRefresh());
        TestSupport.waitFor(() -> adapter(grid).getData().size() == 9, 10000);
        assertAtRest(refresh);

        row(seen, 0).performClick();
        // 2004 is the only history entry.
        assertOpensPlayerWith(a, "2004");

        // A view made again keeps taking the change event.
        TestSupport.remakeView(history);
        RecyclerView seen2 = history.getView().findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> adapter(seen2).getData().size() == 1, 10000);
        // Recording a second drama, 2005, makes the remade view's reload show 2 entries.
        PublicHttpTool.browse_record("2005", "1", count);
        TestSupport.waitFor(() -> done.get() == 12, 10000);
        EventBus.getDefault().post(new RefreshBean("{\"djdata\":{\"id\":\"0\"}}"));
        TestSupport.waitFor(() -> adapter(seen2).getData().size() == 2, 10000);
    }
}
