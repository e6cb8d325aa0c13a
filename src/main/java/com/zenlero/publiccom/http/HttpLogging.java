/*
 * Times and logs HTTP calls as an OkHttp interceptor. The level is volatile, so it can be changed
 * from any thread, and each intercept reads it once, so any one call is either passed straight
 * through or logged in full.
 */
package com.zenlero.publiccom.http;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp interceptor that logs each exchange under tag: nothing at NONE; method, URL, status and
 * time at BASIC.
 */
public class HttpLogging implements Interceptor {

    public enum Level {
        NONE, BASIC
    }

    private final String tag;
    private volatile Level printLevel = Level.NONE;

    public HttpLogging(String tag) {
        this.tag = tag;
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        // nanoTime measures elapsed time regardless of wall-clock changes; the span covers the
        // rest of the chain until proceed returns, and the body is not read here.
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long ms = (System.nanoTime() - start) / 1000000L;
        Log.d(tag, request.method() + " " + request.url() + " -> " + response.code() + " (" + ms + "ms)");
        return response;
    }
}
