// Stand-in for the Play Billing Library, which no registry here serves.
package com.android.billingclient.api;

/**
 * Told on the main thread when the billing connection is set up.
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(int responseCode);
}
