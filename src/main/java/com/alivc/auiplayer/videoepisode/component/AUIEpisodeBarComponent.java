/*
 * Shows an episode series title in a bar. Each constructor inflates a layout into this frame and
 * caches its title view, and initData then copies the title from the supplied data.
 */
package com.alivc.auiplayer.videoepisode.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alivc.auiplayer.videoepisode.R;
import com.alivc.auiplayer.videoepisode.data.AUIEpisodeData;

/**
 * Bar组件
 */
public class AUIEpisodeBarComponent extends FrameLayout {
    private TextView mTitleTextView;

    public AUIEpisodeBarComponent(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AUIEpisodeBarComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AUIEpisodeBarComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // All three constructors call init, so mTitleTextView is set before initData can run.
        View root = LayoutInflater.from(context).inflate(R.layout.ilr_view_episode_bar, this);
        mTitleTextView = root.findViewById(R.id.tv_title);
    }

    public void initData(AUIEpisodeData data) {
        // A null data clears the title to an empty string instead of throwing.
        mTitleTextView.setText(data != null ? data.title : "");
    }
}
