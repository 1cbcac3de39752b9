/*
 * Steps through the app one screen at a time. Each screen's started intent decides the next step:
 * an intent without a component is taken as the all-files settings request and answered as the
 * user. Each intent that names a class is built and set up as the next activity, until a screen
 * starts nothing.
 */
package com.torrirex.srtvttsubtitlecreation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Not a test: starts the app as Android does (the Application, then the MAIN/LAUNCHER activity), plays the
 * host's part (the lifecycle provider, passing time, a user who allows storage access) and, for each screen
 * it reaches, prints its texts and writes target/screens/NAME.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // On a device the platform runs content providers before the launcher activity, so the
        // lifecycle provider is set up by hand first.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ShadowEnvironment.addExternalDir("emulated/0"); // the device's shared storage
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class); // a fresh install: no all-files access
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The launcher class is resolved from the manifest's MAIN/LAUNCHER filter rather than
        // named, so the run follows whichever activity the manifest marks as the entry point.
        String launcherClass = app.getPackageManager().resolveActivity(launcher, 0).activityInfo.name;
        launcher.setClassName(app, launcherClass);
        Activity screen = Robolectric.buildActivity(Class.forName(launcherClass).asSubclass(Activity.class), launcher).setup().get();
        show(screen);

        // Six seconds of main-looper time cover the splash delay; whatever the launcher started in
        // that time is then taken from its queue.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null && next.getComponent() == null) {
            // The all-files-access settings screen: the user allows access and comes back.
            System.out.println("host: " + next.getAction() + " " + next.getData() + " -> allowed");
            shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(),
                    AppOpsManager.MODE_ALLOWED);
            // Delivering RESULT_OK after the app-op is set to allowed lets the screen go on, and
            // its next started intent replaces the settings one.
            shadowOf(screen).receiveResult(next, Activity.RESULT_OK, null);
            next = shadowOf(screen).getNextStartedActivity();
        }
        // Only intents that name a class are followed; the loop stops at the first screen that
        // starts nothing or starts an intent without a component.
        while (next != null && next.getComponent() != null) {
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            // Two seconds of main-looper time let the new screen finish its own startup work
            // before it is printed and drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            show(screen);
            next = shadowOf(screen).getNextStartedActivity();
        }
    }

    private static void show(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name);
        printTexts(root);
        // The bitmap takes the decor view's laid-out size, so the window must have a nonzero width
        // and height once setup has run.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Files are named after the activity's simple class name, so a screen reached twice
        // overwrites its earlier image; the folder is created on first use.
        File png = new File("target/screens/" + name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   " + png);
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped along with all its children, so only text a user
        // could see is printed; empty TextViews are left out as well.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
