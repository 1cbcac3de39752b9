/*
 * Application class that shows AdMob app-open ads when the process comes back to the foreground,
 * unless the "status" preference marks the app as paid. For unpaid users, onCreate registers
 * activity callbacks to track the visible activity, starts MobileAds, observes the process
 * lifecycle and creates the AppOpenAdManager. Each process ON_START calls onMoveToForeground,
 * which shows a cached ad that is still fresh or else starts a load for the next time.
 * AppOpenFullScreenCallback then clears the ad and the showing flag and reloads. For paid users,
 * appOpenManager stays null and none of these hooks are registered.
 */
package com.torrirex.srtvttsubtitlecreation.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.torrirex.srtvttsubtitlecreation.R;
import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Date;

import prefs.AppPreferences;

public class AppAdsOpenManager extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public AppOpenAdManager appOpenManager;
    public Activity currentActivity;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // While an ad is on screen, its own activity starts, and skipping it keeps currentActivity
        // on the app's screen.
        if (!appOpenManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (AppPreferences.sharedPreferences == null) {
            AppPreferences.sharedPreferences = getSharedPreferences("payed", MODE_PRIVATE);
        }
        Boolean isPaid = AppPreferences.sharedPreferences.getBoolean("status", false);
        if (!isPaid) {
            // Callbacks and the lifecycle observer are added only for unpaid users. Because
            // appOpenManager is set in the same branch, the handlers that read it run only when it
            // exists.
            registerActivityLifecycleCallbacks(this);
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus status) {

                }
            });
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
            appOpenManager = new AppOpenAdManager();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        AppOpenAdManager manager = this.appOpenManager;
        Activity activity = this.currentActivity;
        EmptyAdCompleteListener onShowAdCompleteListener = new EmptyAdCompleteListener(manager);

        // A foreground event that arrives while an ad is already showing is ignored.
        if (manager.isShowingAd) {

            return;
        }

        // With no fresh ad, nothing is shown this time, and a load is started so a later
        // foreground event can show one.
        if (!manager.isAdAvailable()) {

            manager.loadAd(activity);
            return;
        }
        // The callback is attached and the flag set before show(), so a dismissal or failure to
        // show resets the state and triggers the next load.
        manager.appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(manager, onShowAdCompleteListener, activity));

        manager.isShowingAd = true;
        manager.appOpenAd.show(activity);
    }

    public class AppOpenAdManager {

        public AppOpenAd appOpenAd = null;
        public boolean isLoading = false;
        public boolean isShowingAd = false;

        public long loadTime = 0;

        public AppOpenAdManager() {

        }

        public final void loadAd(final Context context) {

            // This guard stops duplicate requests while a load is in flight or a fresh ad is
            // already cached.
            if (isLoading || isAdAvailable()) {
                return;
            }
            isLoading = true;
            String adUnitId = AppAdsOpenManager.this.getResources().getString(R.string.adopen);
            AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // Called when fail to load.
                    isLoading = false;
                }

                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    // Called when an app open ad has loaded.
                    appOpenAd = ad;
                    isLoading = false;
                    // Milliseconds since the epoch, which isAdAvailable compares against the
                    // current time.
                    loadTime = (new Date()).getTime();
                }
            };
            Preconditions.checkNotNull(context, "Context cannot be null.");
            Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
            AppOpenAd.load(context, adUnitId, new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);

        }

        /**
         * 14400000 ms is 4 × 3600 × 1000. An ad loaded that long ago or longer reports unavailable
         * even though appOpenAd is still set, so the next loadAd replaces it.
         */
        public final boolean isAdAvailable() {

            // An ad is kept for at most four hours
            return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
        }

    }

    /**
     * It declares no methods and only types the listener handed to AppOpenFullScreenCallback.
     */
    public interface OnShowAdCompleteListener {

    }
}
