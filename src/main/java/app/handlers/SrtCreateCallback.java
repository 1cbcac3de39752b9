package app.handlers;

import com.torrirex.srtvttsubtitlecreation.ui.SrtCreate;

public final class SrtCreateCallback implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
    public static final SrtCreateCallback INSTANCE = new SrtCreateCallback();

    @Override
    public final void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus event) {
        int i = SrtCreate.unset;
    }
}
