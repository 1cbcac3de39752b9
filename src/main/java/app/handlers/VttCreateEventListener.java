package app.handlers;

/**
 * Callback used by VttCreate that ignores the status it receives.
 */
public final class VttCreateEventListener implements n2.c_2 {
  public static final VttCreateEventListener INSTANCE = new VttCreateEventListener();

  @Override
  public final void a(n2.b_2 status) {
  }
}
