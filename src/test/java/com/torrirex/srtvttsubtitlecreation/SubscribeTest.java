/*
 * Checks the Subscribe screen that Main's ads-free button opens. The plan prices come from the
 * products added with addProduct. Bought plans get acknowledged and mark the user paid, and
 * MobileAds.standInLoads counts whether the SrtCreate editor then loads ads.
 */
package com.torrirex.srtvttsubtitlecreation;

import static com.android.billingclient.api.PlayStoreStandIn.*;
import static org.junit.Assert.*;

import android.widget.TextView;
import com.google.android.gms.ads.MobileAds;
import com.torrirex.srtvttsubtitlecreation.ui.Main;
import com.torrirex.srtvttsubtitlecreation.ui.SrtCreate;
import com.torrirex.srtvttsubtitlecreation.ui.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SubscribeTest extends AppTestBase {
    /**
     * The three products are added before Main starts, so their prices exist when Subscribe shows
     * them; the result of follow is cast to the Subscribe screen that Main starts.
     */
    private Subscribe open() throws Exception {
        addProduct("caption1", "$1");
        addProduct("caption2", "$2");
        addProduct("caption3", "$3");
        Main main = start(Main.class);
        main.findViewById(R.id.adsfree).performClick();
        return (Subscribe) follow(main);
    }

    private static void tapPlans(Subscribe s) {
        s.monthlyPlanLayout.performClick();
        s.secondPlanLayout.performClick();
        s.sixMonthPlanLayout.performClick();
        idle();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static boolean paid(Subscribe s) {
        return s.getSharedPreferences("payed", 0).getBoolean("status", false);
    }

    @Test
    public void boughtPlanIsAcknowledgedAndEditorShowsNoAds() throws Exception {
        Subscribe s = open();
        assertEquals("$1 Per Month", text(s.monthlyPriceText));
        assertEquals("$2 for 3 Month", text(s.secondPlanPriceText));
        assertEquals("$3 for 6 Month", text(s.sixMonthPriceText));
        // With completePurchases(true) set before the taps, each of the three plans ends up bought
        // and acknowledged.
        completePurchases(true);
        tapPlans(s);
        for (int i = 1; i <= 3; i++) assertTrue(isAcknowledged("caption" + i));
        assertEquals("You are a premium user now", ShadowToast.getTextOfLatestToast());
        assertTrue(paid(s));

        // The load count is read before the editor starts. An equal count afterwards, with both ad
        // fields null, shows that a paid user's editor loads no ads.
        int loads = MobileAds.standInLoads();
        SrtCreate editor = start(SrtCreate.class);
        assertNull(editor.bannerAd);
        assertNull(editor.facebookInterstitialAd);
        assertEquals(loads, MobileAds.standInLoads());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void canceledFlowChangesNothing() throws Exception {
        Subscribe s = open();
        // Without completePurchases(true), the tap ends with no toast, no paid flag and no
        // acknowledgement, and the editor still loads ads.
        s.monthlyPlanLayout.performClick();
        idle();
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(paid(s));
        assertFalse(isAcknowledged("caption1"));
        int loads = MobileAds.standInLoads();
        start(SrtCreate.class);
        assertTrue(MobileAds.standInLoads() > loads);
    }

    @Test
    public void tapWithoutBillingSaysTryAgainAndCloseFinishes() throws Exception {
        Subscribe s = open();
        completePurchases(true);
        // The billing connection is ended first, so each of the three taps only shows a toast and
        // nothing is bought.
        s.billingClient.endConnection();
        tapPlans(s);
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("Try Again", ShadowToast.getTextOfLatestToast());
        assertFalse(isAcknowledged("caption1"));
        s.findViewById(R.id.close).performClick();
        assertTrue(s.isFinishing());
    }
}
