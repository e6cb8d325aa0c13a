/*
 * Wraps the BillingEasy library to buy consumable in-app products, report each completed purchase
 * to the server, and consume it only after the server accepts it. The constructor configures the
 * library and registers one listener, and pay registers the product as "inapp-consumable" before
 * starting the purchase. Purchase and order-query events reach the inner listener, whose
 * utilPurchase builds a one-element JSON array for each purchased consumable and sends it through
 * notifyGoogles. On server code 1, notifyGoogles consumes each string the server returns.
 * queryHistory sends every locally found consumable order in the same format, and utilPurchase
 * also calls it when the store says the item is already owned.
 */
package com.zenlero.publiccom.tool;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlero.publiccom.R;
import com.zenlero.publiccom.bean.HotListBn;
import com.zenlero.publiccom.http.AllHttpCallback;
import com.zenlero.publiccom.http.PublicHttpTool;
import com.gopay.lib.pay.base.info.BillingEasyResult;
import com.gopay.lib.pay.base.info.ProductConfig;
import com.gopay.lib.pay.base.info.ProductInfo;
import com.gopay.lib.pay.base.info.PurchaseHistoryInfo;
import com.gopay.lib.pay.base.info.PurchaseInfo;
import com.gopay.lib.pay.base.listener.BillingEasyListener;
import com.gopay.lib.pay.base.listener.EasyCallBack;
import com.gopay.module.billing.java.BillingEasy;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * 谷歌支付
 */

public class GooglePayPt {
    /**
     * Log tag, used both by log() at error level and by the direct debug logs in utilPurchase.
     */
    private static final String TAG = "GooglePayPt";
    private Activity mActivity;
    private String mProductId;
    private InjectPayCallback mInjectPayCallback;
    /**
     * One listener instance is kept so that release removes the same object that the constructor
     * added.
     */
    private final MyBillingEasyListener mBillingEasyListener = new MyBillingEasyListener();

    public GooglePayPt(Activity activity) {
        // Auto-consume is turned off below so that consumables are consumed only after the server
        // confirms them in notifyGoogles.
        mActivity = new WeakReference<>(activity).get();
        //设置日志开关
        BillingEasy.setDebug(true);
        //是否自动消费，仅针对消耗型商品
        BillingEasy.setAutoConsume(false);
        //是否自动确认，仅针对非消耗型商品和订阅商品
        BillingEasy.setAutoAcknowledge(true);
        //新增监听
        BillingEasy.addListener(mBillingEasyListener);
        BillingEasy.init(mActivity);
    }

    public void setPayCallback(InjectPayCallback callback) {
        // May stay null; notifyGoogles checks it before calling onSuccess.
        this.mInjectPayCallback = callback;
    }

    //调用内购
    public void pay(String gieftId, String goodsId) {
        // gieftId becomes the product id registered and bought; goodsId is passed through
        // unchanged as the serialNo argument of purchase.
        mProductId = gieftId;
        initGooglePay(goodsId);
    }

    public int jumpSource_TYPE = -1;

    private void initGooglePay(String serialNo) {
        // Registering the product with the "inapp-consumable" type is what sends its result into
        // the consumable branch of utilPurchase.
        BillingEasy.addProductConfig("inapp-consumable", mProductId);
        BillingEasy.purchase(mActivity, mProductId, serialNo);
    }

    public void openByBrowser(String url) {
        final Intent intent = new Intent();//创建Intent对象
        intent.setAction(Intent.ACTION_VIEW);//为Intent设置动作
        intent.setData(Uri.parse(url));//为Intent设置数据
        //7.1及以上指定系统浏览器打开
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N_MR1) {
            intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
        }
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Without that browser, the device's default one opens the page.
            intent.setComponent(null);
            mActivity.startActivity(intent);
        }
    }

    //通知服务器
    private void notifyGoogles(String data, boolean isReturn, boolean isShowMsg) {
        // The payload is a JSON array of {productId, purchaseToken, sn} objects; only the response
        // code and its "list" field are used.
        PublicHttpTool.googlepaySuccess(data, new AllHttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String list) {
                // Only code 1 counts as success; any other code shows a toast and consumes
                // nothing, so the purchase stays unconsumed.
                if (code == 1) {
                    if (mInjectPayCallback != null){
                        mInjectPayCallback.onSuccess();
                    }
                    ToastUtil.show(mActivity.getResources().getString(R.string.pay_suc));
                    // Example: a response of {"list":["t1","t2"]} leads to consume("t1") and then
                    // consume("t2").
                    JSONObject jsonObject1 = JSON.parseObject(list);
                    String json = JsonObjectKeyUtil.getJsonString(jsonObject1, "list");
                    List<String> dataList = JSON.parseArray(json, String.class);
                    consumeGoods(dataList);
                } else {
                    ToastUtil.show(mActivity.getResources().getString(R.string.coin_no_updata_tips4));
                }
            }
        });
    }

    //消耗订单
    private void consumeGoods(List<String> dataList){
        // Consumes in list order; an empty list consumes nothing.
        for (int i = 0; i < dataList.size(); i++) {
            BillingEasy.consume(dataList.get(i));
        }
    }

    private static void log(String msg) {
        Log.e(TAG, msg);
    }

    public void queryHistory(final boolean isShow) {
        // Gathers the consumable orders the library reports and sends them all to the server in
        // one request.
        BillingEasy.queryOrderAsync("inapp-consumable", new EasyCallBack<List<PurchaseInfo>>() {
            @Override
            public void callback(BillingEasyResult result, List<PurchaseInfo> purchaseHistoryInfo) {
                // The array is built by hand; every element except the last gets a trailing comma.
                // Example with two orders:
                // [{"productId":"A","purchaseToken":"x","sn":"s"},{"productId":"B","purchaseToken":"y","sn":"t"}].
                // The "productId" key holds the order id, and requireNonNull throws if an order
                // has no Google purchase.
                String payload = "[";
                for (int i = 0; i < purchaseHistoryInfo.size(); i++) {
                    if (i != purchaseHistoryInfo.size() - 1) {
                        payload = payload + "{\"productId\":\"" +
                                purchaseHistoryInfo.get(i).getOrderId() + "\",\"purchaseToken\":\"" +
                                purchaseHistoryInfo.get(i).getPurchaseToken() + "\",\"sn\":\"" +
                                Objects.requireNonNull(purchaseHistoryInfo.get(i)
                                        .getGoogleBillingPurchase()).getObfuscatedAccountId() + "\"},";
                    } else {
                        payload = payload + "{\"productId\":\"" +
                                purchaseHistoryInfo.get(i).getOrderId() + "\",\"purchaseToken\":\"" +
                                purchaseHistoryInfo.get(i).getPurchaseToken() + "\",\"sn\":\"" +
                                Objects.requireNonNull(purchaseHistoryInfo.get(i)
                                        .getGoogleBillingPurchase()).getObfuscatedAccountId() + "\"}";
                    }
                }
                payload = payload + "]";
                // With no orders the "[]" payload is not sent; only an explicit user query
                // (isShow) shows the nothing-to-update toast.
                if (purchaseHistoryInfo.size() > 0) {
                    notifyGoogles(payload, false, isShow);
                } else if (isShow) {
                    ToastUtil.show(mActivity.getResources().getString(R.string.coin_no_updata_tips2));
                }
            }
        });
    }

    /**
     * 释放
     */
    public void release() {
        mActivity = null;
        mInjectPayCallback = null;
        // The listener is removed here because the constructor added it, so it stops receiving
        // billing events after release.
        BillingEasy.removeListener(mBillingEasyListener);
    }

    private class MyBillingEasyListener implements BillingEasyListener {
        //内购服务已连接监听。
        @Override
        public void onConnection(BillingEasyResult result) {
            // Connection state is only logged; purchases do not wait for this event.
            log("内购服务已连接:" + result.isSuccess + ":responseCode=" + result.responseCode + ",responseMsg=" + result.responseMsg);
        }

        //内购服务已断开监听。
        @Override
        public void onDisconnected() {
            log("内购服务已断开");
        }

        //查询商品信息监听
        @Override
        public void onQueryProduct(BillingEasyResult result, List<ProductInfo> info) {
            log("查询商品信息:" + result.isSuccess);
            StringBuilder text = new StringBuilder();
            for (ProductInfo i : info) {
                text.append(String.format(Locale.getDefault(), "%s , %s\n", i.getCode(), i.getPrice()));
            }
            if (!text.toString().isEmpty()) {
                log(text.toString());
            }
        }

        //有效订单监听
        @Override
        public void onPurchases(BillingEasyResult result, List<PurchaseInfo> info) {
            // Both onPurchases and onQueryOrder pass their result to utilPurchase, so fresh
            // purchases and queried orders are reported to the server the same way.
            utilPurchase(result, info);
            log("购买商品:" + result.isSuccess);
            StringBuilder text = new StringBuilder();
            for (PurchaseInfo i : info) {
                for (ProductConfig config : i.getProductList()) {
                    text.append(String.format(Locale.getDefault(), "%s:%s\n", config.getCode(), i.getOrderId()));
                }
            }
            if (!text.toString().isEmpty()) {
                log(text.toString());
            }
        }

        //查询订单监听
        @Override
        public void onQueryOrder(BillingEasyResult result, String type, List<PurchaseInfo> info) {
            utilPurchase(result, info);
            log("查询有效订单:" + result.isSuccess);
            StringBuilder text = new StringBuilder();
            for (PurchaseInfo i : info) {
                for (ProductConfig config : i.getProductList()) {
                    text.append(String.format(Locale.getDefault(), "%s:%s\n", config.getCode(), i.getOrderId()));
                }
            }
            if (!text.toString().isEmpty()) {
                log(text.toString());
            }
        }

        //查询历史订单监听
        @Override
        public void onQueryOrderHistory(BillingEasyResult result, String type, List<PurchaseHistoryInfo> info) {
            log("查询历史订单:" + result.isSuccess);
            StringBuilder text = new StringBuilder();
            for (PurchaseHistoryInfo i : info) {
                for (ProductConfig config : i.getProductList()) {
                    text.append(String.format(Locale.getDefault(), "%s:%s\n", config.getCode(), i.getPurchaseToken()));
                }
            }
            if (!text.toString().isEmpty()) {
                log(text.toString());
            }
        }

        /**
         * On success, each valid purchase is checked per product config: a purchased consumable
         * (state 1) goes to the server, other states are only logged, and unacknowledged
         * subscription or non-consumable items are acknowledged. On failure with ERROR_OWNED,
         * queryHistory(false) resends pending orders. CANCEL is checked after either branch and
         * clears the registered product configs.
         */
        private void utilPurchase(BillingEasyResult result, List<PurchaseInfo> info) {
            if (result.isSuccess) {
                for (PurchaseInfo i : info) {
                    if (i.isValid()) {
                        // 有效订单
                        for (ProductConfig config : i.getProductList()) {
                            String type = config.getType();
                            // A null type is skipped here, because a switch on a null String would
                            // throw a NullPointerException.
                            if (type == null) {
                                continue;
                            }
                            switch (type) {
                                case "inapp-consumable":
                                    StringBuilder text = new StringBuilder();
                                    PurchaseInfo.GoogleBillingPurchase purchase = i.getGoogleBillingPurchase();
                                    if (purchase != null){
                                        switch (purchase.getPurchaseState()) {
                                            // 已购买
                                            case 1:
                                                text.append("购买成功:");
                                                if (purchase.getOrderId() == null){
                                                    // This is a return, not a break, so a purchase
                                                    // without an order id ends the whole method,
                                                    // skipping the remaining purchases and the CANCEL
                                                    // check.
                                                    return;
                                                }
                                                Log.d(TAG,purchase.getObfuscatedAccountId());
                                                // Same element format as queryHistory, wrapped as a
                                                // one-element array.
                                                String data = "[{\"productId\":\"" +
                                                        purchase.getOrderId() + "\",\"purchaseToken\":\"" +
                                                        purchase.getPurchaseToken() + "\",\"sn\":\"" +
                                                        purchase.getObfuscatedAccountId() + "\"}]";
                                                notifyGoogles(data, true, false);
                                                text.append(String.format(Locale.getDefault(), "%s \n", purchase.getSkus()));
                                                Log.d(TAG, text.toString());
                                                // This break leaves only the state switch, so the
                                                // skus are appended again after it.
                                                break;
                                            default:
                                                text.append("暂未支付:");
                                        }
                                        // Runs for every state, so a state-1 purchase logs its
                                        // skus twice.
                                        text.append(String.format(Locale.getDefault(), "%s \n", purchase.getSkus()));
                                    } else {
                                        ToastUtil.show("购买失败，请联系客服");
                                    }
                                    Log.d(TAG, text.toString());
                                    break;
                                case "subs":
                                case "inapp-non-consumable":
                                    // Acknowledge only when still unacknowledged; these types are
                                    // also auto-acknowledged by the constructor setting.
                                    if (!i.isAcknowledged()){
                                        // 不可复用或订阅商品，未确认时进行确认
                                        BillingEasy.acknowledge(i.getPurchaseToken());
                                    }
                                    break;
                            }
                        }
                    }
                }
            } else {
                if (result.state == BillingEasyResult.State.ERROR_OWNED) {
                    // 本地已有订单，重新查询并通知服务器
                    queryHistory(false);
                }
            }
            if (result.state == BillingEasyResult.State.CANCEL) {
                BillingEasy.cleanProductConfig();
                ToastUtil.show("取消支付");
            }
        }
    }

    //暂无处理
    private void upLoadData(List<HotListBn> list, int deductType) {
    }

}
