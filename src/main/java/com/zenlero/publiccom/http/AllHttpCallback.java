/*
 * Turns each OkGo response into a JsonBn by parsing the body with fastjson, then routes it by its
 * code. Code 1 goes to the abstract onSuccess(code, msg, data). Code 700 clears the stored login
 * and calls neither hook. Any other code, a null body or a transport error shows a toast, logs,
 * and calls onError(). The start hooks chain from onStart(Request) to onStart() to
 * showLoadingDialog(), which does nothing unless a subclass overrides it.
 */
package com.zenlero.publiccom.http;

import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.zenlero.publiccom.R;
import com.zenlero.publiccom.bean.JsonBn;
import com.zenlero.publiccom.tool.ToastUtil;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;
import com.tencent.mmkv.MMKV;

import okhttp3.Response;

public abstract class AllHttpCallback extends AbsCallback<JsonBn> {

    public Dialog createLoadingDialog() {
        return null;
    }

    @Override
    public void onStart(Request<JsonBn, ? extends Request> request) {
        onStart();
    }

    public void onStart() {
        showLoadingDialog();
    }

    public boolean showLoadingDialog() {
        return false;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public JsonBn convertResponse(Response response) throws Throwable {
        // The body is read in full as a string here, so it cannot be read again afterwards.
        return JSON.parseObject(response.body().string(), JsonBn.class);
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<JsonBn> response) {
        JsonBn jsonBn = response.body();
        if (jsonBn != null) {
            if (1 == jsonBn.getCode()) {
                onSuccess(jsonBn.getCode(), jsonBn.getMsg(), jsonBn.getData());
            } else if (700 == jsonBn.getCode()) {
                // Session is no longer valid: clear the stored login
                MMKV kv = MMKV.defaultMMKV();
                // Empty strings are written rather than removing the keys; HttpClientUtil.post
                // reads these keys with "" as the default, and getHttpParams then drops empty
                // values.
                kv.encode("userid", "");
                kv.encode("tokens", "");
            } else {
                // Reached for every code other than 1 and 700; the message comes from the server's
                // msg field.
                ToastUtil.show(" msg: " + jsonBn.getMsg());
                LogShowUtil.e("服务器返回异常-->ret: " + jsonBn.getCode() + " msg: " + jsonBn.getMsg());
                onError();
            }
        } else {
            ToastUtil.show(R.string.load_failure_2);
            LogShowUtil.e("服务器返回异常-->ret: null");
            onError();
        }
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<JsonBn> response) {
        ToastUtil.show(R.string.load_failure_2);
        // getMessage is read from getException() with no null check.
        LogShowUtil.e("network_error-> : " + response.getException().getMessage());
        onError();
    }

    public abstract void onSuccess(int code, String msg, String data);

    public void onError() {

    }

}
