/*
 * VttCreateAdController passes this callback to its interstitial reload, and the callback writes
 * the load result straight into VttCreate's admobInterstitial field.
 */
package app.handlers;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.torrirex.srtvttsubtitlecreation.ui.VttCreate;

/**
 * Stores the loaded interstitial on VttCreate, or clears it when loading fails.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
  @NonNull public final VttCreate activity;

  public InterstitialLoadCallback(@NonNull VttCreate activity) {
    this.activity = activity;
  }

  @Override
  public void onAdLoaded(InterstitialAd interstitialAd) {
    // Overwrites any ad the activity already holds.
    activity.admobInterstitial =
        interstitialAd;
  }

  @Override
  public void onAdFailedToLoad(LoadAdError loadAdError) {
    // Clearing the field on failure leaves VttCreate with no ad to show until a later load
    // succeeds.
    activity.admobInterstitial = null;
  }
}
