// Stand-in for MagicIndicator's LinePagerIndicator: a line at the bottom of the title strip, under
// the selected title, that slides along while the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    /**
     * The line is lineWidth wide, centred under the title; in any other mode it is as wide as the
     * title.
     */
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private List<Rect> mTitleBounds = new ArrayList<>();
    private int mMode;
    private float mYOffset;
    private float mLineWidth;
    private float mLineHeight;
    private float mRoundRadius;
    private Integer[] mColors;
    private int mPosition;
    private float mPositionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    /**
     * Distance of the line from the bottom edge.
     */
    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    /**
     * The colour of the line under page i is colors[i % colors.length].
     */
    public void setColors(Integer... colors) {
        mColors = colors;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mPositionOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        mTitleBounds = titleBounds;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitleBounds.isEmpty() || mColors == null || mColors.length == 0) {
            return;
        }
        int last = mTitleBounds.size() - 1;
        Rect current = mTitleBounds.get(Math.min(Math.max(mPosition, 0), last));
        Rect next = mTitleBounds.get(Math.min(Math.max(mPosition + 1, 0), last));
        float left;
        float right;
        if (mMode == MODE_EXACTLY) {
            float center = current.exactCenterX() + (next.exactCenterX() - current.exactCenterX()) * mPositionOffset;
            left = center - mLineWidth / 2;
            right = center + mLineWidth / 2;
        } else {
            // Any mode but MODE_EXACTLY spans the title view's edges here, while the library's
            // MODE_WRAP_CONTENT spans only the title's content.
            left = current.left + (next.left - current.left) * mPositionOffset;
            right = current.right + (next.right - current.right) * mPositionOffset;
        }
        float bottom = getHeight() - mYOffset;
        mLineRect.set(left, bottom - mLineHeight, right, bottom);
        // The colour switches at the page index, while the library blends this page's colour into
        // the next one's by positionOffset.
        mPaint.setColor(mColors[Math.max(mPosition, 0) % mColors.length]);
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }
}
