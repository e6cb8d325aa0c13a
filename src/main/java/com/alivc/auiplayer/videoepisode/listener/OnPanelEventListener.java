package com.alivc.auiplayer.videoepisode.listener;

import com.alivc.player.videolist.auivideolistcommon.bean.AUIEpisodeVideoInfo;

/**
 * Taps in the episode panel.
 */
public interface OnPanelEventListener {

    void onItemClicked(AUIEpisodeVideoInfo videoInfo);
}
