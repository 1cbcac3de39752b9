// Stand-in for Facebook Audience Network's AudienceNetworkAds: no network here, so every load answers no fill unless a test's call gives fill; see README.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    static boolean fill;

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }

    /** Test hook: whether the loads requested from now on are filled (false, the default: no fill). */
    public static void setStandInFill(boolean fill) {
        AudienceNetworkAds.fill = fill;
    }
}
