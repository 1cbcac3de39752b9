/*
 * Routes process lifecycle events to AppAdsOpenManager. Only ON_START is forwarded, as a call to
 * onMoveToForeground.
 */
package com.torrirex.srtvttsubtitlecreation.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.MethodCallsLogger;

public class AppAdsOpenManager_LifecycleAdapter implements GeneratedAdapter {
  public final AppAdsOpenManager owner;

  public AppAdsOpenManager_LifecycleAdapter(AppAdsOpenManager owner) {
    this.owner = owner;
  }

  @Override
  public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The owner has no ON_ANY handler, so the pass made for any event does nothing.
    if (onAny) {
      return;
    }

    // Other events, such as ON_STOP, fall through without a call.
    if (event == Lifecycle.Event.ON_START) {
      if (hasLogger && !logger.approveCall("onMoveToForeground", 1)) {
        // Skip the call if the logger already recorded it
        return;
      }
      owner.onMoveToForeground();
    }
  }
}
