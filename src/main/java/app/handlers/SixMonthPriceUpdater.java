/*
 * BillingCallbacks creates this task for the caption3 SKU and runs it on the UI thread. It writes
 * the six-month price label and points the six-month plan layout at a SubscriptionClickListener
 * for that SKU.
 */
package app.handlers;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.billingclient.api.SkuDetails;
import com.torrirex.srtvttsubtitlecreation.ui.Subscribe;

import kotlin.jvm.internal.Intrinsics;

/**
 * Binds the six-month SKU price from Google Play to the subscription screen.
 */
public final class SixMonthPriceUpdater implements Runnable {
  @NonNull public final Subscribe subscribe;
  @NonNull public final SkuDetails sku;

  public SixMonthPriceUpdater(@NonNull Subscribe subscribe, @NonNull SkuDetails sku) {
    this.subscribe = subscribe;
    this.sku = sku;
  }

  @Override
  public void run() {
    TextView sixMonthPriceText = subscribe.sixMonthPriceText;
    // Throws if the label has not been bound on the screen yet.
    Intrinsics.checkNotNull(sixMonthPriceText);
    // For a price of "$9.99" from Play, the label reads "$9.99 for 6 Month".
    sixMonthPriceText.setText(Intrinsics.stringPlus(sku.getPrice(), " for 6 Month"));
    RelativeLayout sixMonthPlanLayout = subscribe.sixMonthPlanLayout;
    Intrinsics.checkNotNull(sixMonthPlanLayout);
    // Replaces any click listener the layout already had.
    sixMonthPlanLayout.setOnClickListener(new SubscriptionClickListener(subscribe, sku));
  }
}
