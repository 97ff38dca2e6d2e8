// Stand-in for the Play Billing Library, which no registry here serves.
package com.android.billingclient.api;

import java.util.List;

/**
 * One bought item.
 */
public class Purchase {
    private final String sku;
    private final String type;

    Purchase(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    String getType() {
        return type;
    }

    public static class PurchasesResult {
        private final List<Purchase> purchasesList;

        PurchasesResult(List<Purchase> purchasesList) {
            this.purchasesList = purchasesList;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
