/*
 * Full-screen callback for the SRT editor's interstitial. It clears the stored ad once it is shown
 * so the same ad is not offered again. After the user dismisses it, the callback loads the next ad
 * and closes the screen.
 */
package app.handlers;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.torrirex.srtvttsubtitlecreation.R;
import com.torrirex.srtvttsubtitlecreation.ui.SrtCreate;

public final class InterstitialAdLoader extends FullScreenContentCallback {
    public final SrtCreate srtCreate;

    public InterstitialAdLoader(SrtCreate srtCreate) {
        this.srtCreate = srtCreate;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        this.srtCreate.admobInterstitial = null;
    }

    // Requests a fresh interstitial ad and closes the screen.
    @Override
    public void onAdDismissedFullScreenContent() {
        AdRequest adRequest = new AdRequest.Builder().build();
        SrtCreate srtCreate = this.srtCreate;
        // The load reports back later through InterstitialAdCallback, which writes
        // admobInterstitial; finish is called at once, without waiting for that result.
        InterstitialAd.load(srtCreate, srtCreate.getResources().getString(R.string.intrestial), adRequest, new InterstitialAdCallback(this.srtCreate));
        this.srtCreate.finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
