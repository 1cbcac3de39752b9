/*
 * Reacts to the Play Billing connection state for the Subscribe screen. A successful setup sends
 * one subscription-details query for the three plan ids, and BillingCallbacks turns the response
 * into price labels and click handlers. A lost connection starts a new connection with a fresh
 * listener, so the query runs again after each reconnect.
 */
package app.handlers;

import androidx.annotation.NonNull;

import com.torrirex.srtvttsubtitlecreation.ui.Subscribe;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;

/**
 * Queries subscription SKUs after Play Billing is ready.
 */
public final class BillingSetupListener implements BillingClientStateListener {
  @NonNull public final Subscribe subscribe;

  public BillingSetupListener(@NonNull Subscribe subscribe) {
    this.subscribe = subscribe;
  }

  @Override
  public void onBillingSetupFinished(BillingResult billingResult) {
    Intrinsics.checkNotNullParameter(billingResult, "billingResult");
    // Any non-OK setup result ends here, with no query and no retry.
    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
      ArrayList<String> skuList = new ArrayList<>();
      skuList.add("caption1");
      skuList.add("caption2");
      skuList.add("caption3");
      ArrayList<String> skus = new ArrayList<>(skuList);
      BillingClient billingClient = subscribe.billingClient;
      Intrinsics.checkNotNull(billingClient);
      BillingCallbacks callbacks = new BillingCallbacks(subscribe, 3);
      // The query is asynchronous; results arrive in BillingCallbacks.onSkuDetailsResponse, which
      // matches the same three ids.
      billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skus).setType(BillingClient.SkuType.SUBS).build(), callbacks);
    }
  }

  @Override
  public void onBillingServiceDisconnected() {
    BillingClient billingClient = subscribe.billingClient;
    Intrinsics.checkNotNull(billingClient);
    // Reconnects immediately on every disconnect, with no delay and no attempt limit.
    billingClient.startConnection(new BillingSetupListener(subscribe));
  }
}
