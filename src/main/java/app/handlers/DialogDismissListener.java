/*
 * Reads the dialog from the same Ref.ObjectRef holder that the opener fills and
 * AddLineClickListener shares, so the holder must be set before the close button is clicked.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

import com.torrirex.srtvttsubtitlecreation.ui.SrtCreate;
import com.torrirex.srtvttsubtitlecreation.ui.VttCreate;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Closes the add-line dialog of {@link SrtCreate} or {@link VttCreate}.
 */
public final class DialogDismissListener implements View.OnClickListener {
    // 0 for the SRT screen, anything else for the VTT screen.
    public final int action;
    /**
     * Its element must be a Dialog when clicked, or the cast fails.
     */
    public final Ref.ObjectRef dialogHolder;

    public DialogDismissListener(Ref.ObjectRef dialogHolder, int action) {
        this.action = action;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void onClick(View view) {
        // The two branches run the same dismissal, so the value of action does not change the
        // behavior.
        switch (this.action) {
            case 0: {
                Ref.ObjectRef holder = this.dialogHolder;
                // A null holder throws here instead of closing anything.
                Intrinsics.checkNotNullParameter(holder, "$addlineDialog");
                ((Dialog) holder.element).dismiss();
                break;
            }
            default: {
                Ref.ObjectRef holder = this.dialogHolder;
                Intrinsics.checkNotNullParameter(holder, "$addlineDialog");
                ((Dialog) holder.element).dismiss();
                break;
            }
        }
    }
}
