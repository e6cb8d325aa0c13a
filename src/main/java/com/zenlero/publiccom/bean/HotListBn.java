package com.zenlero.publiccom.bean;

/**
 * Item type of GooglePayPt.upLoadData, which does nothing yet; it has no fields.
 */
public class HotListBn {
}
