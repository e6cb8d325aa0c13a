/*
 * Builds a rounded background with a left-to-right gradient between two colors.
 */
package com.zenlero.publiccom.tool;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

public class GradientUtil {


    public static GradientDrawable GradientDrawable(Context context, int startColor, int endColor) {
        GradientDrawable headGradientDrawable = new GradientDrawable();
        //设置圆角
        float density = context.getResources().getDisplayMetrics().density;
        // The corner radius is 8dp converted to pixels: at density 2.0 it is 16px, and at 3.0 it
        // is 24px.
        headGradientDrawable.setCornerRadius(8 * density);
        //渐变色
        headGradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        // The start color is on the left and the end color on the right.
        int[] colors = new int[]{startColor, endColor};
        headGradientDrawable.setColors(colors);
        return headGradientDrawable;
    }
}
