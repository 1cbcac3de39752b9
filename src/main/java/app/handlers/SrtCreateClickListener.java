/*
 * Serves two controls of the SRT editor. Action 0 builds the add-line dialog, finds its input
 * fields and prefills the start time from the end of the previous line. It then attaches
 * AddLineClickListener to Done and DialogDismissListener to close. Any other action creates the
 * output folders under the public Documents directory and starts SrtWriteTask to write the file
 * there.
 */
package app.handlers;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrirex.srtvttsubtitlecreation.R;
import com.torrirex.srtvttsubtitlecreation.ui.SrtCreate;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class SrtCreateClickListener implements View.OnClickListener {
    // 0 opens the add-line dialog, anything else saves the subtitle file.
    public final int action;
    public final SrtCreate srtCreate;

    public SrtCreateClickListener(SrtCreate srtCreate, int action) {
        this.action = action;
        this.srtCreate = srtCreate;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                SrtCreate srtCreate = this.srtCreate;
                Intrinsics.checkNotNullParameter(srtCreate, "this$0");
                // The dialog is kept in a Ref.ObjectRef so the close and done listeners can share
                // the same reference and dismiss it later.
                Ref.ObjectRef dialogHolder = new Ref.ObjectRef();
                Dialog dialog = new Dialog(srtCreate);
                dialogHolder.element = dialog;
                // The title feature has to be requested before setContentView, or the window
                // rejects the request.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Object dialogForContent = dialogHolder.element;
                Intrinsics.checkNotNull(dialogForContent);
                ((Dialog) dialogForContent).setContentView(R.layout.captionadddialog);
                Object dialogForTouch = dialogHolder.element;
                Intrinsics.checkNotNull(dialogForTouch);
                ((Dialog) dialogForTouch).setCanceledOnTouchOutside(false);
                Object dialogForCancel = dialogHolder.element;
                Intrinsics.checkNotNull(dialogForCancel);
                ((Dialog) dialogForCancel).setCancelable(true);
                Object dialogForDone = dialogHolder.element;
                Intrinsics.checkNotNull(dialogForDone);
                // The done button is looked up here, but its listener is attached only after all
                // the fields have been found.
                ImageView doneButton = (ImageView) ((Dialog) dialogForDone).findViewById(R.id.done);
                Object dialogForClose = dialogHolder.element;
                Intrinsics.checkNotNull(dialogForClose);
                ((ImageView) ((Dialog) dialogForClose).findViewById(R.id.close)).setOnClickListener(new DialogDismissListener(dialogHolder, 0));
                Object dialogForSerial = dialogHolder.element;
                Intrinsics.checkNotNull(dialogForSerial);
                ((TextView) ((Dialog) dialogForSerial).findViewById(R.id.serial)).setText(Intrinsics.stringPlus("", Integer.valueOf(srtCreate.lineCounter)));
                // Each view gets its own holder because AddLineClickListener takes holders and
                // reads them at click time.
                Ref.ObjectRef hourRef = new Ref.ObjectRef();
                Object dialogForHour = dialogHolder.element;
                Intrinsics.checkNotNull(dialogForHour);
                hourRef.element = ((Dialog) dialogForHour).findViewById(R.id.hour);
                Ref.ObjectRef minuteRef = new Ref.ObjectRef();
                Object dialogForMinute = dialogHolder.element;
                Intrinsics.checkNotNull(dialogForMinute);
                minuteRef.element = ((Dialog) dialogForMinute).findViewById(R.id.minute);
                Ref.ObjectRef secondRef = new Ref.ObjectRef();
                Object dialogForSecond = dialogHolder.element;
                Intrinsics.checkNotNull(dialogForSecond);
                secondRef.element = ((Dialog) dialogForSecond).findViewById(R.id.second);
                Ref.ObjectRef milliRef = new Ref.ObjectRef();
                Object dialogForMilli = dialogHolder.element;
                Intrinsics.checkNotNull(dialogForMilli);
                milliRef.element = ((Dialog) dialogForMilli).findViewById(R.id.milisecond);
                // Start time continues from the end time of the previous line.
                if (!srtCreate.hours.equals("00") || !srtCreate.minutes.equals("00") || !srtCreate.seconds.equals("00") || !srtCreate.milliseconds.equals("0000")) {
                    ((EditText) hourRef.element).setText(Intrinsics.stringPlus("", srtCreate.hours));
                    ((EditText) minuteRef.element).setText(Intrinsics.stringPlus("", srtCreate.minutes));
                    ((EditText) secondRef.element).setText(Intrinsics.stringPlus("", srtCreate.seconds));
                    ((EditText) milliRef.element).setText(Intrinsics.stringPlus("", srtCreate.milliseconds));
                }
                // The end fields and the text field get no prefill here, so each line needs its
                // own end time and text.
                Ref.ObjectRef endHourRef = new Ref.ObjectRef();
                Object dialogForEndHour = dialogHolder.element;
                Intrinsics.checkNotNull(dialogForEndHour);
                endHourRef.element = ((Dialog) dialogForEndHour).findViewById(R.id.ehour);
                Ref.ObjectRef endMinuteRef = new Ref.ObjectRef();
                Object dialogForEndMinute = dialogHolder.element;
                Intrinsics.checkNotNull(dialogForEndMinute);
                endMinuteRef.element = ((Dialog) dialogForEndMinute).findViewById(R.id.eminute);
                Ref.ObjectRef endSecondRef = new Ref.ObjectRef();
                Object dialogForEndSecond = dialogHolder.element;
                Intrinsics.checkNotNull(dialogForEndSecond);
                endSecondRef.element = ((Dialog) dialogForEndSecond).findViewById(R.id.esecond);
                Ref.ObjectRef endMilliRef = new Ref.ObjectRef();
                Object dialogForEndMilli = dialogHolder.element;
                Intrinsics.checkNotNull(dialogForEndMilli);
                endMilliRef.element = ((Dialog) dialogForEndMilli).findViewById(R.id.emilisecond);
                Ref.ObjectRef subtitleRef = new Ref.ObjectRef();
                Object dialogForSubtitle = dialogHolder.element;
                Intrinsics.checkNotNull(dialogForSubtitle);
                subtitleRef.element = ((Dialog) dialogForSubtitle).findViewById(R.id.subtitletxt);
                // Done receives these same holders, so it validates and stores exactly the views
                // found above.
                doneButton.setOnClickListener(new AddLineClickListener(hourRef, minuteRef, secondRef, milliRef, endHourRef, endMinuteRef, endSecondRef, endMilliRef, subtitleRef, srtCreate, dialogHolder));
                ((Dialog) dialogHolder.element).show();
                break;
            }
            default: {
                SrtCreate srtCreate = this.srtCreate;
                Intrinsics.checkNotNullParameter(srtCreate, "this$0");
                // Saving builds the path Documents/Subtitle Creator/Str under public storage,
                // creating each level that is missing.
                String documentsPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
                String folderPath = new File(Intrinsics.stringPlus(documentsPath, "/Subtitle Creator")).getAbsolutePath().toString();
                File appFolder = new File(folderPath);
                // Folders are created on the first save only; later saves find them and reuse
                // them.
                if (!appFolder.exists()) {
                    appFolder.mkdirs();
                }
                File strFolder = new File(Intrinsics.stringPlus(folderPath, "/Str"));
                if (!strFolder.exists()) {
                    strFolder.mkdirs();
                }
                String strPath = strFolder.getAbsolutePath().toString();
                // SrtWriteTask is an inner class of the editor, so it is created on this SrtCreate
                // and receives the Str folder path; execute is called with no arguments.
                srtCreate.new SrtWriteTask(strPath).execute(new Void[0]);
                break;
            }
        }
    }
}
