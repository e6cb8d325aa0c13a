package com.alivc.auiplayer.videoepisode.data;

import com.alivc.player.videolist.auivideolistcommon.bean.AUIEpisodeVideoInfo;

import java.io.Serializable;
import java.util.List;

public class AUIEpisodeData implements Serializable {

    public String id;//ID
    public String title;//标题
    public String describes;//描述
    public String imgs;//封面
    public int iscollect; //1是收藏， 0是未收藏
    public int detailsNum;//剧集总数
    public List<AUIEpisodeVideoInfo> list;

    //集数从0开始计算
    public static int getEpisodeIndex(AUIEpisodeData data, AUIEpisodeVideoInfo videoInfo) {
        // Returns -1 for null data, a null video, or a null or empty list. Episode indexes start
        // at 0.
        if (data == null || videoInfo == null || data.list == null || data.list.size() == 0) {
            return -1;
        }
        for (AUIEpisodeVideoInfo item : data.list) {
            // Matches by reference, so an equal but separate copy of an entry is not found.
            if (item == videoInfo) {
                return data.list.indexOf(item);
            }
        }
        return - 1;
    }

    /**
     * Returns the entry at the zero-based episode index, the one whose videoId is one higher: 0
     * finds videoId 1. Returns null when nothing matches.
     */
    public static AUIEpisodeVideoInfo getEpisodeInfo(AUIEpisodeData data, int index) {
        if (data == null ) {
            return null;
        }
        if (data.list == null || data.list.size() == 0) {
            return null;
        }
        for (AUIEpisodeVideoInfo item : data.list) {
            if ((index+1) == item.videoId) {
                return item;
            }
        }
        return null;
    }
}
