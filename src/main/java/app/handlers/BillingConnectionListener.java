package app.handlers;

import android.util.Log;

import m3.np0;

public final class BillingConnectionListener implements w1.d_2 {
    public final w1.b_2 billingClient;

    public BillingConnectionListener(w1.b_2 billingClient) {
        this.billingClient = billingClient;
    }

    @Override
    public void b() {
        Log.e("SubTest", "Disconnect");
    }

    @Override
    public void a(w1.f_2 billingResult) {
        np0.d(billingResult, "billingResult");
        if (billingResult.a == 0) {
            this.billingClient.b("subs", SubscriptionStatusListener.INSTANCE);
        }
    }
}
