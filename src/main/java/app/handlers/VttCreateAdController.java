/*
 * Full-screen callback for the interstitial shown by VttCreate. Once the ad is shown, the stored
 * reference is dropped. Once it is dismissed, a new ad is requested through
 * InterstitialLoadCallback, and then the activity finishes.
 */
package app.handlers;

import androidx.annotation.NonNull;

import com.torrirex.srtvttsubtitlecreation.R;
import com.torrirex.srtvttsubtitlecreation.ui.VttCreate;

public final class VttCreateAdController extends com.google.android.gms.ads.FullScreenContentCallback {
    public final VttCreate activity;

    @Override
    public void onAdShowedFullScreenContent() {
        // An interstitial can be shown only once, so the reference is cleared as soon as it
        // appears.
        activity.admobInterstitial = null;
    }

    public VttCreateAdController(@NonNull VttCreate vttCreate) {
        activity = vttCreate;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, activity.getResources().getString(R.string.intrestial),
                adRequest, new InterstitialLoadCallback(activity));
        // The load is asynchronous, so the activity finishes before the load result arrives.
        activity.finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
    }
}
