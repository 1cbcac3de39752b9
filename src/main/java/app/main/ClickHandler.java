/*
 * One click listener shared by five screens: each constructor stores its screen as target together
 * with a matching kind code, and onClick switches on that code, casts target back and runs that
 * screen's action. The fragment buttons open the subtitle creation activities, the splash button
 * requests storage read permission, the subscribe button closes its screen, and the viewer either
 * closes or shows an ad first.
 */
package app.main;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.torrirex.srtvttsubtitlecreation.ui.Splash;
import com.torrirex.srtvttsubtitlecreation.ui.SrtCreate;
import com.torrirex.srtvttsubtitlecreation.ui.Subscribe;
import com.torrirex.srtvttsubtitlecreation.ui.Viewer;
import com.torrirex.srtvttsubtitlecreation.ui.VttCreate;

import java.util.Arrays;

import androidx.core.app.ActivityCompat;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // The casts below hold because each constructor pairs a kind value with the target type
        // its branch expects; kind 4 falls through to default.
        switch (kind) {
            case 0: {
                final SrtFragment fragment = (SrtFragment)target;
                // Throws if target is null, before anything is started.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.startActivity(new Intent(fragment.requireContext(), SrtCreate.class));
                break;
            }
            case 1: {
                final VttFragment fragment = (VttFragment)target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.startActivity(new Intent(fragment.requireContext(), VttCreate.class));
                break;
            }
            case 2: {
                final Splash splash = (Splash)target;
                Intrinsics.checkNotNullParameter(splash, "this$0");
                // Ask for storage read access; older platforms get the result posted back on the main thread
                String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE"};
                int requestCode = splash.permissionRequestCode;
                // Rejects null or empty permission names before any request is made.
                for (int i = 0; i < permissions.length; i++) {
                    if (TextUtils.isEmpty(permissions[i])) {
                        throw new IllegalArgumentException("Permission request for permissions "
                                + Arrays.toString(permissions) + " must not contain null or empty values");
                    }
                }
                // On API 23 and up the activity's own requestPermissions is called directly; below
                // that the compat helper handles the request.
                if (Build.VERSION.SDK_INT >= 23) {
                    splash.requestPermissions(permissions, requestCode);
                } else {
                    ActivityCompat.requestPermissions(splash, permissions, requestCode);
                }
                break;
            }
            case 3: {
                final Subscribe subscribe = (Subscribe)this.target;
                Intrinsics.checkNotNullParameter(subscribe, "this$0");
                subscribe.finish();
                break;
            }
            default: {
                final Viewer viewer = (Viewer)this.target;
                Intrinsics.checkNotNullParameter(viewer, "this$0");
                // Paid users leave at once; others go through showExitAd instead of finishing
                // here.
                if (viewer.paid) {
                    viewer.finish();
                } else {
                    viewer.showExitAd();
                }
            }
        }
    }

    public ClickHandler(SrtFragment target) {
        this.kind = 0;
        this.target = target;
    }

    public ClickHandler(VttFragment target) {
        this.kind = 1;
        this.target = target;
    }

    public ClickHandler(Splash target) {
        this.kind = 2;
        this.target = target;
    }

    public ClickHandler(Subscribe target) {
        this.kind = 3;
        this.target = target;
    }

    public ClickHandler(Viewer target) {
        this.kind = 4;
        this.target = target;
    }
}
