/*
 * Handles the main screen's popup menu. Feedback opens an email chooser, more apps runs a store
 * search for the publisher, and rate us opens this app's store page. Both store actions first try
 * the market scheme and fall back to a web link when no app handles it; any other item returns
 * false so it counts as not handled.
 */
package app.handlers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.torrirex.srtvttsubtitlecreation.R;
import com.torrirex.srtvttsubtitlecreation.ui.Main;

import kotlin.jvm.internal.Intrinsics;

public final class MainMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final Main main;

    public MainMenuListener(Main main) {
        this.main = main;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Activity activity = this.main;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        int itemId = menuItem.getItemId();
        // The nested checks test feedback first, then more apps, then rate us; any other id falls
        // through to the false return.
        if (itemId != R.id.feedback) {
            if (itemId != R.id.moreapps) {
                if (itemId != R.id.rateus) {
                    return false;
                }
                // The link is built from the running package's name, so it always points to this
                // app's own listing.
                String packageName = activity.getPackageName().toString();
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus("market://details?id=", packageName))));
                } catch (ActivityNotFoundException ex) {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=", packageName))));
                }
            } else {
                Uri searchUri = Uri.parse("market://search?q=pub:ExampleDev");
                Intent intent = new Intent("android.intent.action.VIEW", searchUri);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // Same fallback as rate us: without a store app, the search opens as a web
                    // page.
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/search?q=pub:ExampleDev")));
                }
            }
        } else {
            // The chooser lets the user pick a mail app, with the recipient, subject and opening
            // text already filled in.
            Intent sendIntent = new Intent("android.intent.action.SEND");
            sendIntent.setType("text/email");
            sendIntent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@exampledev.example"});
            sendIntent.putExtra("android.intent.extra.SUBJECT", "Feedback");
            sendIntent.putExtra("android.intent.extra.TEXT", "Dear ...,");
            activity.startActivity(Intent.createChooser(sendIntent, "Send Feedback:"));
        }
        // Returning true marks the three known items as consumed.
        return true;
    }
}
