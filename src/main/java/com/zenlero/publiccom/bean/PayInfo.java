package com.zenlero.publiccom.bean;

/**
 * One coin package of /Djusers/gearpaylist "paylist". select is local: 1 marks the chosen package.
 */
public class PayInfo {
    public String product_id;
    public int coin;//到账金币
    public String price;//价格文字
    public String tips;//优惠角标文字，空则不显示
    public int select;
}
