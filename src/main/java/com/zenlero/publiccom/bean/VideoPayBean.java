package com.zenlero.publiccom.bean;

/**
 * One episode of RecommendListBean.detailsList. numid is the 1-based episode number.
 */
public class VideoPayBean {
    public String id;
    public int numid;
    public String url;//视频地址
    public int islock;//1 需解锁
}
