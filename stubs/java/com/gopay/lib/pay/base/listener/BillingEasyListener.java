// Stand-in for the BillingEasy billing service (com.gopay, Google Play billing): the listener that
// receives its events (see module.billing.java.BillingEasy).
package com.gopay.lib.pay.base.listener;

import com.gopay.lib.pay.base.info.BillingEasyResult;
import com.gopay.lib.pay.base.info.ProductInfo;
import com.gopay.lib.pay.base.info.PurchaseHistoryInfo;
import com.gopay.lib.pay.base.info.PurchaseInfo;

import java.util.List;

public interface BillingEasyListener {
    void onConnection(BillingEasyResult result);

    void onDisconnected();

    void onQueryProduct(BillingEasyResult result, List<ProductInfo> info);

    void onPurchases(BillingEasyResult result, List<PurchaseInfo> info);

    void onQueryOrder(BillingEasyResult result, String type, List<PurchaseInfo> info);

    void onQueryOrderHistory(BillingEasyResult result, String type, List<PurchaseHistoryInfo> info);
}
