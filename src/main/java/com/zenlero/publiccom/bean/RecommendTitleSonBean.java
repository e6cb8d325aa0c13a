package com.zenlero.publiccom.bean;

/**
 * A sub-category chip. select is local: 1 marks the chosen chip.
 */
public class RecommendTitleSonBean {
    public String id;
    public String name;
    public int select;
}
