package app.handlers;

import android.content.ClipData;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.torrirex.srtvttsubtitlecreation.ui.Subscribe;

import java.util.List;

import m3.np0;

import tasks.SecondPlanPriceUpdater;

import y1.AppPreferences;

public final class BillingCallbacks implements w1.h_2, w1.g_2, m0.d_2 {
    public final Object target;

    public BillingCallbacks(Subscribe subscribe, int i) {
        this.target = subscribe;
    }

    public BillingCallbacks(View view) {
        this.target = view;
    }

    public boolean d(m0.e_2 contentInfo, int i, Bundle bundle) {
        View view = (View) this.target;
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                contentInfo.a.d();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            InputContentInfo inputContentInfo = (InputContentInfo) contentInfo.a.b();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        ClipData clipData = new ClipData(contentInfo.a.a(), new ClipData.Item(contentInfo.a.c()));
        j0.c_2.b_2 builder = Build.VERSION.SDK_INT >= 31 ? new j0.c_2.a_2(clipData, 2) : new j0.c_2.c_3(clipData, 2);
        builder.b(contentInfo.a.e());
        builder.a(bundle);
        return j0.y_2.q(view, builder.build()) == null;
    }

    @Override
    public void b(w1.f_2 billingResult, List list) {
        Subscribe subscribe = (Subscribe) this.target;
        np0.d(subscribe, "this$0");
        np0.d(billingResult, "billingResult");
        np0.d(list, "list");
        if (billingResult.a == 0) {
            for (Purchase purchase : (List<Purchase>) list) {
                // Purchased (not pending) and not yet acknowledged
                if ((purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1
                        && !purchase.c.optBoolean("acknowledged", true)) {
                    subscribe.handlePurchase(purchase);
                }
            }
        }
    }

    public void c(w1.f_2 billingResult) {
        Subscribe subscribe = (Subscribe) this.target;
        np0.d(subscribe, "this$0");
        if (billingResult.a == 0) {
            Toast.makeText(subscribe, "You are a premium user now", 0).show();
            SharedPreferences sharedPreferences = AppPreferences.preferences;
            np0.b(sharedPreferences);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("status", true);
            edit.commit();
        }
    }

    @Override
    public void a(w1.f_2 billingResult, List list) {
        Subscribe subscribe = (Subscribe) this.target;
        np0.d(subscribe, "this$0");
        np0.d(billingResult, "billingResult");
        if (billingResult.a == 0 && list != null) {
            for (Purchase purchase : (List<Purchase>) list) {
                np0.c(purchase, "purchase");
                subscribe.handlePurchase(purchase);
            }
        }
    }

    public void e(w1.f_2 billingResult, List list) {
        Subscribe subscribe = (Subscribe) this.target;
        np0.d(subscribe, "this$0");
        Log.e("sample", String.valueOf(list));
        if (billingResult.a == 0 && list != null) {
            for (SkuDetails skuDetails : (List<SkuDetails>) list) {
                Runnable runnable;
                if (np0.a(skuDetails.b(), "caption1")) {
                    Log.e("amount 1", np0.f("", skuDetails.a()));
                    runnable = new MonthlyPriceUpdater(subscribe, skuDetails);
                } else if (np0.a(skuDetails.b(), "caption2")) {
                    Log.e("amount 2", np0.f("", skuDetails.a()));
                    runnable = new SecondPlanPriceUpdater(subscribe, skuDetails);
                } else if (np0.a(skuDetails.b(), "caption3")) {
                    Log.e("amount 3", np0.f("", skuDetails.a()));
                    runnable = new SixMonthPriceUpdater(subscribe, skuDetails);
                } else {
                    continue;
                }
                subscribe.runOnUiThread(runnable);
            }
        }
    }
}
