package com.priretec.video;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.priretec.video.server.ApiServer;
import com.zenlero.publiccom.BaseContext;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

/**
 * Shared by the tests: the API server stand-in, and waiting for replies, which arrive on OkHttp's
 * threads and are posted to Robolectric's main looper.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Hosts a fragment or a sheet in the app's theme, as the app's own screens do. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(com.zenlero.publiccom.R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Starts the API server stand-in (once) and points the app at it, also when the application
     * has already read the setting.
     */
    public static String startServer() {
        String base = ApiServer.start();
        BaseContext.SERHOST = base;
        return base;
    }

    /**
     * The host's part: reports its active network as connected with internet, as a device does,
     * and tells the app's network callback so before any screen observes it. Robolectric reports
     * no capabilities by default.
     */
    public static void hostOnline() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager shadow = shadowOf(cm);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadow.setNetworkCallbacksEnabled(true);
        shadow.setNetworkCapabilities(cm.getActiveNetwork(), internet);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * SERHOST as it would be with the server gone: a port of this machine where nothing listens.
     */
    public static String deadHost() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return BaseContext.SERHOST.replaceFirst(":\\d+/$", ":" + socket.getLocalPort() + "/");
        }
    }

    /**
     * Destroys a fragment's view and makes it again while the fragment itself lives on, as when it
     * comes back from the back stack.
     */
    public static void remakeView(Fragment f) {
        f.getParentFragmentManager().beginTransaction().detach(f).commitNow();
        f.getParentFragmentManager().beginTransaction().attach(f).commitNow();
    }

    /**
     * Runs the main looper's due tasks until cond holds; fails after timeoutMs.
     */
    public static void waitFor(BooleanSupplier cond, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + timeoutMs + " ms");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
