package com.torrirex.srtvttsubtitlecreation.ui;

import ads.AdError2;

import interstitial.InterstitialAd2;
import interstitial.InterstitialLoadCallback;

/**
 * Reload callback for the Google exit interstitial. It stores the new ad on the viewer, or clears
 * the field on failure.
 */
public final class ViewerAdLoadCallback extends InterstitialLoadCallback {
    public final com.torrirex.srtvttsubtitlecreation.ui.Viewer viewer;
    
    @java.lang.Override()
    public void onAdFailedToLoad(@org.jetbrains.annotations.NotNull()
    AdError2 p0) {
        viewer.interstitialAd = null;
    }
    
    @java.lang.Override()
    public void onAdLoaded(java.lang.Object p0) {
        InterstitialAd2 ad = (InterstitialAd2) p0;
        viewer.interstitialAd = ad;
    }
    
    public ViewerAdLoadCallback(@org.jetbrains.annotations.NotNull()
    com.torrirex.srtvttsubtitlecreation.ui.Viewer viewer) {
        super();
        this.viewer = viewer;
    }
}
