/*
 * Turns its CustomTabBtn children into a single-selection tab bar. Each child's index is stored as
 * its tag, and a click selects that index. Selecting unchecks the previous tab, checks the new one
 * and, if a ViewPager is attached, jumps to the same page without animation. Every child must be a
 * CustomTabBtn, or the cast in onFinishInflate fails.
 */
package com.zaltavia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class CustomTabBtnGroup extends LinearLayout implements View.OnClickListener {

    private CustomTabBtn[] mCustomTabBtns;
    /**
     * Starts at 0, so the first selection unchecks child 0 whatever checked state the XML gave it.
     */
    private int mCurPosition;

    private ViewPager mViewPager;
    private List<View> mRedDot;

    public CustomTabBtnGroup(Context context) {
        this(context, null);
    }

    public CustomTabBtnGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTabBtnGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int childCount = getChildCount();
        if (childCount > 0) {
            mCustomTabBtns = new CustomTabBtn[childCount];
            mRedDot = new ArrayList<>();
            for (int i = 0; i < childCount; i++) {
                View btn = getChildAt(i);
                // The index stored here is what onClick reads back to pick the tab. Example:
                // tapping the third child gives tag 2 and calls setCurPosition(2).
                btn.setTag(i);
                btn.setOnClickListener(this);
                mCustomTabBtns[i] = (CustomTabBtn) btn;
                mRedDot.add(mCustomTabBtns[i].getRedDotView());
            }
        }
    }

    public void setCurPosition(int index) {
        //disable cur
        mCustomTabBtns[mCurPosition].setChecked(false);
        // active index
        mCustomTabBtns[index].setChecked(true);
        mCurPosition = index;
        // scroll viewPager
        if (mViewPager != null) {
            mViewPager.setCurrentItem(index, false);
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag == null) {
            return;
        }
        int index = (int) tag;
        setCurPosition(index);
    }

    public void setViewPager(ViewPager viewPager) {
        this.mViewPager = viewPager;
    }

    public View getRedDotView() {
        // Returns the red dot of the child at index 2, so at least three children are needed.
        return mRedDot.get(2);
    }


    /**
     * Forwards to every button. It does nothing if there were no children, since the array is then
     * never created.
     */
    public void cancelAnim(){
        if (mCustomTabBtns != null) {
            for (CustomTabBtn mCustomTabBtn : mCustomTabBtns) {
                if (mCustomTabBtn != null) {
                    mCustomTabBtn.cancelAnim();
                }
            }
        }
    }
}
