/*
 * Runnable that calls ViewerDelayThread.populateList on its Viewer when run, whatever outcome
 * value it was built with.
 */
package app.handlers;

import androidx.annotation.NonNull;

import com.torrirex.srtvttsubtitlecreation.ui.Viewer;
import com.torrirex.srtvttsubtitlecreation.ui.ViewerDelayThread;

/**
 * Hands the Viewer to ViewerDelayThread when run.
 */
public final class ViewerTask implements Runnable {
  @NonNull public final Viewer viewer;
  public final int outcome;

  public ViewerTask(@NonNull Viewer viewer, int outcome) {
    this.outcome = outcome;
    // Both branches store the same viewer, so outcome has no effect on construction.
    switch (outcome) {
      case 1:
        this.viewer = viewer;
        break;
      default:
        this.viewer = viewer;
        break;
    }
  }

  @Override
  public void run() {
    switch (outcome) {
        default:ViewerDelayThread.populateList(viewer);
    }
  }
}
