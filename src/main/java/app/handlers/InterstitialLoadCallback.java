package app.handlers;

import androidx.annotation.NonNull;

import com.torrirex.srtvttsubtitlecreation.ui.VttCreate;

/**
 * Stores the loaded interstitial on VttCreate, or clears it when loading fails.
 */
public final class InterstitialLoadCallback extends r2.b_2 {
  @NonNull public final VttCreate activity;

  public InterstitialLoadCallback(@NonNull VttCreate activity) {
    this.activity = activity;
  }

  @Override
  public void b(Object interstitialAd) {
    activity.admobInterstitial =
        (r2.a_2) interstitialAd;
  }

  @Override
  public void a(i2.j_2 loadAdError) {
    activity.admobInterstitial = null;
  }
}
