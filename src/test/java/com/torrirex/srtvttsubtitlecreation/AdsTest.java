/*
 * Checks ad behaviour across the app's screens under Robolectric. With no fill, every screen shows
 * a Facebook banner and back closes the screen at once. With Google or Facebook fill, back first
 * shows an exit ad and the screen closes only after the looper runs. A paid user triggers no
 * loads. The app-open ad loads on foreground, is shown while fresh, reloads after showing, and is
 * never loaded twice at the same time.
 */
package com.torrirex.srtvttsubtitlecreation;

import static com.google.android.gms.ads.MobileAds.setStandInFill;
import static com.google.android.gms.ads.MobileAds.standInLoads;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.torrirex.srtvttsubtitlecreation.ui.Main;
import com.torrirex.srtvttsubtitlecreation.ui.Splash;
import com.torrirex.srtvttsubtitlecreation.ui.SrtCreate;
import com.torrirex.srtvttsubtitlecreation.ui.Viewer;
import com.torrirex.srtvttsubtitlecreation.ui.VttCreate;
import com.torrirex.srtvttsubtitlecreation.utils.AppAdsOpenManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class AdsTest extends AppTestBase {

    /**
     * Builds the three screens under test: both editors, and Viewer with a path and type extra
     * naming a minimal .vtt file written first.
     */
    private Activity[] screens() throws Exception {
        Intent viewer = new Intent(RuntimeEnvironment.getApplication(), Viewer.class)
                .putExtra("path", write("Vtt", "a.vtt", "WEBVTT\n\n", UTF_8).getPath()).putExtra("type", "vtt");
        return new Activity[] {start(SrtCreate.class), start(VttCreate.class), start(Viewer.class, viewer)};
    }

    // Viewer leaves through its back button, the editors through the back key.
    private static void back(Activity a) {
        if (a instanceof Viewer) {
            a.findViewById(R.id.back).performClick();
        } else {
            a.onBackPressed();
        }
    }

    private static void assertFacebookBanner(Activity a) {
        ViewGroup box = a.findViewById(R.id.banner_container);
        // The Google AdView stays hidden, while the last child of the banner container is a
        // Facebook AdView.
        assertEquals(View.GONE, a.findViewById(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, box.getVisibility());
        assertTrue(box.getChildAt(box.getChildCount() - 1) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void noFill_facebookBannersAndBackClosesAtOnce() throws Exception {
        // No fill switch is set here, so Main and every other screen must show the Facebook
        // banner.
        assertFacebookBanner(start(Main.class));
        for (Activity a : screens()) {
            assertFacebookBanner(a);
            back(a);
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void googleExitAd_shownThenReloadsAndCloses() throws Exception {
        setStandInFill(true);
        for (Activity a : screens()) {
            // After back the screen is not yet finishing because the exit ad is up; running the
            // looper dismisses the ad and finishes the screen, and exactly one new Google load is
            // counted.
            int loads = standInLoads();
            a.onBackPressed();
            assertFalse(a.isFinishing());
            idle();
            assertTrue(a.isFinishing());
            assertEquals(loads + 1, standInLoads());
        }
    }

    @Test
    public void facebookExitAd_shownThenCloses() throws Exception {
        // Only Facebook fills here, so back waits for the Facebook exit ad before the screen
        // finishes.
        AudienceNetworkAds.setStandInFill(true);
        for (Activity a : screens()) {
            back(a);
            assertFalse(a.isFinishing());
            idle();
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void paid_noAdsAndBackClosesAtOnce() throws Exception {
        // The paid status is set before screens() builds the activities.
        becomePaid();
        setStandInFill(true);
        AudienceNetworkAds.setStandInFill(true);
        // With both networks filling, an unchanged load count at the end shows that the paid
        // screens never requested an ad.
        int loads = standInLoads();
        for (Activity a : screens()) {
            back(a);
            assertTrue(a.isFinishing());
        }
        assertEquals(loads, standInLoads());
    }

    /**
     * The one-second idle outlasts ProcessLifecycleOwner's delay before it reports the app as
     * stopped, so the restart counts as a return to the foreground.
     */
    private static void backgroundThenForeground(ActivityController<?> c) {
        c.pause().stop();
        idleFor(1);
        c.restart().resume();
    }

    @Test
    public void appOpenAd_loadedOnForeground_shownWhenFresh_oneLoadAtATime() {
        setStandInFill(true);
        AppAdsOpenManager app = (AppAdsOpenManager) RuntimeEnvironment.getApplication();
        AppAdsOpenManager.AppOpenAdManager m = app.appOpenManager;
        int loads = standInLoads();
        ActivityController<Splash> c = Robolectric.buildActivity(Splash.class).setup();
        controllers.add(c);
        // Setting up Splash brings the app to the foreground, which makes one app-open load.
        assertEquals(loads + 1, standInLoads());
        AppOpenAd ad = m.appOpenAd;
        assertNotNull(ad);

        backgroundThenForeground(c);
        // The fresh ad is shown on return; the idle dismisses it, and the dismissal starts a new
        // load that yields a different AppOpenAd object.
        assertTrue(m.isShowingAd);
        idle();
        assertFalse(m.isShowingAd);
        assertEquals(loads + 2, standInLoads());
        assertNotNull(m.appOpenAd);
        assertNotSame(ad, m.appOpenAd);

        // Moves loadTime back by just over four hours, so the next foreground treats the ad as
        // stale and loads instead of showing.
        m.loadTime -= 4 * 3600_000L + 1000;
        backgroundThenForeground(c);
        assertFalse(m.isShowingAd);
        assertTrue(m.isLoading);
        app.onMoveToForeground(); // a second foreground during that load
        // The load count rose by only one since the expiry, so the second foreground during the
        // pending load added no load.
        assertEquals(loads + 3, standInLoads());
    }
}
