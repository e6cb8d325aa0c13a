/*
 * Shows the collect toggle for a drama: the icon reflects data.iscollect, and taps on the like
 * area go to a listener the caller supplies. The component keeps no state of its own, so after a
 * collect changes iscollect the caller must call initData again for the icon to follow.
 */
package com.alivc.auiplayer.videoepisode.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alivc.auiplayer.videoepisode.R;
import com.alivc.auiplayer.videoepisode.data.AUIEpisodeData;
import com.alivc.auiplayer.videoepisode.databinding.IlrViewVideoInteractiveBinding;

/**
 * The collect button beside the video; its icon shows whether the drama is collected.
 */
public class AUIVideoInteractiveComponent extends FrameLayout {
    private IlrViewVideoInteractiveBinding binding;

    public AUIVideoInteractiveComponent(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AUIVideoInteractiveComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AUIVideoInteractiveComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        binding = IlrViewVideoInteractiveBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void initData(AUIEpisodeData data, OnClickListener onCollect) {
        // Only the value 1 counts as collected; any other value shows the plain icon.
        binding.ivCollect.setImageResource(data.iscollect == 1 ? R.drawable.ic_interface_like_click : R.drawable.ic_interface_like);
        // The listener goes on layoutLike rather than the icon, so the whole area takes taps; each
        // call replaces the previous listener.
        binding.layoutLike.setOnClickListener(onCollect);
    }
}
