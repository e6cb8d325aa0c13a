// Stand-in for the BillingEasy billing service (com.gopay, Google Play billing): a purchase, the
// registered products it is for, and the store's own purchase record (GoogleBillingPurchase).
package com.gopay.lib.pay.base.info;

import java.util.List;

public class PurchaseInfo {
    private final List<ProductConfig> productList;
    private final GoogleBillingPurchase googleBillingPurchase;

    public PurchaseInfo(List<ProductConfig> productList, GoogleBillingPurchase googleBillingPurchase) {
        this.productList = productList;
        this.googleBillingPurchase = googleBillingPurchase;
    }

    public List<ProductConfig> getProductList() {
        return productList;
    }

    public GoogleBillingPurchase getGoogleBillingPurchase() {
        return googleBillingPurchase;
    }

    public String getOrderId() {
        return googleBillingPurchase.getOrderId();
    }

    public String getPurchaseToken() {
        return googleBillingPurchase.getPurchaseToken();
    }

    /** Valid while the store still holds it (not consumed). */
    public boolean isValid() {
        return true;
    }

    /** Only subscriptions and non-consumables are acknowledged; every product here is consumable. */
    public boolean isAcknowledged() {
        return false;
    }

    /** The store's purchase record; purchase state 1 is purchased (paid), 2 pending. */
    public static class GoogleBillingPurchase {
        private final String orderId;
        private final String purchaseToken;
        private final String obfuscatedAccountId;
        private final List<String> skus;
        private final int purchaseState;

        public GoogleBillingPurchase(String orderId, String purchaseToken, String obfuscatedAccountId,
                                     List<String> skus, int purchaseState) {
            this.orderId = orderId;
            this.purchaseToken = purchaseToken;
            this.obfuscatedAccountId = obfuscatedAccountId;
            this.skus = skus;
            this.purchaseState = purchaseState;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPurchaseToken() {
            return purchaseToken;
        }

        public String getObfuscatedAccountId() {
            return obfuscatedAccountId;
        }

        public List<String> getSkus() {
            return skus;
        }

        public int getPurchaseState() {
            return purchaseState;
        }
    }
}
