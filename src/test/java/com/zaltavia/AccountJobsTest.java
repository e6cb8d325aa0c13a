/*
 * Tests the account screens against the local API server: the profile fragment hosted in
 * TestSupport.Host, LogInActivity, languageActivity, WatchSettings and WebActivity. Each test
 * checks what a screen shows and what it stores in the default MMKV. Activities are opened through
 * open, which records their controllers for tearDown to wind down. Fragment views are read through
 * their private binding field, and taps go through click, which clears ClickUtil's double-tap
 * guard and then runs the main looper. login and config call the server directly and store its
 * replies, so a test can start from a logged-in user or known page URLs.
 */
package com.zaltavia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;


import com.alibaba.fastjson.JSON;
import com.priretec.video.StartMainActivity;
import com.priretec.video.TestSupport;
import com.priretec.video.TestSupport.Host;
import com.tencent.mmkv.MMKV;
import com.zaltavia.activity.databinding.FragmentMyBinding;
import com.zaltavia.activity.language.languageActivity;
import com.zaltavia.activity.login.LogInActivity;
import com.zaltavia.activity.settings.WatchSettings;
import com.zaltavia.activity.web.WebActivity;
import com.zaltavia.fagment.MyFragment;
import com.zenlero.publiccom.BaseContext;
import com.zenlero.publiccom.http.HttpClientUtil;
import com.zenlero.publiccom.R;
import com.zenlero.publiccom.bean.VersionUpdateBn;
import com.zenlero.publiccom.http.AllHttpCallback;
import com.zenlero.publiccom.http.PublicHttpTool;
import com.zenlero.publiccom.tool.ClickUtil;
import com.zenlero.publiccom.tool.LanguageUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/** Profile, login, language, watch settings and web page, against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Every controller made by open, in opening order; tearDown pauses, stops and destroys each
     * one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private MMKV mmkv;


    /**
     * Counts VersionUpdateBn events while it is registered; EventBus delivers them on the posting
     * thread by default, so a plain int is enough.
     */
    public static class UpdateEvents {
        int count;

        @Subscribe
        public void on(VersionUpdateBn event) {
            // Each delivered event adds one, so a single tap must leave exactly 1.
            count++;
        }
    }

    @Before
    public void setUp() {
        TestSupport.startServer();
        // A fresh random GAID for each test, so no two tests present the same one to the server.
        BaseContext.GAID = "account-" + UUID.randomUUID();
        mmkv = MMKV.defaultMMKV();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        // The HTTP client is a process-wide singleton: the language tests must not leak theirs.
        HttpClientUtil.getInstance().setLanguage(null);
        // Runs what the app posted, the network monitor's first value too: a post left unrun would
        // keep the process-wide network state from taking later values.
        idle();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume before the test sees it.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    private FragmentMyBinding profile(MyFragment fragment) {
        Host host = open(Host.class, null);
        // commitNow makes the fragment's view exist before binding reads it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return binding(fragment);
    }

    private static FragmentMyBinding binding(MyFragment fragment) {
        try {
            // binding is a private field of BaseVbFragment, so it is read by reflection. A
            // fragment whose binding is not a FragmentMyBinding fails the cast.
            Field f = com.zenlero.publiccom.bsfagment.BaseVbFragment.class.getDeclaredField("binding");
            f.setAccessible(true);
            return (FragmentMyBinding) f.get(fragment);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, past ClickUtil's one-second guard against double taps. */
    private static void click(View v) throws Exception {
        Field last = ClickUtil.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        // Zero puts the last click far in the past, so the guard always lets this tap through.
        last.setLong(null, 0L);
        // performClick returns true only when a click listener ran, so a row with no listener
        // fails here.
        assertTrue(v.performClick());
        idle();
    }

    private static String toast() {
        // Idling first shows any toast the app posted but has not yet shown.
        idle();
        Toast t = ShadowToast.getLatestToast();
        // The text is read from the message view inside the toast's layout. With no toast at all
        // the result is the empty string.
        return t == null ? "" : ((TextView) t.getView().findViewById(R.id.message)).getText().toString();
    }

    private static int resOf(android.graphics.drawable.Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    private static String next(Activity from) {
        // getNextStartedActivity removes the record it returns, so successive calls walk through
        // the started screens in order; it returns null when none is left.
        Intent i = shadowOf(from).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Logs a user in through /Djlogin/tologin and stores it as LogInActivity does. */
    private void login(String openid) {
        AtomicBoolean done = new AtomicBoolean();
        // Only onSuccess sets done, so any reply that does not reach it makes the wait below fail
        // after 10 s.
        PublicHttpTool.tologin(openid, "facebook", "Tester", new AllHttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                mmkv.encode("userid", JSON.parseObject(data).getString("userid"));
                mmkv.encode("tokens", JSON.parseObject(data).getString("tokens"));
                done.set(true);
            }
        });
        TestSupport.waitFor(done::get, 10000);
    }

    /** Reads /Djhome/public_config and stores its pages as StartMainActivity does. */
    private void config() {
        AtomicBoolean done = new AtomicBoolean();
        PublicHttpTool.getpublic_config(new AllHttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                // Only the privacy and user page URLs are stored, since these are the ones the
                // tests open.
                mmkv.encode("privacy", JSON.parseObject(data).getString("privacy"));
                mmkv.encode("user", JSON.parseObject(data).getString("user"));
                done.set(true);
            }
        });
        TestSupport.waitFor(done::get, 10000);
    }

    @Test
    public void profileShowsCachedThenFreshUserAndOpensItsPages() throws Exception {
        com.bumptech.glide.Glide.tearDown(); // Glide is static: drop one a former test's app made
        config();
        // The cached user has id cached and a balance of 7. Its id and balance must show before
        // any reply arrives.
        mmkv.encode("userjson", "{\"id\":\"cached\",\"coin\":7,\"islogin\":0,\"isvip\":0,\"vipbtntxt\":\"Go VIP\"}");
        MyFragment fragment = new MyFragment();
        FragmentMyBinding b = profile(fragment);
        assertEquals("ID:cached", b.tvId.getText().toString());
        assertEquals("7", b.tvBalance.getText().toString());
        // The server's reply replaces the cached id; until then the check keeps idling.
        TestSupport.waitFor(() -> !b.tvId.getText().toString().equals("ID:cached"), 10000);
        assertTrue(b.tvId.getText().toString().matches("ID:\\w+"));
        // The server's fresh user is a guest with a zero balance, so login shows and logout and
        // account deletion stay hidden.
        assertEquals("0", b.tvBalance.getText().toString());
        assertEquals(View.VISIBLE, b.tvLogoin.getVisibility());
        assertEquals(View.GONE, b.tvOut.getVisibility());
        assertEquals(View.GONE, b.rlZx.getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_logoin), b.tvName.getText().toString());
        assertEquals(R.mipmap.img_no_logoin, resOf(b.imageView.getDrawable()));

        Activity host = fragment.requireActivity();
        click(b.tvLogoin);
        // Each click leaves one start request, and next takes it, so the rows are checked one
        // after another.
        assertEquals(LogInActivity.class.getName(), next(host));
        click(b.rlLanguage);
        assertEquals(languageActivity.class.getName(), next(host));
        click(b.rlWatch);
        assertEquals(WatchSettings.class.getName(), next(host));
        click(b.rlPrivacy);
        // The privacy row passes the stored privacy URL to the web page as its url extra.
        assertEquals(mmkv.decodeString("privacy"), shadowOf(host).getNextStartedActivity().getStringExtra("url"));
        click(b.rlUser);
        assertEquals(mmkv.decodeString("user"), shadowOf(host).getNextStartedActivity().getStringExtra("url"));

        UpdateEvents events = new UpdateEvents();
        // The subscriber is registered only around this one tap, and finally unregisters it even
        // if the click fails.
        EventBus.getDefault().register(events);
        try {
            click(b.rlUpdate);
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals(1, events.count);

        File glide = new File(host.getCacheDir(), "image_manager_disk_cache");
        glide.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(glide, "picture.0"))) {
            // 64 * 1024 = 65536 zero bytes in the image disk cache, so clearing must change the
            // reported size.
            out.write(new byte[64 * 1024]);
        }
        String before = com.zenlero.publiccom.tool.DataCleanManager.getCacheSize(host.getCacheDir());
        click(b.rlHc);
        // The file is removed off the main thread, so the test waits for it to be gone.
        TestSupport.waitFor(() -> !new File(glide, "picture.0").exists(), 10000);
        // This moves the main looper's clock on by 2 seconds, so delayed posts run, such as
        // updating the size label.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        String after = com.zenlero.publiccom.tool.DataCleanManager.getCacheSize(host.getCacheDir());
        assertTrue(before + " -> " + after, !before.equals(after));
        // The label must show the new size, worked out the same way as before the clear.
        assertEquals(after, b.tvHc.getText().toString());
        assertEquals(host.getString(R.string.setting_clear_cache), toast());

        click(b.tvCz);
        // The recharge tap shows a dialog fragment in the child manager, tagged ConsumptionDialog.
        assertNotNull(fragment.getChildFragmentManager().findFragmentByTag("ConsumptionDialog"));
    }

    @Test
    public void facebookLoginShowsUserMarksItsTypeAndLogoutShowsGuest() throws Exception {
        MyFragment fragment = new MyFragment();
        profile(fragment);
        // The page's view made again, as when it comes back from the back stack, takes the login.
        TestSupport.remakeView(fragment);
        FragmentMyBinding b = binding(fragment);
        // More than three characters means an id follows the ID: prefix, so the server's user has
        // arrived.
        TestSupport.waitFor(() -> b.tvId.getText().length() > 3, 10000);

        LogInActivity login = open(LogInActivity.class, null);
        // Before any login, the view block for an existing login is hidden.
        assertEquals(View.GONE, login.findViewById(com.zaltavia.activity.R.id.ll_yh2).getVisibility());
        click(login.findViewById(com.zaltavia.activity.R.id.ll_fs));
        // A successful login finishes the screen, after it has stored userid and tokens.
        TestSupport.waitFor(login::isFinishing, 10000);
        assertTrue(mmkv.decodeString("userid", "").length() > 0);
        assertTrue(mmkv.decodeString("tokens", "").length() > 0);

        TestSupport.waitFor(() -> b.tvOut.getVisibility() == View.VISIBLE, 10000);
        // The nickname the server returns for this login.
        assertEquals("发发过的", b.tvName.getText().toString());
        assertEquals(View.GONE, b.tvLogoin.getVisibility());
        assertEquals(View.VISIBLE, b.rlZx.getVisibility());
        assertEquals(R.mipmap.img_yes_logoin, resOf(b.imageView.getDrawable()));

        LogInActivity again = open(LogInActivity.class, null);
        // Opened while logged in, the screen swaps which of the two blocks shows.
        assertEquals(View.VISIBLE, again.findViewById(com.zaltavia.activity.R.id.ll_yh2).getVisibility());
        assertEquals(View.GONE, again.findViewById(com.zaltavia.activity.R.id.ll_yh).getVisibility());

        click(b.tvOut);
        // decodeString with no default returns null for a missing key, so the empty string here
        // means logout wrote empty values and did not remove the keys.
        assertEquals("", mmkv.decodeString("userid"));
        assertEquals("", mmkv.decodeString("tokens"));
        TestSupport.waitFor(() -> b.tvLogoin.getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.GONE, b.tvOut.getVisibility());
        assertEquals(View.GONE, b.rlZx.getVisibility());
    }

    @Test
    public void googleSignInFailsWithToastAndAgreementLinksOpenPages() throws Exception {
        config();
        LogInActivity login = open(LogInActivity.class, null);
        TextView agreement = login.findViewById(com.zaltavia.activity.R.id.tvagreement);
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        // The agreement text has exactly two links: the first opens the privacy page, the second
        // the user page.
        assertEquals(2, links.length);
        links[0].onClick(agreement);
        assertEquals(mmkv.decodeString("privacy"), shadowOf(login).getNextStartedActivity().getStringExtra("url"));
        links[1].onClick(agreement);
        assertEquals(mmkv.decodeString("user"), shadowOf(login).getNextStartedActivity().getStringExtra("url"));

        click(login.findViewById(com.zaltavia.activity.R.id.ll_google));
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        // A cancelled result with no data must end in the failure toast, with no login stored and
        // the screen left open.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        assertTrue(toast().startsWith(login.getString(R.string.login_auth_failure) + ",Check whether"));
        assertEquals("", mmkv.decodeString("userid", ""));
        assertTrue(!login.isFinishing());
    }

    @Test
    public void languageChoiceIsMarkedStoredAppliedAndRelaunches() throws Exception {
        // Starting from zhCN means the choice below is a real change.
        mmkv.encode("current_language", "zhCN");
        languageActivity screen = open(languageActivity.class, null);
        int[] ids = {com.zaltavia.activity.R.id.tv_cn, com.zaltavia.activity.R.id.tv_tw, com.zaltavia.activity.R.id.tv_en};
        // 1 marks the option drawn with the selected background; only the stored language starts
        // marked.
        assertArrayEquals(new int[]{1, 0, 0}, marks(screen, ids));
        click(screen.findViewById(com.zaltavia.activity.R.id.tv_tw));
        assertArrayEquals(new int[]{0, 1, 0}, marks(screen, ids));
        // Confirming stores the code and restarts the app, which Robolectric records on the
        // application.
        click(screen.findViewById(com.zaltavia.activity.R.id.tv_ok));

        assertEquals("zhTW", mmkv.decodeString("current_language"));
        Application app = RuntimeEnvironment.getApplication();
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        assertEquals(StartMainActivity.class.getName(), relaunch.getComponent().getClassName());
        // The application's resources already use the new locale, and a screen opened afterwards
        // shows it too.
        assertEquals("觀看設定", app.getString(R.string.watch_settings));
        WatchSettings watch = open(WatchSettings.class, null);
        assertEquals("觀看設定", ((TextView) watch.findViewById(com.zaltavia.activity.R.id.tv_title)).getText().toString());
    }

    private static int[] marks(Activity a, int[] ids) {
        int[] out = new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
            int res = resOf(a.findViewById(ids[i]).getBackground());
            // Any background other than backg_login_jb_22 counts as not selected.
            out[i] = res == com.zaltavia.activity.R.drawable.backg_login_jb_22 ? 1 : 0;
        }
        return out;
    }

    @Test
    public void storedLanguageIsAppliedOnTheNextLaunch() {
        mmkv.encode("current_language", "zhCN");
        // Nothing but the stored code sets the locale here, so the launch itself must apply it
        // before the check.
        StartMainActivity start = open(StartMainActivity.class, null);
        TestSupport.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null, 15000);
        assertEquals("观看设置", RuntimeEnvironment.getApplication().getString(R.string.watch_settings));
    }

    @Test
    public void languageCodesMapToTheirLocales() {
        Application app = RuntimeEnvironment.getApplication();
        // Each pair gives a stored code and the text it must produce. zhCN gives one script. zhHK,
        // jaJP and the empty code give the same text as zhTW, so codes outside the table fall back
        // to it.
        String[][] cases = {{"zhCN", "观看设置"}, {"zhHK", "觀看設定"}, {"enGB", "Watch settings"}, {"jaJP", "觀看設定"}, {"", "觀看設定"}};
        for (String[] c : cases) {
            LanguageUtil.setLanguage(app, c[0]);
            // The code is the assertion message, so a failure names the row.
            assertEquals(c[0], c[1], app.getString(R.string.watch_settings));
        }
    }

    @Test
    public void autoUnlockFlipsOnlyWhenTheServerAccepts() throws Exception {
        WatchSettings screen = open(WatchSettings.class, null);
        ImageView icon = screen.findViewById(com.zaltavia.activity.R.id.img_r11);
        View row = screen.findViewById(com.zaltavia.activity.R.id.rl_watch);
        // The toggle starts off, with autolock unset, which decodes to 0.
        assertEquals(R.mipmap.auto_no, resOf(icon.getDrawable()));
        click(row);
        // The toggle flips only after the server accepts, and that shows first as autolock 1 in
        // the store.
        TestSupport.waitFor(() -> mmkv.decodeInt("autolock", 0) == 1, 10000);
        assertEquals(R.mipmap.auto_yes, resOf(icon.getDrawable()));

        // A reply with code 700 (stale tokens) logs the user out and leaves the toggle as it was.
        login("account-" + UUID.randomUUID());
        // A stored tokens value that the server rejects.
        mmkv.encode("tokens", "stale");
        click(row);
        TestSupport.waitFor(() -> mmkv.decodeString("userid", "").isEmpty(), 10000);
        assertEquals("", mmkv.decodeString("tokens"));
        // After a rejected request, both the stored value and the icon keep their earlier state.
        assertEquals(1, mmkv.decodeInt("autolock", 0));
        assertEquals(R.mipmap.auto_yes, resOf(icon.getDrawable()));
    }

    @Test
    public void webPageLoadsTheUrlWithTopAndThePageClosesIt() throws Exception {
        config();
        String url = mmkv.decodeString("privacy");
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        // The server must serve the privacy page, and its script must call closeThis on the
        // androidObject bridge.
        assertEquals(200, page.getResponseCode());
        assertTrue(new String(page.getInputStream().readAllBytes(), "UTF-8").contains("androidObject.closeThis"));

        WebActivity web = open(WebActivity.class, new Intent().putExtra("url", url));
        WebView view = web.findViewById(com.zaltavia.activity.R.id.web_view);
        // Pattern.quote matches the URL literally. The screen adds &top= and digits, so the URL
        // must already hold a query string.
        assertTrue(shadowOf(view).getLastLoadedUrl().matches(java.util.regex.Pattern.quote(url) + "&top=\\d+"));
        // The screen registers its bridge object under the name androidObject.
        WebActivity.JsInteration js = (WebActivity.JsInteration) shadowOf(view).getJavascriptInterface("androidObject");
        // The page's call to closeThis must finish the activity.
        js.closeThis("");
        assertTrue(web.isFinishing());
    }

    @Test
    public void deleteAccountClearsTheStoreButIsexecuted() throws Exception {
        login("account-" + UUID.randomUUID());
        // This key must outlive the deletion.
        mmkv.encode("isexecuted", "1");
        FragmentMyBinding b = profile(new MyFragment());
        // The delete row shows only once the logged-in user has loaded.
        TestSupport.waitFor(() -> b.rlZx.getVisibility() == View.VISIBLE, 10000);
        click(b.rlZx);
        // Tapping the row shows a confirmation dialog; tv2 confirms it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The app exits 2 s after the deletion; the clock is not moved on here.
        click(dialog.findViewById(R.id.tv2));
        // The wait ends when the store is down to a single key, which must be isexecuted with its
        // value intact.
        TestSupport.waitFor(() -> mmkv.allKeys().length == 1, 10000);
        assertArrayEquals(new String[]{"isexecuted"}, mmkv.allKeys());
        assertEquals("1", mmkv.decodeString("isexecuted"));
    }

    @Test
    public void vipAccountIsNotDeleted() throws Exception {
        // A logged-in VIP user, taken from the cache before any reply arrives.
        mmkv.encode("userjson", "{\"id\":\"9\",\"islogin\":1,\"isvip\":1,\"nickname\":\"V\",\"vipbtntxt\":\"VIP\"}");
        FragmentMyBinding b = profile(new MyFragment());
        assertEquals(View.VISIBLE, b.tvOpenVip2.getVisibility());
        // A tip longer than the row still ends before the VIP date starts.
        b.tvViptis.setText("VIP: every episode free. ".repeat(20));
        View row = (View) b.tvViptis.getParent();
        // The row is given exactly 320 px of width; 0 as the height spec is UNSPECIFIED, so it
        // takes the height it needs.
        row.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), 0);
        row.layout(0, 0, 320, row.getMeasuredHeight());
        // The tip's right edge may not pass the left edge of the VIP view beside it.
        assertTrue(b.tvViptis.getRight() <= b.tvOpenVip2.getLeft());
        click(b.rlZx);
        // For a VIP user, the delete row shows the VIP notice and opens no confirmation dialog.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.viptis), toast());
        assertTrue(ShadowDialog.getLatestDialog() == null);
    }
}
