package app.handlers;

import android.app.Dialog;
import android.view.View;

import com.torrirex.srtvttsubtitlecreation.ui.SrtCreate;
import com.torrirex.srtvttsubtitlecreation.ui.VttCreate;

import m3.np0;

public final class DialogDismissListener implements View.OnClickListener {
    // 0 for the SRT screen, anything else for the VTT screen.
    public final int action;
    public final d5.a_2 dialogHolder;

    public DialogDismissListener(d5.a_2 dialogHolder, int i) {
        this.action = i;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                d5.a_2 holder = this.dialogHolder;
                int i = SrtCreate.unset;
                np0.d(holder, "$addlineDialog");
                ((Dialog) holder.e).dismiss();
                break;
            }
            default: {
                d5.a_2 holder = this.dialogHolder;
                int i = VttCreate.DEFAULT_INDEX;
                np0.d(holder, "$addlineDialog");
                ((Dialog) holder.e).dismiss();
                break;
            }
        }
    }
}
