/*
 * Covers the launch path from Splash to Main, the subscription check on Splash, and the actions
 * behind Main's overflow menu and its back-button exit dialog. Each test sets storage access
 * through the all-files-access app-op on Robolectric's AppOpsManager shadow. Started activities
 * are read back from the activity shadow's queue of started intents. That queue keeps every
 * intent, so tests drain the intents they do not check before looking at what comes next.
 */
package com.torrirex.srtvttsubtitlecreation;

import static android.app.AppOpsManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Process;
import android.provider.Settings;
import android.view.KeyEvent;
import com.android.billingclient.api.PlayStoreStandIn;
import com.torrirex.srtvttsubtitlecreation.ui.Main;
import com.torrirex.srtvttsubtitlecreation.ui.Splash;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

public class LaunchAndMenuTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    private final String pkg = app.getPackageName();

    /**
     * Sets the all-files-access app-op for this app's uid and package. In these tests MODE_ERRORED
     * makes Splash ask for access, and MODE_ALLOWED lets it go on to Main.
     */
    private void access(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), pkg, mode);
    }

    /**
     * Pops the next started intent and returns its class name, or null when nothing has been
     * started since the last pop.
     */
    private static String nextMain(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void splashWithAccessReachesMainAfterFiveSeconds() throws Exception {
        // The delay is checked from both sides: after four seconds nothing has started, and one
        // more second both starts Main and finishes Splash.
        Splash splash = start(Splash.class);
        idleFor(4);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idleFor(1);
        assertTrue(splash.isFinishing());
        assertTrue(follow(splash) instanceof Main);
    }

    @Test
    public void splashWithoutAccessOpensSettingsAndActsOnTheAnswer() {
        access(MODE_ERRORED);
        Splash splash = start(Splash.class);
        idleFor(5);
        // With access refused, once the delay has passed Splash asks for the settings screen for
        // this package, using request code 2296, and stays open.
        ShadowActivity.IntentForResult asked = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(2296, asked.requestCode);
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, asked.intent.getAction());
        assertEquals("package:" + pkg, asked.intent.getDataString());
        assertFalse(splash.isFinishing());
        // Drains the plain started-activity entry for the same settings request, so that nextMain
        // later sees only what the result handler starts.
        shadowOf(splash).getNextStartedActivity();
        shadowOf(splash).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Allow permission for storage access!", ShadowToast.getTextOfLatestToast());
        assertNull(nextMain(splash));
        assertFalse(splash.isFinishing());

        // A canceled result only shows a toast. Once the app-op is switched to allowed, the next
        // result starts Main and finishes Splash.
        access(MODE_ALLOWED);
        shadowOf(splash).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertEquals(Main.class.getName(), nextMain(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void permissionButtonAsksReadStorageAndActsOnTheAnswer() {
        access(MODE_ERRORED);
        Splash splash = start(Splash.class);
        splash.findViewById(R.id.permission).performClick();
        String[] perms = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(300, shadowOf(splash).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[] {"android.permission.READ_EXTERNAL_STORAGE"}, perms);
        shadowOf(splash).getNextStartedActivity(); // the system's permission screen

        // A result under another request code (301), or one with no grant entries, starts nothing.
        // A denial (-1) under 300 shows a toast and keeps Splash open, and only a grant (0) under
        // 300 moves on to Main.
        splash.onRequestPermissionsResult(301, perms, new int[] {0});
        splash.onRequestPermissionsResult(300, perms, new int[0]);
        assertNull(nextMain(splash));
        splash.onRequestPermissionsResult(300, perms, new int[] {-1});
        assertEquals("Permission Denied\nAllow Permission to Use this App", ShadowToast.getTextOfLatestToast());
        assertNull(nextMain(splash));
        assertFalse(splash.isFinishing());
        splash.onRequestPermissionsResult(300, perms, new int[] {0});
        assertEquals(Main.class.getName(), nextMain(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void ownedSubscriptionsSetTheStatus() {
        // Each start of Splash reads the owned purchases again. With none, no "status" key is
        // written; with only "other", the key is written as false.
        SharedPreferences payed = app.getSharedPreferences("payed", 0);
        start(Splash.class);
        assertFalse(payed.contains("status"));
        PlayStoreStandIn.addPurchase("other");
        start(Splash.class);
        assertTrue(payed.contains("status"));
        assertFalse(payed.getBoolean("status", true));
        // a second purchase after a foreign one: caption2 still makes the user paid
        PlayStoreStandIn.addPurchase("caption2");
        start(Splash.class);
        assertTrue(payed.getBoolean("status", false));
    }

    /**
     * Opens the popup from the more button and runs the item by id. It then drains the
     * started-activity queue and returns the last intent, so an item that starts several
     * activities is judged by its final one.
     */
    private Intent menu(Main main, int item) {
        main.findViewById(R.id.more).performClick();
        assertTrue(ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0));
        Intent last = null;
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) last = i;
        return last;
    }

    @Test
    public void menuStartsFeedbackMoreAppsAndRateUs() {
        Main main = start(Main.class);
        Intent chooser = menu(main, R.id.feedback);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // With the default package manager the links use the market scheme: a publisher search for
        // more apps, and this package's details page for rating.
        assertEquals("market://search?q=pub:ExampleDev", menu(main, R.id.moreapps).getDataString());
        assertEquals("market://details?id=" + pkg, menu(main, R.id.rateus).getDataString());
    }

    @Test
    public void menuFallsBackToTheWebWithoutAStore() {
        // Registers a browser that handles http and https views and turns on activity checks, so a
        // market intent with no handler fails to start. The menu must then send the web form of
        // each link: the search over http and the details page over https.
        ComponentName browser = new ComponentName("org.browser", "org.browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        shadowOf(app).checkActivities(true);
        Main main = start(Main.class);
        assertEquals("http://play.google.com/store/search?q=pub:ExampleDev", menu(main, R.id.moreapps).getDataString());
        assertEquals("https://play.google.com/store/apps/details?id=" + pkg, menu(main, R.id.rateus).getDataString());
    }

    @Test
    public void backShowsExitDialogWithLinksAndNoThanksCloses() {
        Main main = start(Main.class);
        // Back is sent as a key-down and key-up pair; Main answers with an exit dialog instead of
        // finishing.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertFalse(main.isFinishing());
        // ids and apps are parallel arrays: each button opens the market details page of the
        // package at the same index, and the last entry is this app's rate-us link.
        int[] ids = {R.id.app1, R.id.app2, R.id.app3, R.id.app4, R.id.rateus};
        String[] apps = {"com.ExampleDev.flipimagemirrorimage", "com.ExampleDev.imageconverter",
                "com.ExampleDev.metaldetectorfindmetal", "com.ExampleDev.digitalsignaturemaker", pkg};
        for (int i = 0; i < ids.length; i++) {
            exit.findViewById(ids[i]).performClick();
            assertEquals("market://details?id=" + apps[i], shadowOf(main).getNextStartedActivity().getDataString());
        }
        // nothnks both dismisses the dialog and finishes Main.
        exit.findViewById(R.id.nothnks).performClick();
        assertFalse(exit.isShowing());
        assertTrue(main.isFinishing());
    }
}
