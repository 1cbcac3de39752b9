/*
 * One listener class serves several controls of the main screen, and the action given at
 * construction picks the effect. The effects are: open the subscription screen, open the more
 * menu, open store pages of other apps or of this app, or, for any other value, close the exit
 * dialog and finish. Each case uses only the Main reference, so each control gets its own
 * instance.
 */
package app.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.torrirex.srtvttsubtitlecreation.ui.Main;
import com.torrirex.srtvttsubtitlecreation.ui.Subscribe;

import kotlin.jvm.internal.Intrinsics;

public final class MainClickListener implements View.OnClickListener {
    // Selects which control of the main screen this listener serves.
    public final int action;
    /**
     * Screen whose views and dialogs the cases use; a null one throws in every case before any
     * effect.
     */
    public final Main main;

    public MainClickListener(Main main, int action) {
        this.action = action;
        this.main = main;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Main main = this.main;
                Intrinsics.checkNotNullParameter(main, "this$0");
                main.startActivity(new Intent(main, Subscribe.class));
                break;
            }
            // Requires moreButton to be set; a null button throws before menuOpen runs.
            case 1: {
                Main main = this.main;
                Intrinsics.checkNotNullParameter(main, "this$0");
                ImageView imageView = main.moreButton;
                Intrinsics.checkNotNull(imageView);
                main.menuOpen(imageView);
                break;
            }
            // Cases 2 to 5 open fixed store pages of other apps through the market scheme.
            case 2: {
                Main main = this.main;
                Intrinsics.checkNotNullParameter(main, "this$0");
                main.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.ExampleDev.flipimagemirrorimage")));
                break;
            }
            case 3: {
                Main main = this.main;
                Intrinsics.checkNotNullParameter(main, "this$0");
                main.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.ExampleDev.imageconverter")));
                break;
            }
            case 4: {
                Main main = this.main;
                Intrinsics.checkNotNullParameter(main, "this$0");
                main.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.ExampleDev.metaldetectorfindmetal")));
                break;
            }
            case 5: {
                Main main = this.main;
                Intrinsics.checkNotNullParameter(main, "this$0");
                main.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.ExampleDev.digitalsignaturemaker")));
                break;
            }
            // Builds this app's own store link from its package name, so the link always matches
            // the installed app.
            case 6: {
                Main main = this.main;
                Intrinsics.checkNotNullParameter(main, "this$0");
                main.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus("market://details?id=", main.getPackageName()))));
                break;
            }
            // Any action outside 0 to 6 lands here; exitDialog must be non-null by then, and the
            // dialog is closed before the activity finishes.
            default: {
                Main main = this.main;
                Intrinsics.checkNotNullParameter(main, "this$0");
                Dialog dialog = main.exitDialog;
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                main.finish();
                break;
            }
        }
    }
}
