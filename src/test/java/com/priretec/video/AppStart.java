/*
 * Runs one whole app launch and saves a picture of where it ends up. It starts the local API
 * server, marks the host online, builds StartMainActivity from the package's launch intent and
 * waits for it to ask for its next screen. It then builds MainActivity from that request, lets it
 * run for a set time and draws its window into target/start-screen.png.
 */
package com.priretec.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.zaltavia.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): runs the app under Robolectric, its host here, from the launcher
 * activity that the manifest declares, against the API server stand-in, through to MainActivity,
 * and saves a picture of the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("API server stand-in at " + TestSupport.startServer());
        // This runs before any activity exists, so the app's network callback sees a connected
        // host from its first value.
        TestSupport.hostOnline();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity start = Robolectric.buildActivity(StartMainActivity.class, launch).setup().get();
        TestSupport.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null, 20000);
        Intent next = shadowOf(start).getNextStartedActivity();
        // Robolectric records a started activity instead of creating it, so MainActivity is built
        // here from the recorded intent.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The dwell time comes from the start.seconds system property, 5 by default, giving 5000
        // ms. It must stay under 60 seconds, or waitFor's 60000 ms limit throws first.
        long until = System.currentTimeMillis() + Long.getLong("start.seconds", 5) * 1000;
        TestSupport.waitFor(() -> System.currentTimeMillis() > until, 60000);
        View root = main.getWindow().getDecorView();
        // A window with zero width or height makes createBitmap throw, so this relies on setup
        // having laid the window out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start-screen.png").getAbsoluteFile();
        // The target directory may not exist yet under the working directory.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen saved: " + out);
    }
}
