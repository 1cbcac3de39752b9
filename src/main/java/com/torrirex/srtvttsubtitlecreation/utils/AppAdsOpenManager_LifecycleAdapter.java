package com.torrirex.srtvttsubtitlecreation.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import e.r_2;

import java.util.Map;

/**
 * Forwards process lifecycle events to AppAdsOpenManager. Only ON_START is handled, and onAny
 * passes are ignored.
 */
public class AppAdsOpenManager_LifecycleAdapter implements GeneratedAdapter {
  public final AppAdsOpenManager owner;

  public AppAdsOpenManager_LifecycleAdapter(AppAdsOpenManager owner) {
    this.owner = owner;
  }

  @Override
  public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, r_2 logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }

    if (event == Lifecycle.Event.ON_START) {
      if (hasLogger) {
        // Skip the call if the logger already recorded it
        Integer calls = (Integer) ((Map) logger.f).get("onMoveToForeground");
        // Bit 1 in the logger's map marks onMoveToForeground as called, so with a logger it runs
        // at most once for that logger.
        int callMask;
        if (calls != null) {
          callMask = calls;
        } else {
          callMask = 0;
        }
        boolean alreadyCalled = (callMask & 1) != 0;
        ((Map) logger.f).put("onMoveToForeground", callMask | 1);
        if (alreadyCalled) {
          return;
        }
      }
      owner.onMoveToForeground();
    }
  }
}
