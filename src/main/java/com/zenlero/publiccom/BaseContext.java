package com.zenlero.publiccom;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.zenlero.publiccom.http.HttpClientUtil;
import com.zenlero.publiccom.tool.NetworkMonitor;

/**
 * Application base: shared settings, the API host and the start of the key-value store, the HTTP
 * client and the network monitor.
 */
public class BaseContext extends Application {

    public static BaseContext sInstance;
    public static Gson gson = new Gson();
    /**
     * 广告ID，读取失败时为设备ID（StartMainActivity 设置）
     */
    public static String GAID = "";
    /**
     * API server, ending in "/"; from the setting (System property) "serhost".
     */
    public static String SERHOST;
    public static final String MD5KEY = "apidj-sign-key-2024";
    public static final String MD5ID = "apidj-sign-iv-2024";
    public static String GIF_PATH = "";
    public static final String FACEBOOK_KEY_ID = "000000000000000";
    public static final String FACEBOOK_SECRET = "00000000000000000000000000000000";

    /**
     * From the deep link that opened StartMainActivity: drama, episode number and source.
     */
    public String djid = "";
    public String videoid = "";
    public String source = "";

    public static BaseContext getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        SERHOST = System.getProperty("serhost", "http://localhost:8080/");
        GIF_PATH = getCacheDir().getPath() + "/loading.gif";
        MMKV.initialize(this);
        // On a device utilcode's own provider does this; library providers are not merged here.
        Utils.init(this);
        HttpClientUtil.getInstance().init();
        NetworkMonitor.start(this);
    }

    /**
     * versionName of this package, "" if it cannot be read.
     */
    public String getVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isApkInDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
