package com.zenlero.publiccom.bean;

/**
 * EventBus event posted after a login, so the profile reloads.
 */
public class RefreshLogoinBean {
}
