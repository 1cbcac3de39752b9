/*
 * Receives the result of the subscription query started by BillingConnectionListener and records
 * it as the boolean status in AppPreferences.sharedPreferences. Purchases are scanned in order by
 * their first product id. A match with caption1, caption2 or caption3 stores true and stops the
 * scan, while any other purchase stores false and the scan continues. A non-OK response, a null
 * list or an empty list writes nothing, so the previous status stays.
 */
package app.handlers;

import android.content.SharedPreferences;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import prefs.AppPreferences;

public final class SubscriptionStatusListener implements PurchasesResponseListener {
    public static final SubscriptionStatusListener INSTANCE = new SubscriptionStatusListener();

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        String tag;
        SharedPreferences appPreferences;
        Intrinsics.checkNotNullParameter(billingResult, "billingResult1");
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            int otherPurchases = 0;
            for (Object item : list) {
                Purchase purchase = (Purchase) item;
                // Only the first product id of each purchase is compared, and tag tracks the id
                // being tested so it becomes the log tag on a match.
                Object product = purchase.getSkus().get(0);
                tag = "caption1";
                if (!Intrinsics.areEqual(product, "caption1")) {
                    Object product2 = purchase.getSkus().get(0);
                    tag = "caption2";
                    if (!Intrinsics.areEqual(product2, "caption2")) {
                        Object product3 = purchase.getSkus().get(0);
                        tag = "caption3";
                        if (!Intrinsics.areEqual(product3, "caption3")) {
                            // A non-matching purchase writes false, but a later match in the same
                            // list overwrites it with true.
                            Log.e("caption4", "no subscribe");
                            SharedPreferences sharedPreferences = AppPreferences.sharedPreferences;
                            // AppPreferences.sharedPreferences must already be set, or this
                            // throws.
                            Intrinsics.checkNotNull(sharedPreferences);
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putBoolean("status", false);
                            // commit writes synchronously, so false is stored before the next
                            // purchase is examined.
                            edit.commit();
                            otherPurchases++;
                            continue;
                        }
                    }
                }
                // Reached on a match; tag holds the matched id, so the log is filed under it.
                Log.e(tag, Intrinsics.stringPlus(purchase.toString(), ""));
                appPreferences = AppPreferences.sharedPreferences;
                Intrinsics.checkNotNull(appPreferences);
                SharedPreferences.Editor editor = appPreferences.edit();
                editor.putBoolean("status", true);
                editor.commit();
                // The first match ends the scan. For example, purchases [other, caption2] store
                // false and then true, and true remains.
                return;
            }
        }
    }
}
