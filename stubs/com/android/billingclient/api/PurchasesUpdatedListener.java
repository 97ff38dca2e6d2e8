// Stand-in for the Play Billing Library, which no registry here serves.
package com.android.billingclient.api;

import java.util.List;

/**
 * Told on the main thread how a purchase flow ended; purchases is null when nothing was bought.
 */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
