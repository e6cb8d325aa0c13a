// Stand-in for OkGo 3.x's com.lzy.okgo.callback.AbsCallback: the callback of a request. All
// methods but convertResponse run on the Android main thread, in the order onStart, then
// onSuccess or onError, then onFinish.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    /**
     * Runs on the HTTP thread with the raw reply; what it returns becomes the body handed to
     * onSuccess, and what it throws goes to onError.
     */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }
}
