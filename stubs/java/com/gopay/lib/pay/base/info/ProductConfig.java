// Stand-in for the BillingEasy billing service (com.gopay, Google Play billing): a product
// registered with BillingEasy.addProductConfig, its type and product code.
package com.gopay.lib.pay.base.info;

public class ProductConfig {
    private final String type;
    private final String code;

    public ProductConfig(String type, String code) {
        this.type = type;
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public String getCode() {
        return code;
    }
}
