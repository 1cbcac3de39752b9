/*
 * Holds a Subscribe screen and one SkuDetails. On each click it checks the screen's billing client
 * before asking the screen to launch the purchase flow.
 */
package app.handlers;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.torrirex.srtvttsubtitlecreation.ui.Subscribe;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts the purchase of the given SKU when the billing client is ready.
 */
public final class BillingRetryClickListener implements View.OnClickListener {
  @NonNull public final Subscribe subscribe;
  @NonNull public final SkuDetails sku;

  public BillingRetryClickListener(@NonNull Subscribe subscribe, @NonNull SkuDetails sku) {
    this.subscribe = subscribe;
    this.sku = sku;
  }

  @Override
  public void onClick(View view) {
    BillingClient billingClient = subscribe.billingClient;
    // Throws if the screen's billing client has not been created yet.
    Intrinsics.checkNotNull(billingClient);
    // When the client is not ready, the click only shows a Try Again toast; no reconnection is
    // started here.
    if (billingClient.isReady()) {
      subscribe.launchPurchaseFlow(sku);
    } else {
      Toast.makeText(subscribe, "Try Again", Toast.LENGTH_SHORT).show();
    }
  }
}
