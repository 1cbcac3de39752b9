package app.handlers;

import android.content.SharedPreferences;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import m3.np0;
import prefs.AppPreferences;

public final class SubscriptionStatusListener implements PurchasesResponseListener {
    public static final SubscriptionStatusListener INSTANCE = new SubscriptionStatusListener();

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        String tag;
        SharedPreferences appPreferences;
        np0.d(billingResult, "billingResult1");
        if (billingResult.getResponseCode() == 0 && list != null) {
            int i = 0;
            for (Object item : list) {
                Purchase purchase = (Purchase) item;
                Object product = purchase.getSkus().get(0);
                tag = "caption1";
                if (!np0.a(product, "caption1")) {
                    Object product2 = purchase.getSkus().get(0);
                    tag = "caption2";
                    if (!np0.a(product2, "caption2")) {
                        Object product3 = purchase.getSkus().get(0);
                        tag = "caption3";
                        if (!np0.a(product3, "caption3")) {
                            Log.e("caption4", "no subscribe");
                            SharedPreferences sharedPreferences = AppPreferences.sharedPreferences;
                            np0.b(sharedPreferences);
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putBoolean("status", false);
                            edit.commit();
                            i++;
                            continue;
                        }
                    }
                }
                Log.e(tag, np0.f(purchase.toString(), ""));
                appPreferences = AppPreferences.sharedPreferences;
                np0.b(appPreferences);
                SharedPreferences.Editor editor = appPreferences.edit();
                editor.putBoolean("status", true);
                editor.commit();
                return;
            }
        }
    }
}
