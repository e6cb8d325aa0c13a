/*
 * Plain holder for one third-party sign-in: account type, the provider's open id, nickname and
 * avatar. Each is read and written through a getter and setter pair with no checks, so a null or
 * empty value passes through unchanged.
 */
package com.zenlero.publiccom.bean;

/**
 * Third-party account handed to /Djlogin/tologin.
 */
public class LoginDataBn {
    private String type;
    private String openID;
    private String nickName;
    private String avatar;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOpenID() {
        return openID;
    }

    public void setOpenID(String openID) {
        this.openID = openID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
