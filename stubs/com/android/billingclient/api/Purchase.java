// Stand-in for Play Billing's Purchase: a subscription held by the stand-in store (see PlayStoreStandIn).
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    private final String sku;
    private final String purchaseToken;
    private final boolean acknowledged;

    /**
     * Built from sku, token and flag, with no purchase JSON or signature, unlike the library's
     * public Purchase(json, signature) constructor.
     */
    Purchase(String sku, String purchaseToken, boolean acknowledged) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.acknowledged = acknowledged;
    }

    public List<String> getSkus() {
        return Collections.singletonList(sku);
    }

    /** The store here holds only completed purchases, never pending ones. */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    @Override
    public String toString() {
        return "Purchase. sku: " + sku + ", token: " + purchaseToken + ", acknowledged: " + acknowledged;
    }

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }
}
