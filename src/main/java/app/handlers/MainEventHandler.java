package app.handlers;

import com.torrirex.srtvttsubtitlecreation.ui.Main;

public final class MainEventHandler implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
    public static final MainEventHandler INSTANCE = new MainEventHandler();

    @Override
    public final void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus event) {
        int i = Main.DEFAULT_VALUE;
    }
}
