/*
 * Builds one shared OkHttpClient, hands it to OkGo, and offers factory methods that return tagged
 * GET and POST request builders. init must run first, because it sets mmkv, which the signed post
 * reads, and the client that cancel uses. The signed post merges the caller's params with session
 * and device fields. getHttpParams orders them, builds an MD5 sign over the Base64 of the joined
 * values, and encrypts the whole map as JSON. Only sign_sign and sign_data are sent. The language
 * from setLanguage is added to every request except get(url).
 */
package com.zenlero.publiccom.http;

import android.util.Base64;
import android.util.Log;

import com.zenlero.publiccom.BaseContext;
import com.zenlero.publiccom.bean.JsonBn;
import com.zenlero.publiccom.tool.ApiCrypterUtil;
import com.zenlero.publiccom.tool.MD5Util;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.lzy.okgo.cookie.store.SPCookieStore;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mmkv.MMKV;

import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class HttpClientUtil {

    private static HttpClientUtil sInstance;
    /**
     * Milliseconds; used for the connect, read and write timeouts alike, so each phase gets 5 s.
     */
    private static final int TIMEOUT = 5000;
    private final String sHeader = "api";
    /**
     * Static, so every init call reconfigures this same dispatcher.
     */
    private static final Dispatcher dispatcher = new Dispatcher();

    /**
     * Null until init runs; the signed post dereferences it.
     */
    MMKV mmkv;
    private OkHttpClient mOkHttpClient;
    private String mHttpUrl;
    /**
     * Null until setLanguage is called; it is sent as the "language" value.
     */
    private String mLanguage;

    private HttpClientUtil() {
    }

    /**
     * Double-checked: the lock is taken only while the instance is still null.
     */
    public static HttpClientUtil getInstance() {
        if (sInstance == null) {
            synchronized (HttpClientUtil.class) {
                if (sInstance == null) {
                    sInstance = new HttpClientUtil();
                }
            }
        }
        return sInstance;
    }

    public void init() {
        mmkv = MMKV.defaultMMKV();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS);
        builder.readTimeout(TIMEOUT, TimeUnit.MILLISECONDS);
        builder.writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS);
        builder.cookieJar(new CookieJarImpl(new SPCookieStore(BaseContext.sInstance)));
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(BaseContext.sInstance)));
        builder.cookieJar(new CookieJarImpl(new MemoryCookieStore()));
        // Combined with setRetryCount(1) below, OkGo allows one retry on top of OkHttp's own
        // connection retry.
        builder.retryOnConnectionFailure(true);

        HttpLogging httpLogging = new HttpLogging("http");
        httpLogging.setPrintLevel(HttpLogging.Level.NONE);
        builder.addNetworkInterceptor(httpLogging);

        // Raised this high, the dispatcher's request limits are in practice never reached, so
        // queuing is left to the callers.
        dispatcher.setMaxRequests(100000);
        dispatcher.setMaxRequestsPerHost(50000);//同域访问信号量
        builder.dispatcher(dispatcher);


        mOkHttpClient = builder.build();
        OkGo.getInstance().init(BaseContext.sInstance)
                .setOkHttpClient(mOkHttpClient)               //建议设置OkHttpClient，不设置将使用默认的
                .setCacheMode(CacheMode.NO_CACHE)     //统一的请求缓存模式
                .setRetryCount(1);
    }

    public GetRequest<JsonBn> get(String serviceName, String tag) {
        // Each call overwrites the shared mHttpUrl; the URL becomes SERHOST + "api?service=" +
        // serviceName.
        mHttpUrl = BaseContext.SERHOST + "api";
        GetRequest<JsonBn> request = OkGo.<JsonBn>get(mHttpUrl + "?" + "service=" + serviceName)
                .headers("Connection", "keep-alive")
                .tag(tag)
                .params("language", mLanguage);
        return request;
    }

    public GetRequest<JsonBn> get(String url, String serviceName, String tag) {
        // url and serviceName are joined with no separator, so "x/" and "info" give "x/info".
        GetRequest<JsonBn> request = OkGo.<JsonBn>get(url + serviceName)
                .headers("Connection", "keep-alive")
                .tag(tag)
                .params("language", mLanguage);

        return request;
    }

    public PostRequest<JsonBn> post(String serviceName, String tag) {
        mHttpUrl = BaseContext.SERHOST + "api";
        PostRequest<JsonBn> request = OkGo.<JsonBn>post(mHttpUrl + "?" + "service=" + serviceName)
                .headers("Connection", "keep-alive")
                .tag(tag)
                .params("language", mLanguage);
        return request;
    }

    public PostRequest<JsonBn> post(String serviceName, Map<String, Object> params, String tag) {
        // Unlike the other posts, serviceName is appended straight after "api" with no
        // "?service=", so "info" gives SERHOST + "apiinfo"; the name also travels inside the
        // params.
        mHttpUrl = BaseContext.SERHOST + "api" + serviceName;
        Log.e("mUrl", "mUrl = " + mHttpUrl + " ** serviceName = " + serviceName);

        // A non-null map from the caller is changed in place by the puts below.
        if (params == null) {
            params = new HashMap<>();
        }
        //返回一个表单HttpParams类方法loadParams获取加密signData 第第三方url的请求数据
        params.put("userid", mmkv.decodeString("userid", ""));
        params.put("tokens", mmkv.decodeString("tokens", ""));
        params.put("a_v", BaseContext.getInstance().getVersion());
        params.put("aps", "android");
        params.put("language", mLanguage);
        params.put("service", serviceName);
        params.put("device", BaseContext.GAID);
        params.put("package", BaseContext.getInstance().getPackageName());
        // Only the output of getHttpParams is sent, so none of the plain params appear in the
        // form.
        PostRequest<JsonBn> request = OkGo.<JsonBn>post(mHttpUrl)
                .headers("Connection", "keep-alive")
                .tag(tag)
                .params(getHttpParams(sHeader, params));
        return request;
    }

    public GetRequest get(String url) {
        // Raw type, with no tag and no language param, so cancel(tag) cannot reach it.
        GetRequest request = OkGo.get(url)
                .headers("Connection", "keep-alive");
        return request;
    }

    public void cancel(String tag) {
        // Works on the client built in init, so init must have run.
        OkGo.cancelTag(mOkHttpClient, tag);
    }

    public void setLanguage(String la) {
        mLanguage = la;
    }

    /**
     * 用于信任所有证书
     */
    private static class TrustAllCerts implements X509TrustManager {

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    private static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{new TrustAllCerts()}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssfFactory;
    }

    //<------------------处理sign 字段------------------->
    //处理sign字段
    public HttpParams getHttpParams(String sHeader, Map<String, Object> params) {
        HttpParams loadParams = new HttpParams();

        Random random = new Random();
        // rand is 0 to 9; an even value sorts keys ascending and an odd one descending, and that
        // order fixes the value order in the sign string. sign_rand carries the choice along with
        // the data.
        int rand = random.nextInt(10);
        Map<String, Object> map = new TreeMap<>((o1, o2) -> {
            if (rand % 2 == 0) {
                return o1.compareTo(o2);
            } else {
                return o2.compareTo(o1);
            }
        });

        // These fixed fields go in first, so caller params with the same keys overwrite them.
        map.put("sign_rand", String.valueOf(rand));//表示0-9的随机数
        map.put("sign_djaction", "apidj");
        map.put("sign_action", "apidj");
        map.put("sign_key", BaseContext.MD5KEY);//表示底层接口的key
        if (params != null && !params.isEmpty()) {//加入其他的键值对
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        //时间
        map.put("sign_time", String.valueOf(System.currentTimeMillis() / 1000L));
        Iterator<String> iterator = map.keySet().iterator();
        StringBuilder signBeforeBuilder = new StringBuilder();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = map.get(key);
            if (LogShowUtil.sDebug) {
                LogShowUtil.e("加密前key---value--->" + key + "=" + value);
            }
            // Null, "" and "<null>" values are removed through the iterator, so they drop out of
            // both the sign and the JSON payload. Example, ascending: {a="x", b="", c="y"} yields
            // the sign string "xy" and a map without b.
            if (value == null || "".equals(value) || "<null>".equals(value)) {
                iterator.remove();
            } else {
                // Only values are appended, with no keys or separators.
                signBeforeBuilder.append(value);
            }
        }
        if (LogShowUtil.sDebug) {
            LogShowUtil.e("加密前sign=" + signBeforeBuilder.toString());
        }
        // Base64.DEFAULT inserts line breaks, which are stripped before hashing; getBytes uses the
        // platform default charset.
        String signBeforeStr = Base64.encodeToString(signBeforeBuilder.toString().getBytes(), Base64.DEFAULT).replace("\n", "");
        loadParams.put("sign_sign", MD5Util.MD5(signBeforeStr));

        LogShowUtil.e("加密后sign=" + MD5Util.MD5(signBeforeStr));
        JSONObject jsonObject = new JSONObject(map);
        if (LogShowUtil.sDebug) {
            LogShowUtil.e("加密前data=" + jsonObject);
        }
        String encrypt = null;

        try {
            // The key argument is the MD5 of MD5KEY; the third argument is characters 8 to 23, 16
            // in all, of the MD5 of MD5ID. A null MD5 result raises an exception that is caught
            // below.
            String substring = Objects.requireNonNull(MD5Util.MD5(BaseContext.MD5ID)).substring(8, 24);
            encrypt = ApiCrypterUtil.encryptByteToHex(jsonObject.toString(), MD5Util.MD5(BaseContext.MD5KEY), substring);
        } catch (Exception e) {
            // On any failure encrypt stays null, and sign_data is still put with that null.
            e.printStackTrace();
        }
        loadParams.put("sign_data", encrypt);
        LogShowUtil.e("加密后data=", String.valueOf(encrypt));
        return loadParams;
    }
}
