/*
 * A Runnable that shows one SKU's price in the subscription screen's second plan and makes that
 * plan clickable through BillingRetryClickListener. It reads the view fields that Subscribe
 * exposes, so it must run after onCreate has bound them.
 */
package tasks;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.handlers.BillingRetryClickListener;

import com.android.billingclient.api.SkuDetails;
import com.torrirex.srtvttsubtitlecreation.ui.Subscribe;

import kotlin.jvm.internal.Intrinsics;

/**
 * Binds the three-month SKU price from Google Play to the subscription screen.
 */
public final class SecondPlanPriceUpdater implements Runnable {
  @NonNull public final Subscribe subscribe;
  @NonNull public final SkuDetails sku;

  public SecondPlanPriceUpdater(@NonNull Subscribe subscribe, @NonNull SkuDetails sku) {
    this.subscribe = subscribe;
    this.sku = sku;
  }

  @Override
  public void run() {
    TextView secondPlanPriceText = subscribe.secondPlanPriceText;
    // checkNotNull throws at once if the view has not been looked up yet.
    Intrinsics.checkNotNull(secondPlanPriceText);
    // stringPlus concatenates the two strings, so a price of $2.99 becomes "$2.99 for 3 Month".
    secondPlanPriceText.setText(Intrinsics.stringPlus(sku.getPrice(), " for 3 Month"));
    RelativeLayout secondPlanLayout = subscribe.secondPlanLayout;
    Intrinsics.checkNotNull(secondPlanLayout);
    secondPlanLayout.setOnClickListener(new BillingRetryClickListener(subscribe, sku));
  }
}
