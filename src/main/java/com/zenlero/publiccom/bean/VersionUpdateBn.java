package com.zenlero.publiccom.bean;

/**
 * Reply of /Djusers/toupdate; also posted empty as the "check for update" event.
 */
public class VersionUpdateBn {
    public String title;
    public String content;
    public String link;//商店链接，空则无更新
    public int isforce;//1 强制更新
}
