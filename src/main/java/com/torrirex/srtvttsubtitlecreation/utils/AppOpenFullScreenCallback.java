package com.torrirex.srtvttsubtitlecreation.utils;

import android.app.Activity;

import i2.i_2;

import java.util.Objects;

/**
 * Attached before an app-open ad is shown. a() and b() both clear the ad and the showing flag,
 * then start the next load; c() does nothing.
 */
public class AppOpenFullScreenCallback extends i_2 {
   public final AppAdsOpenManager.OnShowAdCompleteListener callback;
   public final Activity activity;
    public final  AppAdsOpenManager.AppOpenAdManager manager;

    public AppOpenFullScreenCallback(AppAdsOpenManager.AppOpenAdManager appOpenAdManager, AppAdsOpenManager.OnShowAdCompleteListener onShowAdCompleteListener, Activity activity) {
super();
        manager = appOpenAdManager;
        callback = onShowAdCompleteListener;
        this.activity = activity;
    }

    @Override
    public void a() {
        // Set the reference to null so isAdAvailable() returns false.
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        Objects.requireNonNull(callback);

       // The load can start now because isAdAvailable is false after the clear, unless a load is
       // already running.
       manager.loadAd(activity);
    }


    @Override
    public void b(i2.a_2 result) {
        // Set the reference to null so isAdAvailable() returns false.
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        Objects.requireNonNull(callback);
        manager.loadAd(activity);

    }

    @Override
    public void c() {
    }
}
