// Stand-in for the BillingEasy billing service (com.gopay, Google Play billing): the callback of
// its one-off queries (see module.billing.java.BillingEasy).
package com.gopay.lib.pay.base.listener;

import com.gopay.lib.pay.base.info.BillingEasyResult;

public interface EasyCallBack<T> {
    void callback(BillingEasyResult result, T t);
}
