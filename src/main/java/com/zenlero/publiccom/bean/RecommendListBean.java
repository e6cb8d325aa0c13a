package com.zenlero.publiccom.bean;

import java.util.List;

/**
 * One drama as listed by /Djdrama/listdata, /Djdrama/browselist and /Djconsumer/adlist
 * ("djdata"); passed to the player as Gson JSON in the extra "json".
 */
public class RecommendListBean {
    public String id;
    public String name;
    public String imgs;//封面
    public String describes;//描述
    public int iscollect;//1是收藏， 0是未收藏
    public int detailsNum;//剧集面板每页集数
    public List<VideoPayBean> detailsList;//剧集
}
