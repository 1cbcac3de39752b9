/*
 * Runs one of five UI steps, chosen by which constructor built the object. Each constructor stores
 * a kind code from 0 to 4 along with its target screen, and run() switches on that code and casts
 * target back to the matching type. Kind 0 moves Splash on to Main once storage access is held.
 * Kinds 1 and 2 rebuild an SRT or VTT fragment's item list from its folder under
 * Documents/Subtitle Creator, and kinds 3 and 4 show the save location as a toast.
 */
package app.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.torrirex.srtvttsubtitlecreation.ui.Main;
import com.torrirex.srtvttsubtitlecreation.ui.Splash;
import com.torrirex.srtvttsubtitlecreation.ui.SrtCreate;
import com.torrirex.srtvttsubtitlecreation.ui.VttCreate;

import java.io.File;

import model.SrtItem;
import model.VttFileItem;

/**
 * The app's posted steps, one per constructor: leaving the splash screen, filling the SRT or VTT file
 * list, and telling the user where an editor saves.
 */
public final class PostedStep implements Runnable {
    /**
     * Set only by the constructors, so it always matches the type of target; the casts in run()
     * depend on that.
     */
    public final int kind;
    public final Object target;

    public PostedStep(Splash target) {
        this.kind = 0;
        this.target = target;
    }

    public PostedStep(SrtFragment target) {
        this.kind = 1;
        this.target = target;
    }

    public PostedStep(VttFragment target) {
        this.kind = 2;
        this.target = target;
    }

    public PostedStep(SrtCreate target) {
        this.kind = 3;
        this.target = target;
    }

    public PostedStep(VttCreate target) {
        this.kind = 4;
        this.target = target;
    }

    @Override
    public void run() {
        // Kind 4 is handled by default, so default always means the VTT editor's toast.
        switch (kind) {
            case 0: {
                Splash splash = (Splash) target;
                // Storage access: all-files access on API 30+, the read permission below it.
                boolean granted = Build.VERSION.SDK_INT >= 30 ? Environment.isExternalStorageManager()
                        : ContextCompat.checkSelfPermission(splash, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
                if (granted) {
                    // Splash takes itself off the back stack once Main is started.
                    splash.startActivity(new Intent(splash, Main.class));
                    splash.finish();
                } else if (Build.VERSION.SDK_INT >= 30) {
                    // Splash.onActivityResult handles the answer of this settings screen.
                    splash.startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                            Uri.parse("package:" + splash.getPackageName())), 2296);
                }
                break;
            }
            case 1: {
                SrtFragment fragment = (SrtFragment) target;
                fragment.items.clear();
                // The list is cleared first so that a rerun does not duplicate rows; then every
                // file in the Str folder becomes an SrtItem with its name, absolute path and the
                // size as the fragment formats it.
                for (File file : listFiles("Str")) {
                    fragment.items.add(new SrtItem(file.getName(), file.getAbsolutePath(), fragment.formatFileSize(file.length())));
                }
                break;
            }
            case 2: {
                VttFragment fragment = (VttFragment) target;
                fragment.items.clear();
                for (File file : listFiles("Vtt")) {
                    fragment.items.add(new VttFileItem(file.getName(), file.getAbsolutePath(), fragment.formatFileSize(file.length())));
                }
                break;
            }
            case 3:
                Toast.makeText((SrtCreate) target, "Saving in Documents/Subtitle Creator/Str", Toast.LENGTH_LONG).show();
                break;
            default:
                Toast.makeText((VttCreate) target, "Saving in Documents/Subtitle Creator/Vtt", Toast.LENGTH_LONG).show();
                break;
        }
    }

    // The files of Documents/Subtitle Creator/<folder>, none while the folder is missing.
    private static File[] listFiles(String folder) {
        // The File::isFile filter keeps only plain files and leaves subfolders out; listFiles
        // returns null when the path is missing, is not a directory or cannot be read, and every
        // such case becomes an empty array.
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                "Subtitle Creator/" + folder).listFiles(File::isFile);
        return files == null ? new File[0] : files;
    }
}
