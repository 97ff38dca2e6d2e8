// Stand-in for the Play Billing Library, which no registry here serves. No store and no payment
// can be reached on this machine, so it answers unpaid: the connection sets up, a purchases query
// finds only what the store records (nothing, unless test code put a purchase there), and a
// purchase flow takes no payment.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    public static final class BillingResponse {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    /** What the store records as bought on this device. Only test code adds to it. */
    static final List<Purchase> storeRecords = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                stateListener.onBillingSetupFinished(BillingResponse.OK);
            }
        });
    }

    public void endConnection() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> owned = new ArrayList<>();
        for (Purchase purchase : storeRecords) {
            if (skuType.equals(purchase.getType())) {
                owned.add(purchase);
            }
        }
        return new Purchase.PurchasesResult(owned);
    }

    /**
     * Ends later on the main thread. No payment can be taken here, so the flow ends bought only
     * when the store records the item by then; otherwise it ends as the user cancelling it.
     */
    public int launchBillingFlow(Activity activity, final BillingFlowParams params) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Purchase purchase : queryPurchases(params.getSkuType()).getPurchasesList()) {
                    if (purchase.getSku().equals(params.getSku())) {
                        listener.onPurchasesUpdated(BillingResponse.OK, Collections.singletonList(purchase));
                        return;
                    }
                }
                listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
            }
        });
        return BillingResponse.OK;
    }
}
