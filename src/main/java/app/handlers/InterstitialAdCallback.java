/*
 * Load callback that writes the loaded interstitial into SrtCreate.admobInterstitial, or clears
 * that field on failure. As a result, the field holds an ad only while one has loaded.
 */
package app.handlers;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.torrirex.srtvttsubtitlecreation.ui.SrtCreate;

public final class InterstitialAdCallback extends InterstitialAdLoadCallback {
    public final SrtCreate srtCreate;

    public InterstitialAdCallback(SrtCreate srtCreate) {
        this.srtCreate = srtCreate;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadError) {
        // Clearing on failure keeps an older ad from staying in the field.
        this.srtCreate.admobInterstitial = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        this.srtCreate.admobInterstitial = interstitialAd;
    }
}
