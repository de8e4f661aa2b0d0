// Stand-in for the Play Billing library's Purchase: one owned product, its token and whether it is acknowledged.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    private final String productType;
    private final List<String> products;
    private final String purchaseToken;
    private volatile boolean acknowledged;

    /**
     * A purchase that a test hands to {@link BillingClient#addPurchase(Purchase)}.
     *
     * @param productType "inapp" or "subs"
     */
    public Purchase(String productType, String productId, String purchaseToken) {
        this.productType = productType;
        // Always holds one product id, unlike a library purchase, which may list several.
        this.products = Collections.singletonList(productId);
        this.purchaseToken = purchaseToken;
    }

    String getProductType() {
        return productType;
    }

    void acknowledge() {
        acknowledged = true;
    }

    /** The product ids. */
    public List<String> b() {
        return products;
    }

    /** The purchase token. */
    public String c() {
        return purchaseToken;
    }

    /** Whether the purchase is acknowledged. */
    public boolean f() {
        return acknowledged;
    }

    @Override
    public String toString() {
        return "Purchase{type=" + productType + ", products=" + products + ", token=" + purchaseToken
                + ", acknowledged=" + acknowledged + "}";
    }
}
