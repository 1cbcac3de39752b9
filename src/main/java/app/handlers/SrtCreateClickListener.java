package app.handlers;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrirex.srtvttsubtitlecreation.R;
import com.torrirex.srtvttsubtitlecreation.ui.SrtCreate;

import java.io.File;

import m3.np0;

public final class SrtCreateClickListener implements View.OnClickListener {
    // 0 opens the add-line dialog, anything else saves the subtitle file.
    public final int action;
    public final SrtCreate srtCreate;

    public SrtCreateClickListener(SrtCreate srtCreate, int i) {
        this.action = i;
        this.srtCreate = srtCreate;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                SrtCreate srtCreate = this.srtCreate;
                int i = SrtCreate.unset;
                np0.d(srtCreate, "this$0");
                d5.a_2 dialogHolder = new d5.a_2();
                Dialog dialog = new Dialog(srtCreate);
                dialogHolder.e = dialog;
                dialog.requestWindowFeature(1);
                Object dialogForContent = dialogHolder.e;
                np0.b(dialogForContent);
                ((Dialog) dialogForContent).setContentView(R.layout.captionadddialog);
                Object dialogForTouch = dialogHolder.e;
                np0.b(dialogForTouch);
                ((Dialog) dialogForTouch).setCanceledOnTouchOutside(false);
                Object dialogForCancel = dialogHolder.e;
                np0.b(dialogForCancel);
                ((Dialog) dialogForCancel).setCancelable(true);
                Object dialogForDone = dialogHolder.e;
                np0.b(dialogForDone);
                ImageView doneButton = (ImageView) ((Dialog) dialogForDone).findViewById(R.id.done);
                Object dialogForClose = dialogHolder.e;
                np0.b(dialogForClose);
                ((ImageView) ((Dialog) dialogForClose).findViewById(R.id.close)).setOnClickListener(new DialogDismissListener(dialogHolder, 0));
                Object dialogForSerial = dialogHolder.e;
                np0.b(dialogForSerial);
                ((TextView) ((Dialog) dialogForSerial).findViewById(R.id.serial)).setText(np0.f("", Integer.valueOf(srtCreate.lineCounter)));
                d5.a_2 hourRef = new d5.a_2();
                Object dialogForHour = dialogHolder.e;
                np0.b(dialogForHour);
                hourRef.e = ((Dialog) dialogForHour).findViewById(R.id.hour);
                d5.a_2 minuteRef = new d5.a_2();
                Object dialogForMinute = dialogHolder.e;
                np0.b(dialogForMinute);
                minuteRef.e = ((Dialog) dialogForMinute).findViewById(R.id.minute);
                d5.a_2 secondRef = new d5.a_2();
                Object dialogForSecond = dialogHolder.e;
                np0.b(dialogForSecond);
                secondRef.e = ((Dialog) dialogForSecond).findViewById(R.id.second);
                d5.a_2 milliRef = new d5.a_2();
                Object dialogForMilli = dialogHolder.e;
                np0.b(dialogForMilli);
                milliRef.e = ((Dialog) dialogForMilli).findViewById(R.id.milisecond);
                // Start time continues from the end time of the previous line.
                if (!srtCreate.hours.equals("00") || !srtCreate.minutes.equals("00") || !srtCreate.seconds.equals("00") || !srtCreate.milliseconds.equals("0000")) {
                    ((EditText) hourRef.e).setText(np0.f("", srtCreate.hours));
                    ((EditText) minuteRef.e).setText(np0.f("", srtCreate.minutes));
                    ((EditText) secondRef.e).setText(np0.f("", srtCreate.seconds));
                    ((EditText) milliRef.e).setText(np0.f("", srtCreate.milliseconds));
                }
                d5.a_2 endHourRef = new d5.a_2();
                Object dialogForEndHour = dialogHolder.e;
                np0.b(dialogForEndHour);
                endHourRef.e = ((Dialog) dialogForEndHour).findViewById(R.id.ehour);
                d5.a_2 endMinuteRef = new d5.a_2();
                Object dialogForEndMinute = dialogHolder.e;
                np0.b(dialogForEndMinute);
                endMinuteRef.e = ((Dialog) dialogForEndMinute).findViewById(R.id.eminute);
                d5.a_2 endSecondRef = new d5.a_2();
                Object dialogForEndSecond = dialogHolder.e;
                np0.b(dialogForEndSecond);
                endSecondRef.e = ((Dialog) dialogForEndSecond).findViewById(R.id.esecond);
                d5.a_2 endMilliRef = new d5.a_2();
                Object dialogForEndMilli = dialogHolder.e;
                np0.b(dialogForEndMilli);
                endMilliRef.e = ((Dialog) dialogForEndMilli).findViewById(R.id.emilisecond);
                d5.a_2 subtitleRef = new d5.a_2();
                Object dialogForSubtitle = dialogHolder.e;
                np0.b(dialogForSubtitle);
                subtitleRef.e = ((Dialog) dialogForSubtitle).findViewById(R.id.subtitletxt);
                doneButton.setOnClickListener(new AddLineClickListener(hourRef, minuteRef, secondRef, milliRef, endHourRef, endMinuteRef, endSecondRef, endMilliRef, subtitleRef, srtCreate, dialogHolder));
                ((Dialog) dialogHolder.e).show();
                break;
            }
            default: {
                SrtCreate srtCreate = this.srtCreate;
                int i = SrtCreate.unset;
                np0.d(srtCreate, "this$0");
                String absolutePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
                String folderPath = new File(np0.f(absolutePath, "/Subtitle Creator")).getAbsolutePath().toString();
                File folder = new File(folderPath);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                File strFolder = new File(np0.f(folderPath, "/Str"));
                if (!strFolder.exists()) {
                    strFolder.mkdirs();
                }
                String strPath = strFolder.getAbsolutePath().toString();
                srtCreate.new SrtWriteTask(strPath).execute(new Void[0]);
                break;
            }
        }
    }
}
