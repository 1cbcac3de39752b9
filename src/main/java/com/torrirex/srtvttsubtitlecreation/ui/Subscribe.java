/*
 * Drives the subscription screen through the Play Billing client. onCreate binds the plan views
 * and starts a connection whose result goes to BillingSetupListener. BillingCallbacks instances,
 * told apart by a code, receive purchase updates (1), the purchase query (2) and acknowledgements
 * (4). The plan views are public so that other classes, such as SecondPlanPriceUpdater, can fill
 * in prices and click handlers. onDestroy ends the connection.
 */
package com.torrirex.srtvttsubtitlecreation.ui;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.handlers.BillingCallbacks;
import app.handlers.BillingSetupListener;

import app.main.ClickHandler;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.torrirex.srtvttsubtitlecreation.R;

import prefs.AppPreferences;

/**
 * Subscription screen: shows the price of each plan from Google Play and starts its purchase;
 * a bought subscription is acknowledged and marks the user as paid.
 */
public final class Subscribe extends AppCompatActivity {
    public BillingClient billingClient;
    public TextView monthlyPriceText;
    public RelativeLayout monthlyPlanLayout;
    public TextView secondPlanPriceText;
    public RelativeLayout secondPlanLayout;
    public TextView sixMonthPriceText;
    public RelativeLayout sixMonthPlanLayout;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.subscribe);
        // The acknowledgement stores "status" here, so the screen opens the preferences if no
        // earlier screen did.
        if (AppPreferences.sharedPreferences == null) {
            AppPreferences.sharedPreferences = getSharedPreferences("payed", MODE_PRIVATE);
        }
        this.monthlyPriceText = findViewById(R.id.monthlyprice);
        this.monthlyPlanLayout = findViewById(R.id.monthlyplan);
        this.secondPlanPriceText = findViewById(R.id.secondprice);
        this.secondPlanLayout = findViewById(R.id.secondplan);
        this.sixMonthPriceText = findViewById(R.id.sixmonthprice);
        this.sixMonthPlanLayout = findViewById(R.id.sixmonthplan);
        findViewById(R.id.close).setOnClickListener(new ClickHandler(this));
        // The billing library requires enablePendingPurchases before build(); the BillingCallbacks
        // given as listener receives the purchases that come out of launched flows.
        this.billingClient = BillingClient.newBuilder(this).enablePendingPurchases()
                .setListener(new BillingCallbacks(this, 1)).build();
        // The connection opens asynchronously and its outcome is delivered to
        // BillingSetupListener.
        this.billingClient.startConnection(new BillingSetupListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up a purchase made earlier but not yet acknowledged.
        this.billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, new BillingCallbacks(this, 2));
    }

    /**
     * Opens Google Play's purchase sheet for the given SKU; the outcome arrives at the listener
     * set in onCreate, not as a return value.
     */
    public final void launchPurchaseFlow(SkuDetails sku) {
        this.billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails(sku).build());
    }

    /** Acknowledges a completed purchase once; pending or already acknowledged ones are left alone. */
    public final void handlePurchase(Purchase purchase) {
        // A PENDING purchase fails this test and is not acknowledged here.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken()).build();
            this.billingClient.acknowledgePurchase(params, new BillingCallbacks(this, 4));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the billing service connection when the screen goes away.
        this.billingClient.endConnection();
    }
}
