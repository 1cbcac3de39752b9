/*
 * Routes Play Billing callbacks and keyboard content-commit callbacks to the object they serve.
 * One constructor wraps the Subscribe screen for the billing callbacks, and the other wraps a View
 * for the content-commit callback. Every callback casts the single target field back to the type
 * it expects. Purchase queries and purchase updates both end in Subscribe.handlePurchase. An OK
 * acknowledgement marks the user premium in shared preferences, and SKU detail responses become
 * price-updating tasks that run on the UI thread.
 */
package app.handlers;

import android.content.ClipData;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.Toast;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.torrirex.srtvttsubtitlecreation.ui.Subscribe;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import tasks.SecondPlanPriceUpdater;

import prefs.AppPreferences;

public final class BillingCallbacks implements PurchasesUpdatedListener, PurchasesResponseListener, SkuDetailsResponseListener,
        AcknowledgePurchaseResponseListener, InputConnectionCompat.OnCommitContentListener {
    /**
     * Holds either a Subscribe or a View, depending on the constructor. Calling a billing callback
     * on a View-built instance, or onCommitContent on a Subscribe-built one, fails with a
     * ClassCastException.
     */
    public final Object target;

    /**
     * The kind argument is not stored; only the Subscribe screen is kept as the target.
     */
    public BillingCallbacks(Subscribe subscribe, int kind) {
        this.target = subscribe;
    }

    public BillingCallbacks(View view) {
        this.target = view;
    }

    /**
     * Turns content inserted by the keyboard into a ContentInfoCompat and hands it to the target
     * view's receive-content handling. It returns true only when the view consumed all of it,
     * because performReceiveContent returns the unhandled remainder, or null when nothing is left.
     */
    public boolean onCommitContent(InputContentInfoCompat contentInfo, int flags, Bundle bundle) {
        View view = (View) this.target;
        // The permission request and the extra bundle entry apply only on API 25 and up, where the
        // platform InputContentInfo exists, and only when the low flag bit is set.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                contentInfo.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // If the permission cannot be obtained, the content is refused instead of being
                // inserted without read access.
                return false;
            }
            InputContentInfo inputContentInfo = (InputContentInfo) contentInfo.unwrap();
            // The caller's bundle is copied, not edited, before the extra is added.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            // Carries the unwrapped platform InputContentInfo in the extras alongside the content.
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        // The clip holds one item, the content URI, under the description the keyboard supplied;
        // the link URI and extras travel separately on the builder.
        ClipData clipData = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.getContentUri()));
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD);
        builder.setLinkUri(contentInfo.getLinkUri());
        builder.setExtras(bundle);
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        Subscribe subscribe = (Subscribe) this.target;
        Intrinsics.checkNotNullParameter(subscribe, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(list, "list");
        // A non-OK result skips the whole list. Only completed purchases that are not yet
        // acknowledged are handed on, so pending and already-acknowledged purchases are left
        // alone; an empty list does nothing.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for (Purchase purchase : (List<Purchase>) list) {
                // Purchased (not pending) and not yet acknowledged
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                        && !purchase.isAcknowledged()) {
                    subscribe.handlePurchase(purchase);
                }
            }
        }
    }

    /**
     * Runs after an acknowledgement request. On OK it tells the user and stores status = true; any
     * other code leaves preferences unchanged.
     */
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        Subscribe subscribe = (Subscribe) this.target;
        Intrinsics.checkNotNullParameter(subscribe, "this$0");
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Toast.makeText(subscribe, "You are a premium user now", Toast.LENGTH_SHORT).show();
            SharedPreferences sharedPreferences = AppPreferences.sharedPreferences;
            // Throws if AppPreferences.sharedPreferences has not been set before this callback
            // arrives.
            Intrinsics.checkNotNull(sharedPreferences);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("status", true);
            // commit writes synchronously on the calling thread and returns whether the write
            // succeeded; that result is not checked here.
            edit.commit();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        Subscribe subscribe = (Subscribe) this.target;
        Intrinsics.checkNotNullParameter(subscribe, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Unlike the query path, every purchase in the update goes to handlePurchase whatever its
        // state. A null list or a non-OK code, such as a cancelled flow, is ignored.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            for (Purchase purchase : (List<Purchase>) list) {
                Intrinsics.checkNotNullExpressionValue(purchase, "purchase");
                subscribe.handlePurchase(purchase);
            }
        }
    }

    /**
     * Maps each returned SKU to the updater for its plan: caption1 to MonthlyPriceUpdater,
     * caption2 to SecondPlanPriceUpdater and caption3 to SixMonthPriceUpdater. For example, a
     * response holding only caption3 updates just the six-month label and its click handler.
     */
    public void onSkuDetailsResponse(BillingResult billingResult, List list) {
        Subscribe subscribe = (Subscribe) this.target;
        Intrinsics.checkNotNullParameter(subscribe, "this$0");
        Log.e("sample", String.valueOf(list));
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            for (SkuDetails skuDetails : (List<SkuDetails>) list) {
                Runnable runnable;
                if (Intrinsics.areEqual(skuDetails.getSku(), "caption1")) {
                    Log.e("amount 1", Intrinsics.stringPlus("", skuDetails.getPrice()));
                    runnable = new MonthlyPriceUpdater(subscribe, skuDetails);
                } else if (Intrinsics.areEqual(skuDetails.getSku(), "caption2")) {
                    Log.e("amount 2", Intrinsics.stringPlus("", skuDetails.getPrice()));
                    runnable = new SecondPlanPriceUpdater(subscribe, skuDetails);
                } else if (Intrinsics.areEqual(skuDetails.getSku(), "caption3")) {
                    Log.e("amount 3", Intrinsics.stringPlus("", skuDetails.getPrice()));
                    runnable = new SixMonthPriceUpdater(subscribe, skuDetails);
                } else {
                    // Any other SKU id is skipped without posting anything.
                    continue;
                }
                // Posted to the UI thread because each updater changes views.
                subscribe.runOnUiThread(runnable);
            }
        }
    }
}
