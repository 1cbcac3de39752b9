// Test hooks of the Play Billing stand-in: the store every BillingClient here talks to. It holds nothing until a test puts it there.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PlayStoreStandIn {
    static final Map<String, SkuDetails> products = new LinkedHashMap<>();
    static final List<Purchase> purchases = new ArrayList<>();
    static boolean purchasesComplete;
    private static int tokenCount;

    private PlayStoreStandIn() {
    }

    /** Empties the store and makes purchase flows cancel again. */
    public static void reset() {
        products.clear();
        purchases.clear();
        purchasesComplete = false;
    }

    public static void addProduct(String sku, String price) {
        products.put(sku, new SkuDetails(sku, price));
    }

    /** An owned subscription, already acknowledged. */
    public static void addPurchase(String sku) {
        purchases.add(new Purchase(sku, newToken(), true));
    }

    /** true: purchase flows complete (a new, unacknowledged purchase); false: the user cancels them. */
    public static void completePurchases(boolean complete) {
        purchasesComplete = complete;
    }

    public static boolean isAcknowledged(String sku) {
        for (Purchase purchase : purchases) {
            if (purchase.getSkus().contains(sku) && purchase.isAcknowledged()) {
                return true;
            }
        }
        return false;
    }

    static Purchase buy(String sku) {
        Purchase purchase = new Purchase(sku, newToken(), false);
        purchases.add(purchase);
        return purchase;
    }

    static boolean acknowledge(String purchaseToken) {
        for (int i = 0; i < purchases.size(); i++) {
            Purchase purchase = purchases.get(i);
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                purchases.set(i, new Purchase(purchase.getSkus().get(0), purchaseToken, true));
                return true;
            }
        }
        return false;
    }

    private static String newToken() {
        tokenCount++;
        return "token-" + tokenCount;
    }
}
