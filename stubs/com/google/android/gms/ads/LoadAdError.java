// Stand-in for Google Mobile Ads' LoadAdError: what a load that gets no fill answers; see README.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
