/*
 * Pager title from MagicIndicator that switches its text size in sp as a tab becomes selected or
 * unselected, on top of the base class's own enter and leave handling.
 */
package com.zenlero.publiccom.tool;

import android.content.Context;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MySimplePagerTitle extends SimplePagerTitleView {

    private int mEnterFontSize;
    /**
     * Both sizes stay 0 until setCustomTextSize is called, so it must run before the title is
     * shown.
     */
    private int mLeaveFontSize;

    public MySimplePagerTitle(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // 选中时的字体大小
        setTextSize(TypedValue.COMPLEX_UNIT_SP, mEnterFontSize);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, mLeaveFontSize);
    }

    public void setCustomTextSize(int enter, int leave) {
        this.mEnterFontSize = enter;
        this.mLeaveFontSize = leave;
    }
}
