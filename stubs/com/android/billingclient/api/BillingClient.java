// Stand-in for the Play Billing library's BillingClient. There is no store: it connects at once,
// holds no purchases (the user has not paid) and every purchase flow ends as cancelled. Only a
// test's own call to addPurchase can give it a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import billing.AcknowledgeListener;
import billing.AcknowledgeParams;
import billing.ConnectionListener;
import billing.PurchaseQueryListener;
import billing.PurchaseQueryParams;
import billing.PurchaseUpdateListener;

public final class BillingClient {
    /**
     * Static and never cleared, so a purchase added in one test remains for later tests.
     */
    private static final List<Purchase> purchases = new ArrayList<>();

    private final PurchaseUpdateListener listener;

    private BillingClient(PurchaseUpdateListener listener) {
        this.listener = listener;
    }

    /** Test hook: the only way a purchase gets into the stand-in. */
    public static void addPurchase(Purchase purchase) {
        synchronized (purchases) {
            purchases.add(purchase);
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchaseUpdateListener listener;

        private Builder() {
        }

        /** Enables pending purchases; the stand-in has none. */
        public Builder b() {
            return this;
        }

        public Builder setListener(PurchaseUpdateListener listener) {
            this.listener = listener;
            return this;
        }

        /** Builds the client. */
        public BillingClient a() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    /**
     * Calls back before returning, unlike the library, which reports setup later.
     */
    public void startConnection(ConnectionListener connectionListener) {
        connectionListener.onSetupFinished(new BillingResult(0, ""));
    }

    public void queryPurchasesAsync(PurchaseQueryParams params, PurchaseQueryListener queryListener) {
        List<Purchase> owned = new ArrayList<>();
        synchronized (purchases) {
            for (Purchase purchase : purchases) {
                if (purchase.getProductType().equals(params.getProductType())) {
                    owned.add(purchase);
                }
            }
        }
        queryListener.onQueryResult(new BillingResult(0, ""), owned);
    }

    public void acknowledgePurchase(AcknowledgeParams params, AcknowledgeListener ackListener) {
        synchronized (purchases) {
            for (Purchase purchase : purchases) {
                if (purchase.c().equals(params.getPurchaseToken())) {
                    purchase.acknowledge();
                    ackListener.onAcknowledged(new BillingResult(0, ""));
                    return;
                }
            }
        }
        ackListener.onAcknowledged(new BillingResult(8, "Item not owned"));
    }

    /**
     * Starts buying a product. No store exists to pay in, so the flow ends as cancelled by the
     * user (code 1) with no purchases, which is also what it returns.
     */
    public BillingResult launchPurchase(Activity activity, String productId) {
        BillingResult result = new BillingResult(1, "No store is available to buy " + productId);
        listener.onPurchasesUpdated(result, Collections.emptyList());
        return result;
    }
}
