// Stand-in for the BillingEasy billing service (com.gopay, Google Play billing): the result of a
// billing call. The service can't be had here; see module.billing.java.BillingEasy.
package com.gopay.lib.pay.base.info;

public class BillingEasyResult {

    public enum State {
        SUCCESS, CANCEL, ERROR_OWNED
    }

    public final boolean isSuccess;
    public final int responseCode;
    public final String responseMsg;
    public final State state;

    public BillingEasyResult(boolean isSuccess, int responseCode, String responseMsg, State state) {
        this.isSuccess = isSuccess;
        this.responseCode = responseCode;
        this.responseMsg = responseMsg;
        this.state = state;
    }
}
