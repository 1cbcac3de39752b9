package app.handlers;

/**
 * Callback used by Viewer that ignores the status it receives.
 */
public final class ViewerEventListener implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
  public static final ViewerEventListener INSTANCE = new ViewerEventListener();

  @Override
  public final void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus status) {
  }
}
