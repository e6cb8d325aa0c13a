package com.zenlero.publiccom.bean;

/**
 * Envelope of every API reply: {code, msg, data}. data keeps the raw JSON text of the payload.
 */
public class JsonBn {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
