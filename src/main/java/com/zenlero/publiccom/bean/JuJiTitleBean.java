package com.zenlero.publiccom.bean;

/**
 * One page tab of the episode panel, e.g. "1-10"; select 1 marks the page shown.
 */
public class JuJiTitleBean {
    public String name;
    public int select;
}
