package app.handlers;

import androidx.annotation.NonNull;

import com.torrirex.srtvttsubtitlecreation.ui.VttCreate;

/**
 * Stores the loaded interstitial on VttCreate, or clears it when loading fails.
 */
public final class InterstitialLoadCallback extends com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback {
  @NonNull public final VttCreate activity;

  public InterstitialLoadCallback(@NonNull VttCreate activity) {
    this.activity = activity;
  }

  @Override
  public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
    activity.admobInterstitial =
        interstitialAd;
  }

  @Override
  public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
    activity.admobInterstitial = null;
  }
}
