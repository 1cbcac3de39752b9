/*
 * Connection listener for the billing client. When setup finishes with an OK code, it starts an
 * asynchronous query of subscription purchases, and SubscriptionStatusListener receives the result
 * and stores the flag.
 */
package app.handlers;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import kotlin.jvm.internal.Intrinsics;

public final class BillingConnectionListener implements BillingClientStateListener {
    public final BillingClient billingClient;

    public BillingConnectionListener(BillingClient billingClient) {
        this.billingClient = billingClient;
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Only logs; no reconnect is attempted from here.
        Log.e("SubTest", "Disconnect");
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Any other response code starts no query, so the stored status keeps its last value.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            this.billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, SubscriptionStatusListener.INSTANCE);
        }
    }
}
