/*
 * Base for the app's Robolectric tests. Before each test it adds external storage, runs the
 * provider that sets up ProcessLifecycleOwner and makes AsyncTasks run in place. After each test
 * it tears down every started activity and resets static state. start() records each
 * ActivityController so hostDown can destroy it, and idle and idleFor advance the main looper,
 * which most assertions need after a click.
 */
package com.torrirex.srtvttsubtitlecreation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.android.billingclient.api.PlayStoreStandIn;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.torrirex.srtvttsubtitlecreation.ui.Splash;
import com.torrirex.srtvttsubtitlecreation.ui.ViewerDelayThread;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import prefs.AppPreferences;

/**
 * Plays the host for the tests: shared storage, lifecycle-process's provider, AsyncTasks run in place,
 * the clock; and puts the stand-ins and the app's static preferences back after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void hostUp() {
        // Registers emulated/0 as external storage so that the public Documents directory used by
        // folder() and by the app resolves.
        ShadowEnvironment.addExternalDir("emulated/0");
        // Runs the provider that initialises ProcessLifecycleOwner, which the Application
        // observes, as hostDown's removeObserver shows.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // AsyncTask background work runs on the calling thread, so it has finished by the time the
        // call that started it returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void hostDown() {
        for (ActivityController<?> c : controllers) {
            // Only activities that are not yet destroyed are driven through pause, stop and
            // destroy, so their cleanup runs before the next test.
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        // Lets ProcessLifecycleOwner's delayed stop dispatch before the observer is removed.
        idleFor(1);
        // ProcessLifecycleOwner outlives the test, as this test's Application must not.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver((LifecycleObserver) RuntimeEnvironment.getApplication());
        // Static state outlives a test in the same JVM, so the preferences slot, both ad fill
        // switches and the billing store's purchases are reset.
        AppPreferences.sharedPreferences = null;
        MobileAds.setStandInFill(false);
        AudienceNetworkAds.setStandInFill(false);
        PlayStoreStandIn.reset();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, post-create, resume and visible; the idle that follows then
        // runs whatever those steps posted.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /** Starts the activity that {@code from} asked for last, as Android would. */
    protected Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        // The component of the started Intent names the class; it is loaded and started with that
        // same Intent, so its extras reach the new activity.
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** A paid user, made as the app makes one: Splash reads an owned subscription from the store. */
    protected void becomePaid() {
        // The store now reports the product caption1 as owned.
        PlayStoreStandIn.addPurchase("caption1");
        // Splash is finished at once; the idle lets its queued billing callbacks run so the paid
        // status is saved before the test goes on.
        start(Splash.class).finish();
        idle();
    }

    /** Documents/Subtitle Creator/{Str,Vtt}, where the app keeps its files. */
    protected static File folder(String kind) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                "Subtitle Creator/" + kind);
        // mkdirs creates the whole path and does nothing if it already exists, so write() can call
        // it every time.
        folder.mkdirs();
        return folder;
    }

    protected static File write(String kind, String name, String text, Charset charset) throws Exception {
        File file = new File(folder(kind), name);
        Files.write(file.toPath(), text.getBytes(charset));
        return file;
    }

    /** Ends Viewer's 8-second wait at once: the host interrupts the waiting thread. */
    protected static void endViewerWait() throws InterruptedException {
        // The delay thread is found among all live threads by its type; join waits until it has
        // ended, so the idle that follows sees its end.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof ViewerDelayThread) {
                thread.interrupt();
                thread.join();
            }
        }
        idle();
    }
}
