/*
 * Shared listener for MobileAds initialization on the main screen. Its empty callback means that
 * finishing start-up triggers no work, so the single INSTANCE can be reused everywhere.
 */
package app.handlers;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MainEventHandler implements OnInitializationCompleteListener {
    public static final MainEventHandler INSTANCE = new MainEventHandler();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
