// Stand-in for the BillingEasy billing service (com.gopay, Google Play billing), which can't be had
// here. What the store answers comes from a replaceable hook, BillingEasy.Store, whose default
// answers unpaid: a purchase ends with nothing paid and no purchase is ever held. Only test code
// installs another store (setStore). Events reach the listeners on the main thread, as from the
// real service.
package com.gopay.module.billing.java;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.gopay.lib.pay.base.info.BillingEasyResult;
import com.gopay.lib.pay.base.info.ProductConfig;
import com.gopay.lib.pay.base.info.PurchaseInfo;
import com.gopay.lib.pay.base.listener.BillingEasyListener;
import com.gopay.lib.pay.base.listener.EasyCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingEasy {

    /** The store behind the service. */
    public interface Store {
        /** Runs the purchase flow; returns the purchase made, or null when nothing was paid. */
        PurchaseInfo.GoogleBillingPurchase purchase(String productId, String obfuscatedAccountId);

        /** The purchases held and not yet consumed. */
        List<PurchaseInfo.GoogleBillingPurchase> owned();

        void consume(String purchaseToken);
    }

    /** The default store: nothing is ever paid, so nothing is held. */
    private static final Store UNPAID = new Store() {
        @Override
        public PurchaseInfo.GoogleBillingPurchase purchase(String productId, String obfuscatedAccountId) {
            return null;
        }

        @Override
        public List<PurchaseInfo.GoogleBillingPurchase> owned() {
            return Collections.emptyList();
        }

        @Override
        public void consume(String purchaseToken) {
        }
    };

    private static Store store = UNPAID;
    private static final List<BillingEasyListener> listeners = new ArrayList<>();
    /** Registered products by code; registering a code again replaces it. */
    private static final Map<String, ProductConfig> productConfigs = new LinkedHashMap<>();

    /** For tests only; null puts back the unpaid default. */
    public static void setStore(Store s) {
        store = s == null ? UNPAID : s;
    }

    /** Logging switch; this stand-in logs nothing. */
    public static void setDebug(boolean debug) {
    }

    /** The app passes false and consumes after its server's answer; this stand-in never consumes on its own. */
    public static void setAutoConsume(boolean autoConsume) {
    }

    /** Only subscriptions and non-consumables are acknowledged, and none are sold here. */
    public static void setAutoAcknowledge(boolean autoAcknowledge) {
    }

    public static void acknowledge(String purchaseToken) {
    }

    public static void addListener(BillingEasyListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(BillingEasyListener listener) {
        listeners.remove(listener);
    }

    /** Connects to the store; the listeners hear of it. */
    public static void init(Activity activity) {
        post(() -> {
            for (BillingEasyListener l : new ArrayList<>(listeners)) {
                l.onConnection(new BillingEasyResult(true, 0, "OK", BillingEasyResult.State.SUCCESS));
            }
        });
    }

    public static void addProductConfig(String type, String code) {
        productConfigs.put(code, new ProductConfig(type, code));
    }

    public static void cleanProductConfig() {
        productConfigs.clear();
    }

    /**
     * Buys productId for the account (the app passes its order number). Unpaid, the listeners get
     * a cancelled result (Google's response code 1) and no purchase.
     */
    public static void purchase(Activity activity, String productId, String obfuscatedAccountId) {
        post(() -> {
            PurchaseInfo.GoogleBillingPurchase p = store.purchase(productId, obfuscatedAccountId);
            BillingEasyResult result = p == null
                    ? new BillingEasyResult(false, 1, "unpaid", BillingEasyResult.State.CANCEL)
                    : new BillingEasyResult(true, 0, "OK", BillingEasyResult.State.SUCCESS);
            List<PurchaseInfo> info = p == null ? new ArrayList<>() : Collections.singletonList(wrap(p));
            for (BillingEasyListener l : new ArrayList<>(listeners)) {
                l.onPurchases(result, info);
            }
        });
    }

    /** The purchases still held (only consumables are sold here, the type the app asks for). */
    public static void queryOrderAsync(String type, EasyCallBack<List<PurchaseInfo>> callBack) {
        post(() -> {
            List<PurchaseInfo> info = new ArrayList<>();
            for (PurchaseInfo.GoogleBillingPurchase p : store.owned()) {
                info.add(wrap(p));
            }
            callBack.callback(new BillingEasyResult(true, 0, "OK", BillingEasyResult.State.SUCCESS), info);
        });
    }

    public static void consume(String purchaseToken) {
        store.consume(purchaseToken);
    }

    /** A purchase with the registered products it is for. */
    private static PurchaseInfo wrap(PurchaseInfo.GoogleBillingPurchase p) {
        List<ProductConfig> list = new ArrayList<>();
        for (ProductConfig c : productConfigs.values()) {
            if (p.getSkus().contains(c.getCode())) {
                list.add(c);
            }
        }
        return new PurchaseInfo(list, p);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
