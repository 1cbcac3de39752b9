// Stand-in for Google Mobile Ads' MobileAds: no network here, so every load answers no fill unless a test's call gives fill; see README.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static boolean fill;
    private static int loads;

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // No SDK setup happens here: the listener always gets an empty status, whereas Google
        // Mobile Ads reports each adapter's state.
        post(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }

    /** Test hook: whether the loads requested from now on are filled (false, the default: no fill). */
    public static void setStandInFill(boolean fill) {
        MobileAds.fill = fill;
    }

    /** Test hook: how many loads of any format were requested so far. */
    public static int standInLoads() {
        return loads;
    }

    /** The stand-in's full-screen load: counts it, then answers on the main looper with the ad or no fill. */
    public static <AdT> void standInLoad(AdLoadCallback<AdT> callback, AdT ad) {
        // Fill is read when the load is requested, so a later setStandInFill call cannot change an
        // answer already posted.
        boolean filled = countLoad();
        post(() -> {
            if (filled) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(noFill());
            }
        });
    }

    /** The stand-in's full-screen show: reports shown, then dismissed, on the main looper to the callback set by then. */
    public static void standInShow(Supplier<FullScreenContentCallback> callback) {
        post(() -> {
            FullScreenContentCallback current = callback.get();
            if (current != null) {
                current.onAdShowedFullScreenContent();
                current.onAdDismissedFullScreenContent();
            }
        });
    }

    static boolean countLoad() {
        loads++;
        return fill;
    }

    static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.");
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
