package app.handlers;

import com.torrirex.srtvttsubtitlecreation.ui.SrtCreate;

public final class InterstitialAdCallback extends r2.b_2 {
    public final SrtCreate srtCreate;

    public InterstitialAdCallback(SrtCreate srtCreate) {
        this.srtCreate = srtCreate;
    }

    @Override
    public void a(i2.j_2 loadError) {
        this.srtCreate.interstitialAd = null;
    }

    @Override
    public void b(Object obj) {
        r2.a_2 interstitialAd = (r2.a_2) obj;
        this.srtCreate.interstitialAd = interstitialAd;
    }
}
