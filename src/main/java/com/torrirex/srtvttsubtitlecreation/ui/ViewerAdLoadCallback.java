/*
 * Stores the result of a Google interstitial reload on the Viewer that requested it. A loaded ad
 * replaces viewer.interstitialAd and a failed load clears it to null, so showExitAd then falls
 * back to the Facebook ad.
 */
package com.torrirex.srtvttsubtitlecreation.ui;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class ViewerAdLoadCallback extends InterstitialAdLoadCallback {
    public final Viewer viewer;
    
    @Override
    public void onAdFailedToLoad(@org.jetbrains.annotations.NotNull()
    LoadAdError loadAdError) {
        viewer.interstitialAd = null;
    }
    
    @Override
    public void onAdLoaded(InterstitialAd ad) {
        viewer.interstitialAd = ad;
    }
    
    public ViewerAdLoadCallback(@org.jetbrains.annotations.NotNull()
    Viewer viewer) {
        super();
        this.viewer = viewer;
    }
}
