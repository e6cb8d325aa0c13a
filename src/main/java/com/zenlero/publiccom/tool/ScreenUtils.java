/*
 * Returns the screen height in pixels, choosing the window API by Android version.
 */
package com.zenlero.publiccom.tool;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.WindowMetrics;

public class ScreenUtils {


    public static int getScreenHeight(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                // Real metrics cover the full display, including system bar areas.
                wm.getDefaultDisplay().getRealMetrics(dm);
                return dm.heightPixels;
            }
        } else {
            // Android 11 (R) 及以上
            WindowManager wm = context.getSystemService(WindowManager.class);
            WindowMetrics metrics = wm.getCurrentWindowMetrics();
            // On newer versions the height comes from the bounds of the current window metrics.
            return metrics.getBounds().height();
        }
        // Reached only when no WindowManager was found before Android 11.
        return 0;
    }

}
