/*
 * Stateless initialization listener whose empty callback does nothing when ad start-up completes.
 * Because it holds no state, the one INSTANCE can be passed to every caller.
 */
package app.handlers;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.torrirex.srtvttsubtitlecreation.ui.SrtCreate;

/**
 * Completion listener for the MobileAds start-up in {@link SrtCreate}; nothing waits for it.
 */
public final class SrtCreateCallback implements OnInitializationCompleteListener {
    public static final SrtCreateCallback INSTANCE = new SrtCreateCallback();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
