/*
 * A LottieAnimationView whose only change is to call View.clearAnimation after the parent's detach
 * handling, which drops any view Animation left on it.
 */
package com.zaltavia.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

public class RecycleLottieAmView extends LottieAnimationView {

    public RecycleLottieAmView(Context context) {
        super(context);
    }

    public RecycleLottieAmView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleLottieAmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Clears the animation when the view is detached.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        clearAnimation();
    }
}
