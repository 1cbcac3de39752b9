/*
 * Do-nothing completion listener passed to an ads SDK initialization call; the single INSTANCE is
 * reused.
 */
package app.handlers;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Callback used by VttCreate that ignores the status it receives.
 */
public final class VttCreateEventListener implements OnInitializationCompleteListener {
  /**
   * No state is kept, so one shared instance serves every caller.
   */
  public static final VttCreateEventListener INSTANCE = new VttCreateEventListener();

  @Override
  public final void onInitializationComplete(InitializationStatus status) {
  }
}
