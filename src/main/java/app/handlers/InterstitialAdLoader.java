package app.handlers;

import com.torrirex.srtvttsubtitlecreation.R;
import com.torrirex.srtvttsubtitlecreation.ui.SrtCreate;

public final class InterstitialAdLoader extends i2.i_2 {
    public final SrtCreate srtCreate;

    public InterstitialAdLoader(SrtCreate srtCreate) {
        this.srtCreate = srtCreate;
    }

    @Override
    public void c() {
        this.srtCreate.interstitialAd = null;
    }

    // Requests a fresh interstitial ad and closes the screen.
    @Override
    public void a() {
        i2.e_2.a_2 builder = new i2.e_2.a_2();
        i2.e_2 adRequest = new i2.e_2(builder);
        SrtCreate srtCreate = this.srtCreate;
        r2.a_2.a(srtCreate, srtCreate.getResources().getString(R.string.intrestial), adRequest, new InterstitialAdCallback(this.srtCreate));
        this.srtCreate.finish();
    }

    @Override
    public void b(i2.a_2 adError) {
    }
}
