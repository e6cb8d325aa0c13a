/*
 * Checks three ways into StartMainActivity: the launcher intent with the host online, an explicit
 * intent with no network capability, and a browsable deep link. Each test opens the screen through
 * launch, which first asserts that the package manager resolves the intent to StartMainActivity.
 * Each test then waits until that activity asks for its next screen, so no reply from the server
 * keeps running into the next test.
 */
package com.priretec.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import com.priretec.video.server.ApiServer;
import com.tencent.mmkv.MMKV;
import com.zaltavia.activity.main.MainActivity;
import com.zenlero.publiccom.BaseContext;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The launcher saves the public config and the user info, then opens MainActivity; a deep
 * link fills djid, videoid and source.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobTest {

    /**
     * This starts the server once for the whole class. Unlike TestSupport.startServer, it does not
     * assign BaseContext.SERHOST.
     */
    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    /**
     * Screens of earlier tests still observe the process-wide network state: they take this app's
     * first value here, and their notices are forgotten.
     */
    @Before
    public void clearToasts() {
        shadowOf(Looper.getMainLooper()).idle();
        // Resetting only after the idle clears any toast that earlier screens post while their
        // queued tasks run.
        ShadowToast.reset();
    }

    private static Activity launch(Intent intent) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // buildActivity creates the named class whatever the intent says, so only this check
        // proves that the manifest routes the intent to StartMainActivity.
        assertEquals(StartMainActivity.class.getName(), pm.resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(StartMainActivity.class, intent).setup().get();
    }

    @Test
    public void launcherStoresConfigAndUserThenOpensMain() {
        // The application Robolectric created must be the app's own application class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MYppContext);
        TestSupport.hostOnline();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity start = launch(launcher);
        ShadowActivity shadow = shadowOf(start);
        MMKV mmkv = MMKV.defaultMMKV();

        // The wait covers both conditions, since one holding says nothing about the other.
        TestSupport.waitFor(() -> shadow.peekNextStartedActivity() != null
                && !mmkv.decodeString("userjson", "").isEmpty(), 15000);

        // A key that was never stored decodes to the empty string and fails here, with the key
        // named in the message.
        for (String key : new String[]{"privacy", "user", "recharge", "rechargeexplain"}) {
            String url = mmkv.decodeString(key, "");
            assertTrue(key + " = " + url, url.startsWith("http"));
        }
        assertTrue(mmkv.decodeString("userjson", "").contains("\"id\""));
        Intent next = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
        // The launch must have given BaseContext.GAID a non-empty value.
        assertFalse(BaseContext.GAID == null || BaseContext.GAID.isEmpty());
        // This test called hostOnline above, so no offline toast may appear.
        assertNull("online, no offline notice", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineHostGetsTheNotice() {
        // No hostOnline here, and Robolectric reports no network capabilities by default, so the
        // offline toast is expected as soon as setup returns.
        Activity start = launch(new Intent(RuntimeEnvironment.getApplication(), StartMainActivity.class));
        assertEquals(start.getString(com.zenlero.publiccom.R.string.load_failure_3), ShadowToast.getTextOfLatestToast());
        // Even offline, the launch still goes on to ask for its next screen.
        TestSupport.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null, 15000);
    }

    @Test
    public void deepLinkFillsDramaEpisodeAndSource() {
        // Each query parameter should land in the BaseContext field of the same name, kept as a
        // string: djid 7, videoid 3, source ad1.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("priretec://video?djid=7&videoid=3&source=ad1"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ShadowActivity shadow = shadowOf(launch(link));
        BaseContext app = BaseContext.getInstance();
        assertNotNull(app);
        assertEquals("7", app.djid);
        assertEquals("3", app.videoid);
        assertEquals("ad1", app.source);
        // Let the launch finish, so no request of this test outlives it.
        TestSupport.waitFor(() -> shadow.peekNextStartedActivity() != null, 15000);
    }
}
