/*
 * Shared purchase-update listener with an empty body, so any purchase changes reported to it are
 * ignored. The single INSTANCE avoids creating a listener each time one is needed.
 */
package app.handlers;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class SplashCallback implements PurchasesUpdatedListener {
    public static final SplashCallback INSTANCE = new SplashCallback();

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
    }
}
