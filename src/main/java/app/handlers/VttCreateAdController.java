package app.handlers;

import androidx.annotation.NonNull;

import com.torrirex.srtvttsubtitlecreation.R;
import com.torrirex.srtvttsubtitlecreation.ui.VttCreate;

public final class VttCreateAdController extends i2.i_2 {
    public final VttCreate activity;

    @Override
    public void c() {
        activity.admobInterstitial = null;
    }

    public VttCreateAdController(@NonNull VttCreate vttCreate) {
        activity = vttCreate;
    }

    @Override
    public void a() {
        i2.e_2 adRequest = new i2.e_2(new i2.e_2.a_2());
        r2.a_2.a(activity, activity.getResources().getString(R.string.intrestial),
                adRequest, new InterstitialLoadCallback(activity));
        activity.finish();
    }

    @Override
    public void b(i2.a_2 adError) {
    }
}
