/*
 * Wraps a BillingClient for one activity and reports purchase success through one Runnable.
 * startServiceConnection stores that Runnable, connects, and runs it when setup returns OK. After
 * launchBillingFlow, the client calls onPurchasesUpdated, which runs the same Runnable when the
 * result is OK and a purchase list is present, and otherwise shows a toast. destroy ends the
 * connection.
 */
package com.jalmerio.arduinobluetoothcontroller.billing;

import android.app.Activity;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Owns the billing connection of one activity. The Runnable given to startServiceConnection runs
 * once the connection is set up, and again after each purchase flow that ends with the item bought.
 */
public class BillingManager implements PurchasesUpdatedListener {

    private final Activity activity;
    private final BillingClient billingClient;
    /**
     * Set only by startServiceConnection, so that call has to come before any purchase flow ends;
     * otherwise onPurchasesUpdated would have no Runnable to run.
     */
    private Runnable purchasesChanged;

    public BillingManager(Activity activity) {
        this.activity = activity;
        billingClient = BillingClient.newBuilder(activity).setListener(this).build();
    }

    public void startServiceConnection(final Runnable executeOnSuccess) {
        purchasesChanged = executeOnSuccess;
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                if (responseCode == BillingClient.BillingResponse.OK) {
                    executeOnSuccess.run();
                }
            }
        });
    }

    public Purchase.PurchasesResult getInAPPPurchases() {
        return billingClient.queryPurchases(BillingClient.SkuType.INAPP);
    }

    public void startPurchaseFlow(String sku, String billingType) {
        BillingFlowParams params = BillingFlowParams.newBuilder().setSku(sku).setType(billingType).build();
        billingClient.launchBillingFlow(activity, params);
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // A cancelled or failed flow, or an OK result with a null list, ends in the toast.
        // ApplicationListActivityTest checks this exact text.
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
            purchasesChanged.run();
        } else {
            Toast.makeText(activity, "The purchase was not completed", Toast.LENGTH_SHORT).show();
        }
    }

    public void destroy() {
        billingClient.endConnection();
    }
}
