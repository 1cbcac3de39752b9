package app.handlers;

import com.torrirex.srtvttsubtitlecreation.ui.SrtCreate;

public final class InterstitialAdCallback extends com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback {
    public final SrtCreate srtCreate;

    public InterstitialAdCallback(SrtCreate srtCreate) {
        this.srtCreate = srtCreate;
    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadError) {
        this.srtCreate.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
        this.srtCreate.interstitialAd = interstitialAd;
    }
}
