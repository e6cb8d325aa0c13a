/*
 * Drives AUIEpisodePlayerActivity under Robolectric against the local API server. Each test opens
 * a drama by id, waits until a page is playing, and then checks playback, seeking, pausing,
 * paging, the episode panel, unlocking or collecting. A registered Events subscriber records every
 * RefreshBean reply, and the tests poll these replies to learn that the player reported an episode
 * or a collect change. setUp gives each test a fresh GAID, so the server sees a new guest.
 * tearDown resets the purchase check, so a test that approves purchases cannot carry that into the
 * next one.
 */
package com.alivc.auiplayer.videoepisode;

import static com.priretec.video.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alivc.auiplayer.videoepisode.adapter.JuJiItemAdapter;
import com.alivc.player.videolist.auivideolistcommon.R;
import com.priretec.video.TestSupport;
import com.priretec.video.server.ApiServer;
import com.tencent.mmkv.MMKV;
import com.zenlero.publiccom.BaseContext;
import com.zenlero.publiccom.allAdapter.JuJiHeadAdapter;
import com.zenlero.publiccom.bean.RecommendListBean;
import com.zenlero.publiccom.bean.RefreshBean;
import com.zenlero.publiccom.fgDialog.BuyDialog;
import com.zenlero.publiccom.http.AllHttpCallback;
import com.zenlero.publiccom.http.PublicHttpTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * The episode player, opened the way the home grid opens it, against the API server
 * stand-in. Drama 1001 has 24 episodes, the first 5 free at 30 coins each after, 10 to a panel
 * page. Each test is a new guest (no coins, collections or unlocks); every episode lasts 60 s.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerJobTest {

    /**
     * Stores each RefreshBean payload, parsed with fastjson on the main thread, so tests can poll
     * the list with waitFor.
     */
    public static class Events {
        final List<JSONObject> replies = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void on(RefreshBean bean) {
            replies.add(JSON.parseObject(bean.var));
        }

        /**
         * True once a reply gives this 1-based episode under "videoid" and also carries "djdata",
         * which is taken as proof that the player reported that episode.
         */
        boolean recorded(int episode) {
            return replies.stream().anyMatch(r -> r.getIntValue("videoid") == episode && r.containsKey("djdata"));
        }
    }

    private final Events events = new Events();
    private AUIEpisodePlayerActivity activity;
    private RecyclerView pager;

    @Before
    public void setUp() {
        TestSupport.startServer();
        // A random GAID makes the server see an unknown device, so coins, collections and unlocks
        // all start empty.
        BaseContext.GAID = "player-" + UUID.randomUUID();
        // Every media source reports a 60000 ms duration and no preparation delay, which is why
        // the seekbar max is 60000 and the end time reads "01:00".
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        // Puts back the default of rejecting every purchase token, which the unlock test switches
        // to accepting.
        ApiServer.purchaseCheck = token -> false;
    }

    /**
     * As HomeRecommendFragment does: the tapped drama as Gson JSON under "json".
     */
    private void open(String id) {
        RecommendListBean bean = new RecommendListBean();
        bean.id = id;
        // Only id is set, so the title and episode list the player shows must come from its own
        // requests; the title check in the first test depends on that.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AUIEpisodePlayerActivity.class)
                .putExtra("json", BaseContext.gson.toJson(bean));
        activity = Robolectric.buildActivity(AUIEpisodePlayerActivity.class, intent).setup().get();
        pager = activity.findViewById(R.id.recyclerview);
    }

    private View page(int position) {
        RecyclerView.ViewHolder holder = pager.findViewHolderForAdapterPosition(position);
        // Null while that page is not laid out, for example before the pager has scrolled to it.
        return holder == null ? null : holder.itemView;
    }

    /**
     * The page is laid out, its cover gone and no play icon shown: the episode plays.
     */
    private boolean playing(int position) {
        View page = page(position);
        return page != null && page.findViewById(R.id.cover).getVisibility() == View.GONE
                && page.findViewById(R.id.iv_play).getVisibility() == View.GONE;
    }

    private void waitPlaying(int position) {
        waitFor(() -> playing(position), 15000);
        // Positions are 0-based and the label is 1-based: position 3 must show the episode string
        // formatted with 4.
        assertEquals(activity.getString(com.zenlero.publiccom.R.string.episode, position + 1), text(page(position), R.id.tv_juji));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private boolean shows(View view, int drawable) {
        Drawable.ConstantState state = view instanceof ImageView ? ((ImageView) view).getDrawable().getConstantState()
                : view.getBackground().getConstantState();
        // Drawables loaded from the same resource share one ConstantState, so equal states mean
        // the view shows that resource.
        return state == activity.getDrawable(drawable).getConstantState();
    }

    private static void tap(View view, float x) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form a single tap; x picks the spot and
        // y is the view's middle.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, view.getHeight() / 2f, 0));
    }

    private RecyclerView openPanel(int position) {
        View page = page(position);
        page.findViewById(R.id.v_bar).performClick();
        View panel = page.findViewById(R.id.v_panel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Idling the main looper lets the panel's grid lay out its cells before callers read their
        // holders.
        ShadowLooper.idleMainLooper();
        return panel.findViewById(R.id.recycler_view);
    }

    private void tapCell(RecyclerView grid, int position) {
        // The cell must already be laid out, or the holder lookup is null and this throws.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_text).performClick();
    }

    @Test
    public void playsTheTappedDramaPageByPage() {
        open("1001");
        waitPlaying(0);
        View page = page(0);
        assertEquals("The Billionaire's Secret Bride", text(page, R.id.tv_video_title));
        waitFor(() -> events.recorded(1), 10000);

        SeekBar seekBar = page.findViewById(R.id.seekbar);
        // Two idle seconds advance playback, so progress is at least 1500 ms and starttime shows
        // its whole seconds; for example, 2300 reads "00:02".
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(60000, seekBar.getMax());
        assertEquals("01:00", text(page, R.id.endtime));
        assertTrue(seekBar.getProgress() >= 1500);
        assertEquals(String.format("00:%02d", seekBar.getProgress() / 1000), text(page, R.id.starttime));
        // A tap at half the width should seek to about 30000; the check allows 20000 to 40000 to
        // cover the thumb's padding and the second that plays after the seek.
        tap(seekBar, seekBar.getWidth() / 2f);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(String.valueOf(seekBar.getProgress()), seekBar.getProgress() > 20000 && seekBar.getProgress() < 40000);

        // Tapping the page pauses: the play icon appears and progress stays put across two idle
        // seconds; the second tap resumes playback.
        page.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_play).getVisibility());
        int at = seekBar.getProgress();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(at, seekBar.getProgress());
        page.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(playing(0));

        // The smooth scroll is animated, so the loop advances the looper in 100 ms steps until
        // page 1 plays.
        pager.smoothScrollToPosition(1);
        waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return playing(1);
        }, 15000);
        waitPlaying(1);
        waitFor(() -> events.recorded(2), 10000);

        page(1).findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startsAtTheStoredIndex() {
        // The value stored under "<id>-index" is a 0-based position, so 3 opens episode 4, and
        // episode 4 is the one reported.
        MMKV.defaultMMKV().encode("1002-index", 3);
        open("1002");
        waitPlaying(3);
        waitFor(() -> events.recorded(4), 10000);
    }

    @Test
    public void panelPagesEpisodesAndGoesToTheTappedOne() {
        open("1001");
        waitPlaying(0);
        RecyclerView grid = openPanel(0);
        RecyclerView tabs = page(0).findViewById(R.id.rv_title);
        JuJiHeadAdapter head = (JuJiHeadAdapter) tabs.getAdapter();
        // With 24 episodes at 10 per page there are three tabs, "1-10", "11-20" and "21-24", and
        // the first one starts selected.
        assertEquals(3, head.getItemCount());
        assertEquals("21-24", head.getData().get(2).name);
        assertEquals(1, head.getData().get(0).select);
        JuJiItemAdapter cells = (JuJiItemAdapter) grid.getAdapter();
        // The grid shows only the selected page. Cell 0 is the current episode, cell 1 is free and
        // has no lock badge, and cell 5 (episode 6) is past the free ones, so it shows img_buy.
        assertEquals(10, cells.getItemCount());
        View current = grid.findViewHolderForAdapterPosition(0).itemView;
        View open = grid.findViewHolderForAdapterPosition(1).itemView;
        View locked = grid.findViewHolderForAdapterPosition(5).itemView;
        assertTrue(shows(current, com.alivc.auiplayer.videoepisode.R.drawable.backg_bgselect223_8));
        assertTrue(shows(open, com.alivc.auiplayer.videoepisode.R.drawable.backg_bg774_8));
        assertEquals(View.GONE, open.findViewById(R.id.img_buy).getVisibility());
        assertEquals(View.VISIBLE, locked.findViewById(R.id.img_buy).getVisibility());

        tabs.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_text).performClick();
        ShadowLooper.idleMainLooper();
        // Choosing the last tab leaves 4 cells, starting at episode 21, and moves the selection to
        // that tab.
        assertEquals(4, cells.getItemCount());
        assertEquals(21, cells.getData().get(0).videoId);
        assertEquals(1, head.getData().get(2).select);

        tabs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_text).performClick();
        ShadowLooper.idleMainLooper();
        // Back on the first tab, cell 2 is episode 3; once it plays, the reopened panel marks cell
        // 2 as current and cell 0 as plain.
        tapCell(grid, 2);
        waitPlaying(2);
        waitFor(() -> events.recorded(3), 10000);
        RecyclerView again = openPanel(2);
        assertTrue(shows(again.findViewHolderForAdapterPosition(2).itemView, com.alivc.auiplayer.videoepisode.R.drawable.backg_bgselect223_8));
        assertTrue(shows(again.findViewHolderForAdapterPosition(0).itemView, com.alivc.auiplayer.videoepisode.R.drawable.backg_bg774_8));
    }

    @Test
    public void lockedEpisodeOpensTheUnlockSheetAndPlaysOnceUnlocked() {
        // With every token accepted, a purchase posted with this guest's GAID as its token
        // succeeds before the drama is opened.
        ApiServer.purchaseCheck = token -> true;
        boolean[] paid = {false};
        PublicHttpTool.googlepaySuccess("[{\"purchaseToken\":\"" + BaseContext.GAID + "\",\"productId\":\"coin_100\"}]",
                new AllHttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        paid[0] = true;
                    }
                });
        waitFor(() -> paid[0], 10000);

        open("1001");
        waitPlaying(0);
        // Cell 5 is the locked episode 6: its page shows view_buy, and even after an idle second
        // it must neither play nor be reported.
        tapCell(openPanel(0), 5);
        waitFor(() -> page(5) != null, 10000);
        View page = page(5);
        assertEquals(View.VISIBLE, page.findViewById(R.id.view_buy).getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(playing(5));
        assertFalse(events.recorded(6));

        page.findViewById(R.id.view_buy).performClick();
        ShadowLooper.idleMainLooper();
        // The unlock sheet is a fragment tagged "BuyDialog", and its arguments carry the drama id
        // and the 1-based episode number.
        BuyDialog dialog = (BuyDialog) activity.getSupportFragmentManager().findFragmentByTag("BuyDialog");
        assertEquals("1001", dialog.getArguments().getString("id"));
        assertEquals(6, dialog.getArguments().getInt("videoId"));
        View sheet = dialog.getDialog().getWindow().getDecorView();
        // The sheet fills in asynchronously, so tv_submit is clicked only after tv_coin reads
        // "100".
        waitFor(() -> "100".equals(text(sheet, com.zenlero.publiccom.R.id.tv_coin)), 10000);
        sheet.findViewById(com.zenlero.publiccom.R.id.tv_submit).performClick();

        // Once the unlock goes through, the page hides view_buy, plays episode 6 and reports it.
        waitPlaying(5);
        assertEquals(View.GONE, page(5).findViewById(R.id.view_buy).getVisibility());
        waitFor(() -> events.recorded(6), 10000);
    }

    @Test
    public void collectTogglesTheIconAndTellsTheOtherScreens() {
        open("1001");
        waitPlaying(0);
        View page = page(0);
        View icon = page.findViewById(R.id.iv_collect);
        // A new guest has no collections, so the icon starts unfilled.
        assertTrue(shows(icon, com.alivc.auiplayer.videoepisode.R.drawable.ic_interface_like));

        page.findViewById(R.id.layout_like).performClick();
        // The latest reply's djdata must agree with the toggle, showing that the other screens
        // receive the updated drama.
        waitFor(() -> events.replies.stream().anyMatch(r -> r.getIntValue("iscollect") == 1), 10000);
        assertTrue(shows(page(0).findViewById(R.id.iv_collect), com.alivc.auiplayer.videoepisode.R.drawable.ic_interface_like_click));
        assertEquals(1, events.replies.get(events.replies.size() - 1).getJSONObject("djdata").getIntValue("iscollect"));

        page(0).findViewById(R.id.layout_like).performClick();
        // containsKey is needed because fastjson's getIntValue returns 0 for a missing key, which
        // would match before the un-collect reply arrives.
        waitFor(() -> events.replies.stream().anyMatch(r -> r.containsKey("iscollect") && r.getIntValue("iscollect") == 0), 10000);
        assertTrue(shows(page(0).findViewById(R.id.iv_collect), com.alivc.auiplayer.videoepisode.R.drawable.ic_interface_like));
    }
}
