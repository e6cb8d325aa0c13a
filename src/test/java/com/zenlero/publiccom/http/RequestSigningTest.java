/*
 * Robolectric tests that post through HttpClientUtil to a server that TestSupport starts once,
 * with Recorder capturing which AllHttpCallback hooks ran. One test also builds the form by hand
 * with OkHttp: it encrypts the JSON with ApiCrypterUtil under a key and IV taken from MD5 hashes
 * of BaseContext constants, then checks that the sign joined in descending key order is accepted
 * and the ascending one refused. Other tests check that MD5Util's two hash methods agree under
 * concurrent use, that code 700 clears the stored login without calling onSuccess or onError, and
 * that other codes toast the message and call onError.
 */
package com.zenlero.publiccom.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.priretec.video.TestSupport;
import com.tencent.mmkv.MMKV;
import com.zenlero.publiccom.BaseContext;
import com.zenlero.publiccom.R;
import com.zenlero.publiccom.tool.ApiCrypterUtil;
import com.zenlero.publiccom.tool.MD5Util;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests go out signed and encrypted through HttpClientUtil, the server stand-in checks
 * them, and AllHttpCallback sorts the replies by code.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestSigningTest {

    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    static class Recorder extends AllHttpCallback {
        /**
         * code and data stay null unless onSuccess runs, so a null code after a post means
         * onSuccess was never called.
         */
        Integer code;
        String data;
        boolean error;
        /**
         * volatile so the test thread polling in waitFor sees the write from whatever thread runs
         * onFinish.
         */
        volatile boolean finished;

        @Override
        public void onSuccess(int code, String msg, String data) {
            this.code = code;
            this.data = data;
        }

        @Override
        public void onError() {
            error = true;
        }

        @Override
        public void onFinish() {
            finished = true;
        }
    }

    private static Recorder post(String service, Map<String, Object> params) {
        Recorder r = new Recorder();
        HttpClientUtil.getInstance().post(service, params, service).execute(r);
        // Waits up to 10 s for onFinish, which both a success and an error reach in these tests.
        TestSupport.waitFor(() -> r.finished, 10000);
        return r;
    }

    /** Posts sign_data and sign_sign as the app does, bypassing the app's signing. */
    private static int rawPost(String json, String signSign) throws Exception {
        // The key is the MD5 hex of MD5KEY; the IV is the 16 characters at positions 8 to 23 of
        // the MD5 hex of MD5ID.
        String key = MD5Util.MD5(BaseContext.MD5KEY);
        String iv = MD5Util.MD5(BaseContext.MD5ID).substring(8, 24);
        FormBody form = new FormBody.Builder()
                .add("sign_data", ApiCrypterUtil.encryptByteToHex(json, key, iv))
                .add("sign_sign", signSign).build();
        Request request = new Request.Builder().url(BaseContext.SERHOST + "api/Djdrama/catelist").post(form).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Only the reply's code is read; 1 means the request was accepted.
            return JSON.parseObject(response.body().string()).getIntValue("code");
        }
    }

    @Test
    public void signedRequestIsAcceptedAndWrongSignRefused() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("pagenum", 1);
        params.put("searchtxt", "Dragon");
        Recorder r = post("/Djdrama/listdata", params);
        assertEquals(Integer.valueOf(1), r.code);
        assertEquals("The Dragon's Apprentice",
                JSON.parseObject(r.data).getJSONArray("list").getJSONObject(0).getString("name"));

        // sign_rand 1 is odd: the values are joined in descending key order.
        String json = "{\"service\":\"/Djdrama/catelist\",\"sign_rand\":\"1\"}";
        // The sign is the MD5 of the Base64 of the joined values, and descending order puts
        // sign_rand before service, giving "1/Djdrama/catelist".
        String descending = Base64.getEncoder().encodeToString("1/Djdrama/catelist".getBytes());
        String ascending = Base64.getEncoder().encodeToString("/Djdrama/catelist1".getBytes());
        assertEquals(1, rawPost(json, MD5Util.MD5(descending)));
        // The same values joined in ascending order are refused with some code other than 1.
        assertFalse(rawPost(json, MD5Util.MD5(ascending)) == 1);
    }

    @Test
    public void signingHashesStayRightFromSeveralThreadsAtOnce() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(4);
        try {
            List<Future<Boolean>> runs = new ArrayList<>();
            for (int t = 0; t < 4; t++) {
                // Four tasks each hash 2000 strings made distinct by thread name and counter,
                // comparing getMD5 with MD5; any mismatch makes that task return false and fails
                // the test.
                runs.add(pool.submit(() -> {
                    for (int i = 0; i < 2000; i++) {
                        String s = Thread.currentThread().getName() + i;
                        if (!MD5Util.getMD5(s).equals(MD5Util.MD5(s))) {
                            return false;
                        }
                    }
                    return true;
                }));
            }
            for (Future<Boolean> run : runs) {
                assertTrue(run.get());
            }
        } finally {
            pool.shutdown();
            // Runs what the app posted, the network monitor's first value too (see AccountJobsTest).
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void code700ClearsTheStoredLogin() {
        Map<String, Object> params = new HashMap<>();
        params.put("openid", "signing-test");
        params.put("logintype", "facebook");
        params.put("nickname", "测试");
        Recorder login = post("/Djlogin/tologin", params);
        assertEquals(Integer.valueOf(1), login.code);
        JSONObject data = JSON.parseObject(login.data);

        MMKV mmkv = MMKV.defaultMMKV();
        // The real userid with a token altered by a trailing "x", which the server answers with
        // code 700.
        mmkv.encode("userid", data.getString("userid"));
        mmkv.encode("tokens", data.getString("tokens") + "x");
        Recorder r = post("/Djusers/usersinfo", new HashMap<>());
        // With code 700 neither onSuccess nor onError runs.
        assertNull(r.code);
        assertFalse(r.error);
        // Both values are set to empty strings rather than removed, since the "?" default would
        // come back for a missing key.
        assertEquals("", mmkv.decodeString("userid", "?"));
        assertEquals("", mmkv.decodeString("tokens", "?"));
    }

    @Test
    public void otherCodeShowsTheMessageAndCallsOnError() {
        Map<String, Object> params = new HashMap<>();
        params.put("product_id", "no-such-product");
        // An unknown product gets a code other than 1 and 700.
        Recorder r = post("/Djpay/createorder", params);
        assertNull(r.code);
        assertTrue(r.error);
        // The toast may be posted after onFinish, so this waits up to 5 s for it.
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null, 5000);
        Toast toast = ShadowToast.getLatestToast();
        String text = ((TextView) toast.getView().findViewById(R.id.message)).getText().toString();
        // The text is " msg: " followed by the server's message, and a length above 6 proves the
        // message is not empty.
        assertTrue(text, text.startsWith(" msg: ") && text.length() > 6);
    }
}
