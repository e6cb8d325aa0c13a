// Stand-in for OkGo 3.x's com.lzy.okgo.request.base.Request: gathers url, headers, params and tag,
// then sends the request asynchronously through OkGo's OkHttp client and reports to the callback
// on the Android main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final HttpParams params = new HttpParams();
    private final Headers.Builder headers = new Headers.Builder();
    private Object tag;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.set(key, value);
        return (R) this;
    }

    /**
     * The tag goes onto the OkHttp request, where OkGo.cancelTag finds it.
     */
    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams httpParams) {
        params.put(httpParams);
        return (R) this;
    }

    /**
     * The url and method of the request, with the params put where this kind of request sends them.
     */
    protected abstract okhttp3.Request.Builder newRequestBuilder();

    /**
     * Sends the request without blocking. A connection or read failure is retried
     * OkGo.getRetryCount() times; a reply whose status is not 2xx, or that convertResponse can't
     * convert, goes to onError.
     */
    public void execute(final AbsCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onStart(this);
        } else {
            main.post(() -> callback.onStart(this));
        }
        okhttp3.Request request;
        try {
            request = newRequestBuilder().headers(headers.build()).tag(tag).build();
        } catch (IllegalArgumentException e) {
            deliverError(main, callback, e);
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            private int retriesLeft = OkGo.getInstance().getRetryCount();

            @Override
            public void onFailure(Call call, IOException e) {
                if (retriesLeft > 0 && !call.isCanceled()) {
                    retriesLeft--;
                    call.clone().enqueue(this);
                    return;
                }
                deliverError(main, callback, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    final T body = callback.convertResponse(response);
                    main.post(() -> {
                        callback.onSuccess(Response.success(body));
                        callback.onFinish();
                    });
                } catch (Throwable t) {
                    deliverError(main, callback, t);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliverError(Handler main, AbsCallback<T> callback, Throwable t) {
        main.post(() -> {
            callback.onError(Response.error(t));
            callback.onFinish();
        });
    }
}
