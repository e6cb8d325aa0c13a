package com.zenlero.publiccom.bean;

/**
 * EventBus event after a drama changed (e.g. collected); var is the reply data holding "djdata".
 */
public class RefreshBean {
    public String var;

    public RefreshBean(String var) {
        this.var = var;
    }
}
