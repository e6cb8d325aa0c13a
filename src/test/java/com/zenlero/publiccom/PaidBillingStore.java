/*
 * Holds billing purchases in memory. purchase records each one as held, owned returns a copy of
 * the held list, and consume moves a token from held to consumed. Order numbers continue from held
 * plus consumed, so the first order is GPA.test-1.
 */
package com.zenlero.publiccom;

import com.gopay.lib.pay.base.info.PurchaseInfo;
import com.gopay.module.billing.java.BillingEasy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Test-only billing store (installed with BillingEasy.setStore): every purchase is paid at once
 * and held until consumed.
 */
public class PaidBillingStore implements BillingEasy.Store {
    public final List<PurchaseInfo.GoogleBillingPurchase> held = new ArrayList<>();
    public final List<String> consumed = new ArrayList<>();

    @Override
    public PurchaseInfo.GoogleBillingPurchase purchase(String productId, String obfuscatedAccountId) {
        int n = held.size() + consumed.size() + 1;
        PurchaseInfo.GoogleBillingPurchase p = new PurchaseInfo.GoogleBillingPurchase("GPA.test-" + n,
                "token-" + obfuscatedAccountId, obfuscatedAccountId, Collections.singletonList(productId), 1);
        held.add(p);
        return p;
    }

    @Override
    public List<PurchaseInfo.GoogleBillingPurchase> owned() {
        return new ArrayList<>(held);
    }

    @Override
    public void consume(String purchaseToken) {
        // The token depends only on the account id, so every held purchase of that account is
        // removed.
        held.removeIf(p -> p.getPurchaseToken().equals(purchaseToken));
        consumed.add(purchaseToken);
    }
}
