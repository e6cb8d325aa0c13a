/*
 * Runs BuyDialog and ConsumptionDialog inside TestSupport's Host activity or a MyFragment, against
 * the server TestSupport starts. It checks texts, toasts, MMKV values and the callback types
 * BuyDialog reports. Tests that need a completed purchase call paid() first, which installs a
 * PaidBillingStore and makes ApiServer accept every token; tearDown undoes both and destroys each
 * activity opened by host(). Each test has a new GAID, so it starts with 0 coins, as the first
 * test checks. Taps go through click(), which resets ClickUtil's last tap time and idles the main
 * looper so the tap's posted work runs.
 */
package com.zenlero.publiccom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.gopay.module.billing.java.BillingEasy;
import com.priretec.video.TestSupport;
import com.priretec.video.TestSupport.Host;
import com.priretec.video.server.ApiServer;
import com.tencent.mmkv.MMKV;
import com.zaltavia.fagment.MyFragment;
import com.zenlero.publiccom.fgDialog.BuyDialog;
import com.zenlero.publiccom.fgDialog.ConsumptionDialog;
import com.zenlero.publiccom.http.AllHttpCallback;
import com.zenlero.publiccom.http.PublicHttpTool;
import com.zenlero.publiccom.tool.ClickUtil;
import com.zenlero.publiccom.tool.CommonCallback;
import com.zenlero.publiccom.tool.GooglePayPt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The recharge sheet and the unlock sheet, against the API server and billing stand-ins: the
 * paywall for a new user (unpaid), a purchase made paid by test code, and the rules they rest on.
 * Drama 1001 has 5 free episodes, then 19 locked at 30 coins each; package 0 is 100 coins.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobsTest {
    /**
     * Every controller made by host(), so tearDown can pause, stop and destroy each one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Callback types from every BuyDialog built by buy(), in order. The tests read 0 as one
     * episode and 1 as all.
     */
    private final List<Object> unlocks = new ArrayList<>();
    /**
     * Set only by paid(), and null in tests that pay nothing.
     */
    private PaidBillingStore store;


    @Before
    public void setUp() {
        TestSupport.startServer();
        BaseContext.GAID = "recharge-" + UUID.randomUUID();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        BillingEasy.setStore(null);
        // Back to rejecting every token, so a paid() test cannot get a later test's purchase
        // credited.
        ApiServer.purchaseCheck = token -> false;
    }

    private void paid() {
        store = new PaidBillingStore();
        BillingEasy.setStore(store);
        ApiServer.purchaseCheck = token -> true;
    }

    private Host host() {
        // setup runs create through resume, so the fragment manager can show dialogs.
        ActivityController<Host> c = Robolectric.buildActivity(Host.class).setup();
        opened.add(c);
        return c.get();
    }

    /** Opens the unlock sheet for an episode as the player does, and waits for its prices. */
    private BuyDialog buy(Host host, int episode) {
        BuyDialog buy = new BuyDialog();
        Bundle args = new Bundle();
        args.putString("id", "1001");
        args.putInt("videoId", episode);
        buy.setArguments(args);
        buy.setCommonCallback(new CommonCallback() {
            @Override
            public void callback(int type, String data) {
                unlocks.add(type);
            }
        });
        buy.show(host.getSupportFragmentManager(), "BuyDialog");
        // The one-episode price text is filled only after the price reply, so a non-empty text
        // means the prices have loaded.
        TestSupport.waitFor(() -> buy.getDialog() != null && text(buy, R.id.tv_buy_one).length() > 0, 10000);
        return buy;
    }

    /** The recharge sheet shown in fm, once its packages have loaded. */
    private static ConsumptionDialog sheet(FragmentManager fm) {
        // The sheet is looked up by tag in the given manager, which is the child manager of
        // whatever opened it. The second wait lasts until the loading view rl_load is GONE.
        TestSupport.waitFor(() -> fm.findFragmentByTag("ConsumptionDialog") != null, 5000);
        ConsumptionDialog sheet = (ConsumptionDialog) fm.findFragmentByTag("ConsumptionDialog");
        TestSupport.waitFor(() -> sheet.getDialog() != null
                && view(sheet, R.id.rl_load).getVisibility() == View.GONE, 10000);
        return sheet;
    }

    private static View view(DialogFragment f, int id) {
        return f.getDialog().findViewById(id);
    }

    private static String text(DialogFragment f, int id) {
        return ((TextView) view(f, id)).getText().toString();
    }

    private static View row(DialogFragment f, int list, int position, int id) {
        RecyclerView rv = (RecyclerView) view(f, list);
        // The row must be laid out, or the holder is null and the lookup throws.
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String str(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** A tap, past ClickUtil's guard against double taps. */
    private static void click(View v) throws Exception {
        // sLastClickTime is static. Setting it to 0 makes the time since the last tap large enough
        // to pass the guard.
        Field last = ClickUtil.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickSpan(DialogFragment f, int id, int index) {
        TextView tv = (TextView) view(f, id);
        Spanned s = (Spanned) tv.getText();
        // Calls the span's onClick directly, indexed in the order getSpans returns; no touch is
        // simulated.
        s.getSpans(0, s.length(), ClickableSpan.class)[index].onClick(tv);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast t = ShadowToast.getLatestToast();
        // Reads the message view of the latest toast, or an empty string while none has shown.
        return t == null ? "" : ((TextView) t.getView().findViewById(R.id.message)).getText().toString();
    }

    private static void waitToast(String text) {
        // The latest toast is read again on each poll, so an earlier toast with other text does
        // not satisfy the wait.
        TestSupport.waitFor(() -> text.equals(toast()), 10000);
    }

    @Test
    public void paywallNewUserUnlockOpensRechargeWherePayingStaysUnpaid() throws Exception {
        // The config request is sent first, so its reply can arrive during the rest of the test.
        // The terms span below needs the saved rechargeexplain.
        PublicHttpTool.getpublic_config(new AllHttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                MMKV.defaultMMKV().encode("rechargeexplain", JSON.parseObject(data).getString("rechargeexplain"));
            }
        });
        BuyDialog buy = buy(host(), 6);
        assertEquals("0", text(buy, R.id.tv_coin));
        // Episode 6 is the first locked one after the 5 free, at 30 coins. All 19 locked episodes
        // cost 19 × 30 = 570.
        assertEquals(str(R.string.unlock_tips, 30), text(buy, R.id.tv_buy_one));
        assertEquals(str(R.string.unlock_tips2, 19 * 30), text(buy, R.id.tv_buy_all));

        click(view(buy, R.id.tv_submit));
        ConsumptionDialog sheet = sheet(buy.getChildFragmentManager());
        assertEquals(View.VISIBLE, view(sheet, R.id.ll_title2).getVisibility());
        assertEquals(str(R.string.unlock_tips, 30), text(sheet, R.id.tv_buy_one));
        assertEquals("0", text(sheet, R.id.tv_coin));
        // 6 top-up packages and 2 VIP options.
        assertEquals(6, ((RecyclerView) view(sheet, R.id.rv_top_up)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) view(sheet, R.id.rv_vip)).getAdapter().getItemCount());

        // Submitting with no package picked only shows the select_topup toast.
        click(view(sheet, R.id.tv_action));
        waitToast(str(R.string.select_topup));

        // One package at a time: picking another drops the first.
        click(row(sheet, R.id.rv_top_up, 2, R.id.select_bg));
        click(row(sheet, R.id.rv_top_up, 0, R.id.select_bg));
        assertTrue(row(sheet, R.id.rv_top_up, 0, R.id.select_bg).isSelected());
        assertFalse(row(sheet, R.id.rv_top_up, 2, R.id.select_bg).isSelected());

        // The order is made and billing runs, but nothing is paid: no credit, the sheet stays.
        click(view(sheet, R.id.tv_action));
        // Without paid(), billing does not complete and this toast follows. The balance stays 0
        // and the sheet stays added.
        waitToast("取消支付");
        assertTrue(sheet.isAdded());
        assertEquals("0", text(sheet, R.id.tv_coin));

        clickSpan(sheet, R.id.tv_tips2, 0);
        waitToast(str(R.string.coin_no_updata_tips2));

        // Waits for the config reply stored in MMKV before tapping the span that opens the
        // explanation page.
        TestSupport.waitFor(() -> !MMKV.defaultMMKV().decodeString("rechargeexplain", "").isEmpty(), 10000);
        clickSpan(sheet, R.id.tv_tips, 0);
        WebView web = ShadowDialog.getLatestDialog().findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("page/rechargeexplain"));
        assertTrue(unlocks.isEmpty());
    }

    @Test
    public void paidRechargeFromProfileCreditsCoinsThenUnlocksOneNotAll() throws Exception {
        paid();
        Host host = host();
        MyFragment profile = new MyFragment();
        // commitNow attaches the profile at once, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, profile).commitNow();
        View tvCz = profile.getView().findViewById(com.zaltavia.activity.R.id.tv_cz);
        TextView balance = profile.getView().findViewById(com.zaltavia.activity.R.id.tv_balance);
        click(tvCz);
        ConsumptionDialog sheet = sheet(profile.getChildFragmentManager());
        assertEquals(View.VISIBLE, view(sheet, R.id.ll_title1).getVisibility());
        click(row(sheet, R.id.rv_top_up, 0, R.id.select_bg));
        click(view(sheet, R.id.tv_action));

        // Credited by the server, the bought token consumed, the sheet closed, the profile updated.
        TestSupport.waitFor(() -> !sheet.isAdded() && "100".equals(balance.getText().toString()), 10000);
        // One consumed token and nothing held means the purchase was credited and consumed exactly
        // once.
        assertEquals(1, store.consumed.size());
        assertTrue(store.held.isEmpty());
        click(tvCz);
        assertEquals("100", text(sheet(profile.getChildFragmentManager()), R.id.tv_balance));

        // Type 1 (all 19 locked, 570) is more than 100 coins: recharge opens, nothing is unlocked.
        BuyDialog buy = buy(host, 6);
        assertEquals("100", text(buy, R.id.tv_coin));
        click(view(buy, R.id.rb2));
        assertEquals(str(R.string.unlock_all), text(buy, R.id.tv_submit));
        click(view(buy, R.id.tv_submit));
        ConsumptionDialog more = sheet(buy.getChildFragmentManager());
        // All 19 locked cost 570, more than the 100 coins, so unlock-all opens the recharge sheet
        // showing 570.
        assertEquals(str(R.string.unlock_tips2, 570), text(more, R.id.tv_buy_all));
        more.dismiss();

        // Type 0: this episode alone, 30 coins.
        MotionEvent down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, 1, 1, 0);
        // A touch-down on rb2 puts the choice back to one episode, as the submit text switching to
        // unlock shows.
        view(buy, R.id.rb2).dispatchTouchEvent(down);
        assertEquals(str(R.string.unlock), text(buy, R.id.tv_submit));
        click(view(buy, R.id.tv_submit));
        TestSupport.waitFor(() -> !unlocks.isEmpty(), 10000);
        // Exactly one callback, of type 0, and the unlock sheet has closed.
        assertEquals(List.of(0), unlocks);
        assertFalse(buy.isAdded());
        BuyDialog next = buy(host, 7);
        // 100 − 30 = 70 coins remain. From episode 7, 18 locked episodes remain: 18 × 30 = 540.
        assertEquals("70", text(next, R.id.tv_coin));
        assertEquals(str(R.string.unlock_tips2, 18 * 30), text(next, R.id.tv_buy_all));
    }

    @Test
    public void autoUnlockBoxFlipsServerAndVipRechargeClosesUnlockAsAll() throws Exception {
        paid();
        Host host = host();
        BuyDialog buy = buy(host, 6);
        View rb1 = view(buy, R.id.rb1);
        // Clicking rb1 turns auto-unlock on, and the server's reply is stored in MMKV autolock as
        // 1. A touch-down on the checked box turns it off again, stored as 0.
        click(rb1);
        TestSupport.waitFor(() -> MMKV.defaultMMKV().decodeInt("autolock", -1) == 1, 10000);
        rb1.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        TestSupport.waitFor(() -> MMKV.defaultMMKV().decodeInt("autolock", -1) == 0, 10000);
        assertFalse(((android.widget.RadioButton) rb1).isChecked());

        click(view(buy, R.id.tv_submit));
        ConsumptionDialog sheet = sheet(buy.getChildFragmentManager());
        // Buying the first VIP option reports type 1 to the unlock callback and stores isvip as 1.
        click(row(sheet, R.id.rv_vip, 0, R.id.tv_text3));
        TestSupport.waitFor(() -> !unlocks.isEmpty(), 10000);
        assertEquals(List.of(1), unlocks);
        assertEquals(1, MMKV.defaultMMKV().decodeInt("isvip", 0));
        assertEquals(1, store.consumed.size());
        BuyDialog after = buy(host, 6);
        // As a VIP, the one-episode price reads 0 and no recharge sheet opens.
        assertEquals(str(R.string.unlock_tips, 0), text(after, R.id.tv_buy_one));
        assertNull(after.getChildFragmentManager().findFragmentByTag("ConsumptionDialog"));

        // The box's reply still counts when the sheet has closed before it came.
        view(after, R.id.rb1).performClick();
        after.dismiss();
        // Pending transactions are run so the dismissal completes before the autolock reply
        // arrives.
        host.getSupportFragmentManager().executePendingTransactions();
        TestSupport.waitFor(() -> MMKV.defaultMMKV().decodeInt("autolock", -1) == 1, 10000);
    }

    @Test
    public void termsLinkOpensInTheDefaultBrowserWhereTheStockOneIsMissing() throws Exception {
        Host host = host();
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        ShadowPackageManager pm = shadowOf(host.getPackageManager());
        // The browser is registered only as a default-category ACTION_VIEW handler for http.
        pm.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        pm.addIntentFilterForActivity(browser, filter);
        // With checkActivities on, starting an intent that no activity resolves throws, so the
        // start must resolve to the registered browser.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        GooglePayPt pay = new GooglePayPt(host);
        try {
            pay.openByBrowser(BaseContext.SERHOST + "terms");
        } finally {
            pay.release();
        }
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(BaseContext.SERHOST + "terms", opened.getDataString());
        // A null component shows the intent was left implicit, for the system to resolve.
        assertNull(opened.getComponent());
    }
}
