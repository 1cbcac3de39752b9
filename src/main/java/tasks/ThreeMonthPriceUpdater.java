package tasks;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.handlers.ThreeMonthPurchaseClickListener;

import com.android.billingclient.api.SkuDetails;
import com.torrirex.srtvttsubtitlecreation.ui.Subscribe;

import kotlin.jvm.internal.Intrinsics;

/**
 * Binds the three-month SKU price from Google Play to the subscription screen.
 */
public final class ThreeMonthPriceUpdater implements Runnable {
  @NonNull public final Subscribe subscribe;
  @NonNull public final SkuDetails sku;

  public ThreeMonthPriceUpdater(@NonNull Subscribe subscribe, @NonNull SkuDetails sku) {
    this.subscribe = subscribe;
    this.sku = sku;
  }

  @Override
  public void run() {
    TextView threeMonthPriceText = subscribe.threeMonthPriceText;
    Intrinsics.checkNotNull(threeMonthPriceText);
    threeMonthPriceText.setText(Intrinsics.stringPlus(sku.getPrice(), " for 3 Month"));
    RelativeLayout threeMonthPlanLayout = subscribe.threeMonthPlanLayout;
    Intrinsics.checkNotNull(threeMonthPlanLayout);
    threeMonthPlanLayout.setOnClickListener(new ThreeMonthPurchaseClickListener(subscribe, sku));
  }
}
