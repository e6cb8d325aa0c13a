/*
 * Launch screen that stores deep-link parameters in the shared BaseContext. A worker thread then
 * picks the app and request language, resolves an advertising identifier, and loads public
 * settings and then the user profile, caching both in MMKV. Control runs from initView to the
 * worker thread, then the public-config callback, then start() and the user-info callback. Every
 * callback outcome shown opens MainActivity and finishes this screen. A failed config request
 * skips start(), so the user profile is not refreshed on that launch. The connectivity observer
 * only shows a toast and never holds up this chain.
 */
package com.priretec.video;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlero.publiccom.BaseContext;
import com.zenlero.publiccom.bean.JsonBn;
import com.zenlero.publiccom.bsAt.BaseAt;
import com.zenlero.publiccom.http.AllHttpCallback;
import com.zenlero.publiccom.http.HttpClientUtil;
import com.zenlero.publiccom.http.PublicHttpTool;
import com.zenlero.publiccom.tool.JsonObjectKeyUtil;
import com.zenlero.publiccom.tool.LanguageUtil;
import com.zenlero.publiccom.tool.NetworkMonitor;
import com.blankj.utilcode.util.DeviceUtils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.lzy.okgo.model.Response;
import com.zaltavia.activity.main.MainActivity;
import com.priretec.video.databinding.ActivityStartMainBinding;
import com.tencent.mmkv.MMKV;

public class StartMainActivity extends BaseAt<ActivityStartMainBinding> {
/**
 * Default MMKV store shared by the worker thread and the HTTP callbacks. initView assigns it
 * before starting the thread; if it were assigned later, those reads and writes would hit null.
 */
MMKV mmkv;
    @Override
    protected ActivityStartMainBinding getViewBinding(LayoutInflater inflater) {
        return ActivityStartMainBinding.inflate(inflater);
    }
    @Override
    protected void initView() {
        // Deep link priretec://video?djid=&videoid=&source=: the drama to continue, the source.
        Uri deepLink = getIntent().getData();
        // getQueryParameter returns null for an absent key. A link missing djid, videoid or source
        // therefore overwrites the earlier BaseContext value with null.
        if (deepLink != null) {
            BaseContext.getInstance().djid = deepLink.getQueryParameter("djid");
            BaseContext.getInstance().videoid = deepLink.getQueryParameter("videoid");
            BaseContext.getInstance().source = deepLink.getQueryParameter("source");
        }
        NetworkMonitor.getIsConnected().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isConnected) {
                // A null value counts as disconnected, so an unset state also shows the
                // load-failure toast.
                if (isConnected == null || !isConnected) {
                    // 网络未连接
                    Toast.makeText(StartMainActivity.this, getString(com.zenlero.publiccom.R.string.load_failure_3), Toast.LENGTH_SHORT).show();
                }
            }
        });
           mmkv = MMKV.defaultMMKV();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String current_language = mmkv.decodeString("current_language", "");
                // resolutionType is reset to "0" on every launch, whatever was stored before.
                mmkv.encode("resolutionType", "0");
                // With no saved choice, the system language is used and goes through the same
                // mapping below.
                if (TextUtils.isEmpty(current_language)) {
                    current_language = LanguageUtil.getSystemLanguage();
                }
                // The three known codes map to short request codes (zhCN to cn, enWW to en, zhTW
                // to tw), while the UI gets the full code. Any other value is passed unchanged to
                // both.
                switch (current_language) {
                    case "zhCN":
                        HttpClientUtil.getInstance().setLanguage("cn");
                        LanguageUtil.setLanguage(StartMainActivity.this, "zhCN");
                        break;
                    case "enWW":
                        HttpClientUtil.getInstance().setLanguage("en");
                        LanguageUtil.setLanguage(StartMainActivity.this, "enWW");
                        break;
                    case "zhTW":
                        HttpClientUtil.getInstance().setLanguage("tw");
                        LanguageUtil.setLanguage(StartMainActivity.this, "zhTW");
                        break;
                    default:
                        HttpClientUtil.getInstance().setLanguage(current_language);
                        LanguageUtil.setLanguage(StartMainActivity.this, current_language);
                        break;
                }
                try {
                    // AdvertisingIdClient must not be called on the main thread, hence the worker
                    // thread. Any failure falls back to a device identifier, and the config
                    // request runs either way.
                    final AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(StartMainActivity.this);
                    BaseContext.GAID = adInfo.getId();
                    boolean isLAT = adInfo.isLimitAdTrackingEnabled();
                    Log.d("GAID", "GAID: " + BaseContext.GAID);
                    Log.d("GAID", "LimitAdTracking: " + isLAT);
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseContext.GAID = DeviceUtils.getUniqueDeviceId();
                }
                // The user-info request is started only from this success path, after the four
                // config strings are stored.
                PublicHttpTool.getpublic_config(new AllHttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        JSONObject dataToJSONObject = JSON.parseObject(data);
                        String privacy = JsonObjectKeyUtil.getJsonString(dataToJSONObject, "privacy");
                        mmkv.encode("privacy", privacy);
                        String user = JsonObjectKeyUtil.getJsonString(dataToJSONObject, "user");
                        mmkv.encode("user", user);
                        String recharge = JsonObjectKeyUtil.getJsonString(dataToJSONObject, "recharge");
                        mmkv.encode("recharge", recharge);
                        String rechargeexplain = JsonObjectKeyUtil.getJsonString(dataToJSONObject, "rechargeexplain");
                        mmkv.encode("rechargeexplain", rechargeexplain);
                        start();
                    }
                    @Override
                    public void onError(Response<JsonBn> response) {
                        super.onError(response);
                        MainActivity.StartJump(StartMainActivity.this);
                        finish();
                    }
                });
            }
        }).start();
    }
    /**
     * Fetches the user profile, stores the raw JSON plus autolock and isvip, then opens
     * MainActivity. On error it opens MainActivity without touching those cached values, so the
     * ones from an earlier launch remain.
     */
    public void start() {
        PublicHttpTool.getUsersinfo(new AllHttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                JSONObject dataToJSONObject = JSON.parseObject(data);
                mmkv.encode("userjson", data);
                mmkv.encode("autolock", JsonObjectKeyUtil.getJsonInteger(dataToJSONObject, "autolock"));
                mmkv.encode("isvip", JsonObjectKeyUtil.getJsonInteger(dataToJSONObject, "isvip"));
                MainActivity.StartJump(StartMainActivity.this);
                finish();
            }

            @Override
            public void onError() {
                super.onError();
                MainActivity.StartJump(StartMainActivity.this);
                finish();
            }
        });
    }
    @Override
    protected void initData() {

    }
}
