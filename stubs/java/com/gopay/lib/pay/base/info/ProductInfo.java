// Stand-in for the BillingEasy billing service (com.gopay, Google Play billing): a product's store
// details, as handed to BillingEasyListener.onQueryProduct (which this stand-in never calls).
package com.gopay.lib.pay.base.info;

public class ProductInfo {
    private final String code;
    private final String price;

    public ProductInfo(String code, String price) {
        this.code = code;
        this.price = price;
    }

    public String getCode() {
        return code;
    }

    public String getPrice() {
        return price;
    }
}
