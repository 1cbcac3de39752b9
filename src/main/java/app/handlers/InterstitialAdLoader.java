package app.handlers;

import com.torrirex.srtvttsubtitlecreation.R;
import com.torrirex.srtvttsubtitlecreation.ui.SrtCreate;

public final class InterstitialAdLoader extends com.google.android.gms.ads.FullScreenContentCallback {
    public final SrtCreate srtCreate;

    public InterstitialAdLoader(SrtCreate srtCreate) {
        this.srtCreate = srtCreate;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        this.srtCreate.interstitialAd = null;
    }

    // Requests a fresh interstitial ad and closes the screen.
    @Override
    public void onAdDismissedFullScreenContent() {
        com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
        com.google.android.gms.ads.AdRequest adRequest = builder.build();
        SrtCreate srtCreate = this.srtCreate;
        com.google.android.gms.ads.interstitial.InterstitialAd.load(srtCreate, srtCreate.getResources().getString(R.string.intrestial), adRequest, new InterstitialAdCallback(this.srtCreate));
        this.srtCreate.finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
    }
}
