package com.android.billingclient.api;

/**
 * Test code's hand on the billing stand-in's store records: the one way to make an item paid.
 */
public final class TestStore {
    private TestStore() {
    }

    public static void buy(String sku) {
        BillingClient.storeRecords.add(new Purchase(sku, BillingClient.SkuType.INAPP));
    }

    public static void clear() {
        BillingClient.storeRecords.clear();
    }
}
