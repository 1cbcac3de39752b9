package app.handlers;

/**
 * Callback used by Viewer that ignores the status it receives.
 */
public final class ViewerEventListener implements n2.c_2 {
  public static final ViewerEventListener INSTANCE = new ViewerEventListener();

  @Override
  public final void a(n2.b_2 status) {
  }
}
