// Stand-in for Google Mobile Ads' InitializationStatus: handed to the listener of MobileAds.initialize; see README.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
