/*
 * Stateless completion listener for an ads SDK initialization request; it takes no action when
 * initialization finishes.
 */
package app.handlers;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Callback used by Viewer that ignores the status it receives.
 */
public final class ViewerEventListener implements OnInitializationCompleteListener {
  /**
   * One shared instance suffices because the listener keeps no state.
   */
  public static final ViewerEventListener INSTANCE = new ViewerEventListener();

  @Override
  public final void onInitializationComplete(InitializationStatus status) {
  }
}
