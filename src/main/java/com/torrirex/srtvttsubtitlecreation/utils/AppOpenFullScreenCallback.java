package com.torrirex.srtvttsubtitlecreation.utils;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.Objects;

/**
 * Attached before an app-open ad is shown. Dismissed and failed-to-show both clear the ad and the
 * showing flag, then start the next load; showed does nothing.
 */
public class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AppAdsOpenManager.OnShowAdCompleteListener callback;
    public final Activity activity;
    public final AppAdsOpenManager.AppOpenAdManager manager;

    public AppOpenFullScreenCallback(AppAdsOpenManager.AppOpenAdManager appOpenAdManager, AppAdsOpenManager.OnShowAdCompleteListener onShowAdCompleteListener, Activity activity) {
        super();
        manager = appOpenAdManager;
        callback = onShowAdCompleteListener;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Set the reference to null so isAdAvailable() returns false.
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        Objects.requireNonNull(callback);

        // The load can start now because isAdAvailable is false after the clear, unless a load is
        // already running.
        manager.loadAd(activity);
    }


    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Set the reference to null so isAdAvailable() returns false.
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        Objects.requireNonNull(callback);
        manager.loadAd(activity);

    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
