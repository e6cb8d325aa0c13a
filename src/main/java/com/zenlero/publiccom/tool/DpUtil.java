/*
 * Converts between dp and px using the density read once, at class load, from the app context. For
 * example, at density 2.75, dp2px(10) gives (int)(27.5+0.5) = 28 and px2dp(100) gives
 * (int)(36.36+0.5) = 36.
 */
package com.zenlero.publiccom.tool;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.zenlero.publiccom.BaseContext;

public class DpUtil {
    private static final float scale =  BaseContext.getInstance().getResources().getDisplayMetrics().density;

    public int dpToPx(int dp) {
        return Math.round(dp * scale);
    }
    public static int dp2px(int dpValue) {
        return (int) (scale * dpValue + 0.5f);
    }

    /**
     * Uses the system display metrics rather than scale and returns the float unrounded.
     */
    public static float dp2px(float dpValue) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, metrics);
    }

    public static int px2dp(int pxValue) {
        return (int) (pxValue / scale + 0.5f);
    }
}
