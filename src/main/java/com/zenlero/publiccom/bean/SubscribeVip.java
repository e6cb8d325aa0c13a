package com.zenlero.publiccom.bean;

/**
 * One VIP subscription of /Djusers/gearpaylist "subscribelist".
 */
public class SubscribeVip {
    public String product_id;
    public String title;
    public String describes;
    public String price;
}
