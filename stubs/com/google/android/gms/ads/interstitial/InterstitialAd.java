// Stand-in for Google Mobile Ads' InterstitialAd: no network here, a load answers no fill unless a test's call gives fill; show() reports shown, then dismissed; see README.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;

public abstract class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        MobileAds.standInLoad(loadCallback, new InterstitialAd() {
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    /** Reports shown, then dismissed, on the main looper to the callback set by then. */
    public void show(Activity activity) {
        MobileAds.standInShow(() -> fullScreenContentCallback);
    }
}
