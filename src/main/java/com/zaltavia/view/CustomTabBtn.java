/*
 * A vertical LinearLayout tab. Its constructor reads the icons, label, text size, colors and
 * initial checked state from the TabButton attributes. onFinishInflate then inflates v_lt_bar,
 * which holds an icon, a Lottie view, a label and a red dot, and applies that state before adding
 * it as the only child. setChecked later swaps the icon and the text color, and cancelAnim stops
 * the Lottie view. Both methods work on the views created in onFinishInflate.
 */
package com.zaltavia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zenlero.publiccom.R;
import com.zenlero.publiccom.tool.DpUtil;

/**
 * Tab button configured from the TabButton attributes. Checked shows the `mIconCheckedId` drawable
 * and the checked text color; unchecked shows `mIconNormalId` and the unchecked color.
 */
public class CustomTabBtn extends LinearLayout {

    /**
     * Kept for inflating the child layout and for resolving drawables after construction.
     */
    private final Context mContext;
    private final int mIconNormalId;
    private final String mTip;
    private final int mTextSize;
    private final int mTextColorChecked;
    private final int mTextColorUnChecked;
    private boolean mChecked;
    private ImageView mImg;
    private RecycleLottieAmView mLottieAnimationView;
    private TextView mText;
    private final int mIconCheckedId;
    private View mRedDot;

    public CustomTabBtn(Context context) {
        this(context, null);
    }

    public CustomTabBtn(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTabBtn(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TabButton);
        // Comes from the tbn_icon_array_id attribute. Like every resource id read here, it is 0
        // when the attribute is missing.
        mIconCheckedId = array.getResourceId(R.styleable.TabButton_tbn_icon_array_id, 0);
        mIconNormalId = array.getResourceId(R.styleable.TabButton_tbn_icon_normal_id, 0);
        mTip = array.getString(R.styleable.TabButton_tbn_tip);
        // getDimension already returns pixels, truncated here to an int. onFinishInflate therefore
        // applies the value with COMPLEX_UNIT_PX, so it is not scaled a second time.
        mTextSize = (int) array.getDimension(R.styleable.TabButton_tbn_text_size, 0f);
        mTextColorChecked = array.getColor(R.styleable.TabButton_tbn_text_color_checked, 0);
        mTextColorUnChecked = array.getColor(R.styleable.TabButton_tbn_text_color_unchecked, 0);
        mChecked = array.getBoolean(R.styleable.TabButton_tbn_checked, false);
        // Every value is copied into fields first, because the TypedArray must not be read after
        // recycle.
        array.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        // Inflated without attaching, so the views can be set up first and added once by the
        // addView at the end of this method.
        View inflate = LayoutInflater.from(mContext).inflate(com.zaltavia.activity.R.layout.v_lt_bar, this, false);
        mImg = inflate.findViewById(com.zaltavia.activity.R.id.imageview);
        mLottieAnimationView = inflate.findViewById(com.zaltavia.activity.R.id.lav_loading);
        mText = inflate.findViewById(com.zaltavia.activity.R.id.textview);
        mRedDot = inflate.findViewById(com.zaltavia.activity.R.id.red_dot);

        RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) mImg.getLayoutParams();
        // The layout editor uses the local dp2px, which returns its input, so the preview draws 26
        // px. At runtime DpUtil converts 26 dp for the device density.
        if (isInEditMode()) {
            imgParams.width = dp2px(26);
            imgParams.height = dp2px(26);
        } else {
            imgParams.width = DpUtil.dp2px(26);
            imgParams.height = DpUtil.dp2px(26);
        }
        mImg.setLayoutParams(imgParams);
        if (mChecked) {
            // The Lottie view is hidden in both states, so only the static image is ever visible
            // here.
            mLottieAnimationView.setVisibility(View.GONE);
            mImg.setImageDrawable(ContextCompat.getDrawable(mContext, mIconCheckedId));
        } else {
            mLottieAnimationView.setVisibility(View.GONE);
            if (isInEditMode()) {
                // In the editor the normal icon is set by resource id rather than through
                // ContextCompat.
                mImg.setImageResource(mIconNormalId);
            } else {
                mImg.setImageDrawable(ContextCompat.getDrawable(mContext, mIconNormalId));
            }
        }
        mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mText.setText(mTip);
        mText.setTextColor(mChecked ? mTextColorChecked :mTextColorUnChecked);
        mText.getPaint().setFakeBoldText(true);
        this.addView(inflate);
    }

    public View getRedDotView() {
        return mRedDot;
    }

    /**
     * onFinishInflate must have run first, because mImg's layout params are read before any null
     * check. Both branches reset the 26 dp size, show the image and hide the Lottie view. Only the
     * icon and the text color differ.
     */
    public void setChecked(boolean isChecked) {
        RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) mImg.getLayoutParams();
        this.mChecked = isChecked;
        if (isChecked) {
            imgParams.width = DpUtil.dp2px(26);
            imgParams.height = DpUtil.dp2px(26);
            mImg.setLayoutParams(imgParams);
            if (mText != null) {
                mText.setTextColor(mTextColorChecked);
            }
            if (mImg != null) {
                mImg.setVisibility(View.VISIBLE);
                mImg.setImageDrawable(ContextCompat.getDrawable(mContext, mIconCheckedId));
            }
            if (mLottieAnimationView != null) {
                mLottieAnimationView.setVisibility(View.GONE);
            }
        } else {
            imgParams.width = DpUtil.dp2px(26);
            imgParams.height = DpUtil.dp2px(26);
            mImg.setLayoutParams(imgParams);
            if (mText != null) {
                mText.setTextColor(mTextColorUnChecked);
            }
            if (mImg != null) {
                mImg.setVisibility(View.VISIBLE);
                mImg.setImageDrawable(ContextCompat.getDrawable(mContext, mIconNormalId));
            }
            if (mLottieAnimationView != null) {
                mLottieAnimationView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Before onFinishInflate the Lottie field is null and this does nothing. Otherwise it stops a
     * running animation and then clears any view Animation.
     */
    public void cancelAnim(){
        if (mLottieAnimationView != null) {
            if (mLottieAnimationView.isAnimating()) {
                mLottieAnimationView.cancelAnimation();
            }
            mLottieAnimationView.clearAnimation();
        }
    }

    /**
     * Returns its input unchanged and is used only in edit mode, so the preview treats dp as px.
     */
    private int dp2px(int dpVal) {
        return dpVal;
    }
}
