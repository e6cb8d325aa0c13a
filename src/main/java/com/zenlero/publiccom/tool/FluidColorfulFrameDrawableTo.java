/*
 * Draws a stroked, rounded rectangle filled by a sweep gradient centred on the frame.
 * onBoundsChange places the frame and rebuilds the gradient for the new centre. startFluid runs a
 * ValueAnimator whose value sets an angle, and draw rotates the gradient's local matrix by that
 * angle, so the colours travel around a frame that itself stays still. cancelFluid stops the
 * animator and leaves the last angle in place, so the colours freeze where they were.
 */
package com.zenlero.publiccom.tool;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A rounded frame along the bounds whose colours flow around it while started (startFluid) and
 * stand still after cancelFluid.
 */
public class FluidColorfulFrameDrawableTo extends android.graphics.drawable.Drawable {
    /**
     * The first colour is repeated at the end so the sweep wraps around from 360° to 0° without a
     * visible seam.
     */
    private static final int[] COLORS = {Color.parseColor("#936BFF"), Color.parseColor("#FF6BD5"),
            Color.parseColor("#FFD36B"), Color.parseColor("#6BE3FF"), Color.parseColor("#936BFF")};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private final RectF frame = new RectF();
    private final float strokeWidth = DpUtil.dp2px(3);
    private final float radius = DpUtil.dp2px(12);
    private SweepGradient gradient;
    private ValueAnimator animator;
    private float degrees;

    public FluidColorfulFrameDrawableTo() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // A stroke is centred on its path, so insetting by half the width keeps the whole line
        // inside the bounds; with the 3dp stroke the frame sits 1.5dp in from each edge.
        float half = strokeWidth / 2;
        frame.set(bounds.left + half, bounds.top + half, bounds.right - half, bounds.bottom - half);
        // Until bounds are first set, gradient stays null and draw paints nothing.
        gradient = new SweepGradient(frame.centerX(), frame.centerY(), COLORS, null);
        paint.setShader(gradient);
    }

    /**
     * (Re)starts the flow: one turn of the colours every 2 s, repeated until cancelled.
     */
    public void startFluid() {
        // Cancelling first keeps at most one animator running, so repeated calls restart the flow
        // instead of stacking listeners.
        cancelFluid();
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(2000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            // The value runs linearly from 0 to 360 over 2000 ms, so after 500 ms the colours have
            // turned 90°.
            degrees = (float) a.getAnimatedValue();
            invalidateSelf();
        });
        animator.start();
    }

    public void cancelFluid() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (gradient == null) {
            return;
        }
        // The rotation is applied to the shader about the frame centre rather than to the canvas,
        // which keeps the rounded rectangle fixed while only the colours move.
        matrix.setRotate(degrees, frame.centerX(), frame.centerY());
        gradient.setLocalMatrix(matrix);
        canvas.drawRoundRect(frame, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
