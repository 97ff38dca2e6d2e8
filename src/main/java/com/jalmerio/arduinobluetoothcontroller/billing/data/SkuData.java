/*
 * Immutable pairing of a product identifier with its billing type; both are set once in the
 * constructor and only read afterwards.
 */
package com.jalmerio.arduinobluetoothcontroller.billing.data;

public class SkuData {
    private final String sku;
    private final String billingType;

    public SkuData(String sku, String billingType) {
        this.sku = sku;
        this.billingType = billingType;
    }

    public String getSku() {
        return sku;
    }

    public String getBillingType() {
        return billingType;
    }
}
