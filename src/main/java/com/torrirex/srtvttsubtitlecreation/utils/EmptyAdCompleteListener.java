/*
 * Implements the method-less show-complete interface and ignores the manager passed in.
 */
package com.torrirex.srtvttsubtitlecreation.utils;

public class EmptyAdCompleteListener implements AppAdsOpenManager.OnShowAdCompleteListener {
    public EmptyAdCompleteListener(AppAdsOpenManager.AppOpenAdManager appOpenAdManager) {
    }
}
