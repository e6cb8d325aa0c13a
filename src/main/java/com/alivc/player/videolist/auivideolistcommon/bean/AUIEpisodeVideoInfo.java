package com.alivc.player.videolist.auivideolistcommon.bean;

import java.io.Serializable;

/**
 * One episode of a drama as the player shows it. videoId is the 1-based episode number, the one the
 * server calls videoid.
 */
public class AUIEpisodeVideoInfo implements Serializable {

    public int videoId;//集数，从1开始
    public String url;//视频地址
    public int islock;//1 需解锁

    public int getId() {
        return videoId;
    }
}
