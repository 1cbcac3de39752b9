package app.handlers;

/**
 * Callback used by VttCreate that ignores the status it receives.
 */
public final class VttCreateEventListener implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
  public static final VttCreateEventListener INSTANCE = new VttCreateEventListener();

  @Override
  public final void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus status) {
  }
}
