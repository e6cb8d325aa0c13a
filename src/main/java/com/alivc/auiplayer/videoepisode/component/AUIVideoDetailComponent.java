/*
 * Shows a drama's title and description in a layout inflated into this frame. All three
 * constructors run the same init, so binding exists before initData is called. initData only
 * writes the two texts and may be called again to rebind.
 */
package com.alivc.auiplayer.videoepisode.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alivc.auiplayer.videoepisode.data.AUIEpisodeData;
import com.alivc.auiplayer.videoepisode.databinding.IlrViewVideoDetailBinding;

/**
 * Drama name and description over the video.
 */
public class AUIVideoDetailComponent extends FrameLayout {
    private IlrViewVideoDetailBinding binding;

    public AUIVideoDetailComponent(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AUIVideoDetailComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AUIVideoDetailComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        binding = IlrViewVideoDetailBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * data.title holds what the activity copied from the server's name field; a null string leaves
     * the TextView empty.
     */
    public void initData(AUIEpisodeData data) {
        binding.tvUserNick.setText(data.title);
        binding.tvDescription.setText(data.describes);
    }
}
