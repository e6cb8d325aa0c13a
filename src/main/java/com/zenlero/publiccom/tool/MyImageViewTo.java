/*
 * Draws a FluidColorfulFrameDrawableTo on top of the normal image content, sized to the whole
 * view. A size change sets the drawable's bounds and starts it, and detaching cancels it. The
 * drawable's invalidation requests are routed back to this view, so each one triggers a redraw
 * through onDraw.
 */
package com.zenlero.publiccom.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MyImageViewTo extends ImageView {

    private FluidColorfulFrameDrawableTo drawable;

    public boolean isAnimationRunning = false;


    public MyImageViewTo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyImageViewTo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        drawable = new FluidColorfulFrameDrawableTo();
        // Registering this view as the callback is what lets the drawable's invalidation reach
        // invalidateDrawable below.
        drawable.setCallback(this);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        drawable.setBounds(0, 0, w, h);
        drawable.startFluid();
        isAnimationRunning = true;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super, so it sits above the image.
        drawable.draw(canvas);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        drawable.cancelFluid();
        isAnimationRunning = false;
    }


    @Override
    public void invalidateDrawable(Drawable who) {
        super.invalidateDrawable(who);
        if (who == drawable)
            invalidate();
    }


    public void startFluidAnimation() {
        if (drawable != null && !isAnimationRunning) {
            isAnimationRunning = true;
            drawable.startFluid();
        }
    }
}
