package com.torrirex.srtvttsubtitlecreation.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.torrirex.srtvttsubtitlecreation.R;
import com.google.android.gms.common.internal.Preconditions;

import i2.l_2;

import java.util.Date;
import java.util.Objects;

import m3.el;
import m3.eo;
import m3.fl;
import m3.fo;
import m3.gx;
import m3.kl;
import m3.pl;
import m3.qm;
import m3.rg;
import m3.ul;
import m3.wl;

import q2.q0_2;

import y1.AppPreferences;

/**
 * Application class that shows an app-open ad each time the process comes to the foreground, for
 * unpaid users only.
 */
public class AppAdsOpenManager extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public AppOpenAdManager appOpenManager;
    public Activity currentActivity;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // While an ad is showing, activities that start are not recorded. This only runs when
        // unpaid, which is when appOpenManager is set.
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
        Boolean isPaid=  AppPreferences.sharedPreferences.getBoolean("status", false);
        // The callbacks, SDK init and lifecycle observer are registered only when unpaid.
        // Otherwise appOpenManager stays null.
        if(!isPaid) {
            registerActivityLifecycleCallbacks(this);
            l_2.a(this, new n2.c_2() {
                @Override
                public void a(n2.b_2 status) {

                }
            });
            ProcessLifecycleOwner.m.j.a(this);
            appOpenManager = new AppOpenAdManager();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        AppOpenAdManager manager = this.appOpenManager;
        // Null until some activity has started.
        Activity activity = this.currentActivity;
        EmptyAdCompleteListener onShowAdCompleteListener = new EmptyAdCompleteListener(manager);

        if (manager.isShowingAd) {

            return;
        }

        if (!manager.isAdAvailable()) {

            manager.loadAd(activity);
            return;
        }
        // The callback is attached before showing. isShowingAd is set before the show so that
        // another ON_START during it returns early.
        manager.appOpenAd.a(new AppOpenFullScreenCallback(manager, onShowAdCompleteListener, activity));

        manager.isShowingAd = true;
        manager.appOpenAd.b(activity);
    }

    public class AppOpenAdManager {

        public k2.a_2 appOpenAd = null;
        public boolean isLoading = false;
        public boolean isShowingAd = false;

        public long loadTime = 0;

        public AppOpenAdManager() {

        }

        /**
         * Allows only one load at a time and no reload while a fresh ad is held. Both callbacks
         * clear isLoading, so a failed load is retried on the next foreground.
         */
        public final void loadAd(final Context context) {

            if (isLoading || isAdAvailable()) {
                return;
            }
            isLoading = true;
            eo adRequest = new eo();
            adRequest.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            fo adRequest2 = new fo(adRequest);
            String adUnitId = AppAdsOpenManager.this.getResources().getString(R.string.adopen);
            k2.a_2.a_3 loadCallback = new k2.a_2.a_3() {
                @Override
                public void a(i2.j_2 adError) {
                    // Called when fail to load.
                    isLoading = false;
                }

                @Override
                public void b(Object o) {
                    // Called when an app open ad has loaded.
                    k2.a_2 ad = (k2.a_2)o;
                    appOpenAd = ad;
                    isLoading = false;
                    loadTime = (new Date()).getTime();
                }
            };
            Preconditions.checkNotNull(context, "Context cannot be null.");
            Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
            gx adapterCreator = new gx();
            el requestConverter = el.a;
            try {
                // Lets the compiler accept the RemoteException handler
                if (false) {
                    throw (RemoteException) null;
                }
                fl adSizeConfig = fl.c();
                ul loaderFactory = wl.f.b;
                Objects.requireNonNull(loaderFactory);
                qm adManager = (qm) new pl(loaderFactory, context, adSizeConfig, adUnitId, adapterCreator, 1).d(context, false);
                kl adOptions = new kl(1);
                if (adManager != null) {
                    adManager.K0(adOptions);
                    adManager.a2(new rg(loadCallback, adUnitId));
                    adManager.b1(requestConverter.a(context, adRequest2));
                }
            } catch (RemoteException e) {
                q0_2.l("#007 Could not call remote method.", e);
            }

        }

        /**
         * 4 × 3,600,000 ms = 14,400,000. The age counts from loadTime, which the load callback
         * sets.
         */
        public final boolean isAdAvailable() {

            // An ad is kept for at most four hours
            return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
        }

    }

/**
 * Has no methods; the full-screen callback only checks that it is non-null.
 */
public interface OnShowAdCompleteListener {

}
}
