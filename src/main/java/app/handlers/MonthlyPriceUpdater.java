/*
 * BillingCallbacks creates this task for the caption1 SKU and posts it to the UI thread. It fills
 * the monthly label and makes the monthly plan layout start that purchase.
 */
package app.handlers;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.billingclient.api.SkuDetails;
import com.torrirex.srtvttsubtitlecreation.ui.Subscribe;

import kotlin.jvm.internal.Intrinsics;

/**
 * Binds the monthly SKU price from Google Play to the subscription screen.
 */
public final class MonthlyPriceUpdater implements Runnable {
  @NonNull public final Subscribe subscribe;
  @NonNull public final SkuDetails sku;

  public MonthlyPriceUpdater(@NonNull Subscribe subscribe, @NonNull SkuDetails sku) {
    this.subscribe = subscribe;
    this.sku = sku;
  }

  @Override
  public void run() {
    TextView monthlyPriceText = subscribe.monthlyPriceText;
    // Throws if the screen's price label has not been bound yet.
    Intrinsics.checkNotNull(monthlyPriceText);
    // The price string from Play is used as given, so a price of "$2.99" shows as "$2.99 Per
    // Month".
    monthlyPriceText.setText(Intrinsics.stringPlus(sku.getPrice(), " Per Month"));
    RelativeLayout monthlyPlanLayout = subscribe.monthlyPlanLayout;
    Intrinsics.checkNotNull(monthlyPlanLayout);
    // Each run replaces the layout's click listener with a new one bound to this SKU.
    monthlyPlanLayout.setOnClickListener(new PurchaseClickListener(subscribe, sku));
  }
}
