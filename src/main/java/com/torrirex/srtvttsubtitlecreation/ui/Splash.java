/*
 * Shows the splash layout, sets up the shared "payed" preferences store if no activity has done so
 * yet, builds a billing client and starts its connection, and schedules a delayed PostedStep after
 * 5000 ms. The permission button gets a ClickHandler. Two result callbacks handle the permission
 * flow: the all-files storage screen (request code 2296, API 30+) and runtime permissions (code
 * 300). Each one opens Main and finishes the splash on success, or shows a toast and stays here.
 */
package com.torrirex.srtvttsubtitlecreation.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import app.handlers.BillingConnectionListener;
import app.handlers.SplashCallback;

import app.main.ClickHandler;
import app.main.PostedStep;

import com.torrirex.srtvttsubtitlecreation.R;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import prefs.AppPreferences;

import com.android.billingclient.api.BillingClient;

public final class Splash extends AppCompatActivity {
    public AppCompatButton permissionButton;
    public BillingClient billingClient;
    /**
     * Runtime permission results with any other request code are ignored, so requests must use
     * 300.
     */
    public final int permissionRequestCode = 300;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.splash);
        this.permissionButton = (AppCompatButton) findViewById(R.id.permission);
        Intrinsics.checkNotNullParameter(this, "context");
        // The preferences store is a static field shared with other screens; SrtCreate runs the
        // same null check, so whichever opens first creates it.
        if (AppPreferences.sharedPreferences == null) {
            AppPreferences.sharedPreferences = getSharedPreferences("payed", MODE_PRIVATE);
        }
        // enablePendingPurchases is set before build, and purchase updates go to the
        // SplashCallback singleton.
        BillingClient client = BillingClient.newBuilder(this).enablePendingPurchases().setListener(SplashCallback.INSTANCE).build();
        this.billingClient = client;
        Intrinsics.checkNotNull(client);
        BillingClient billingClient = this.billingClient;
        Intrinsics.checkNotNull(billingClient);
        billingClient.startConnection(new BillingConnectionListener(client));
        // With the no-argument Handler created in onCreate, PostedStep runs on the main thread
        // about five seconds later.
        new Handler().postDelayed(new PostedStep(this), 5000);
        Button button = this.permissionButton;
        Intrinsics.checkNotNull(button);
        button.setOnClickListener(new ClickHandler(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 2296 is matched as the request code; below API 30 the result is ignored because
        // isExternalStorageManager needs API 30.
        if (requestCode == 2296 && Build.VERSION.SDK_INT >= 30) {
            if (Environment.isExternalStorageManager()) {
                Toast.makeText(this, "All Permissions Granted Successfully", Toast.LENGTH_LONG).show();
                startActivity(new Intent(this, Main.class));
                finish();
                return;
            }
            // Denial keeps the splash open so the user can press the permission button again.
            Toast.makeText(this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array means the request was cancelled, so it is treated as no
        // answer rather than a denial.
        if (requestCode != this.permissionRequestCode || grantResults.length == 0) {
            return;
        }
        // Only the first result is checked.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Finishing after starting Main removes the splash, so Back from Main does not return
            // here.
            startActivity(new Intent(this, Main.class));
            finish();
            return;
        }
        Toast.makeText(this, "Permission Denied\nAllow Permission to Use this App", Toast.LENGTH_LONG).show();
    }
}
