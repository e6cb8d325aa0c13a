// Stand-in for the BillingEasy billing service (com.gopay, Google Play billing): a past purchase,
// as handed to BillingEasyListener.onQueryOrderHistory (which this stand-in never calls).
package com.gopay.lib.pay.base.info;

import java.util.List;

public class PurchaseHistoryInfo {
    private final List<ProductConfig> productList;
    private final String purchaseToken;

    public PurchaseHistoryInfo(List<ProductConfig> productList, String purchaseToken) {
        this.productList = productList;
        this.purchaseToken = purchaseToken;
    }

    public List<ProductConfig> getProductList() {
        return productList;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
