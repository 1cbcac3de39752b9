package app.handlers;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torrirex.srtvttsubtitlecreation.ui.Subscribe;

import java.util.ArrayList;

import m3.np0;

import w1.x_2;

/**
 * Queries subscription SKUs after Play Billing is ready.
 */
public final class BillingSetupListener implements w1.d_2 {
  @NonNull public final Subscribe subscribe;

  public BillingSetupListener(@NonNull Subscribe subscribe) {
    this.subscribe = subscribe;
  }

  @Override
  public void a(w1.f_2 billingResult) {
    np0.d(billingResult, "billingResult");
    if (billingResult.a == 0) {
      ArrayList<String> skuList = new ArrayList<>();
      skuList.add("caption1");
      skuList.add("caption2");
      skuList.add("caption3");
      ArrayList<String> skus = new ArrayList<>(skuList);
      w1.b_2 billingClient = subscribe.billingClient;
      np0.b(billingClient);
      BillingCallbacks callbacks = new BillingCallbacks(subscribe, 3);
      w1.c_2 clientImpl = (w1.c_2) billingClient;
      w1.f_2 result;
      if (!clientImpl.a()) {
        result = w1.r_2.l;
      } else if (!TextUtils.isEmpty("subs")) {
        ArrayList<w1.t_2> skuEntries = new ArrayList<>();
        for (String sku : skus) {
          if (TextUtils.isEmpty(sku)) {
            throw new IllegalArgumentException("SKU must be set.");
          }
          skuEntries.add(new w1.t_2(sku));
        }
        if (clientImpl.h(new x_2(clientImpl, "subs", skuEntries, callbacks), 30000L,
            new w1.j_2(callbacks, null), clientImpl.d()) != null) {
          return;
        }
        result = clientImpl.f();
      } else {
        s3.i_2.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
        result = w1.r_2.f;
      }
      callbacks.e(result, null);
    }
  }

  @Override
  public void b() {
    w1.b_2 billingClient = subscribe.billingClient;
    np0.b(billingClient);
    billingClient.c(new BillingSetupListener(subscribe));
  }
}
