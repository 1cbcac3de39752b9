package app.handlers;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torrirex.srtvttsubtitlecreation.R;
import com.torrirex.srtvttsubtitlecreation.ui.VttCreate;

import java.io.File;

import m3.np0;

/**
 * Wires line-adding and export actions from the VTT subtitle editor.
 */
public final class VttCreateClickListener implements View.OnClickListener {
  @NonNull public final VttCreate vttCreate;
  public final int action;

  public VttCreateClickListener(@NonNull VttCreate vttCreate, int action) {
    this.action = action;
    this.vttCreate = vttCreate;
  }

  @Override
  public void onClick(View view) {
    switch (action) {
        case 0 :
            onCreateVttClick(vttCreate);
            break;
        default:
            onCreateClick(vttCreate);
    }
  }

  private static void onCreateVttClick(@NonNull VttCreate vttCreate) {
    d5.a_2 dialogReference = new d5.a_2<>();
    dialogReference.e = new Dialog(vttCreate);
    ((Dialog) dialogReference.e).requestWindowFeature(1);
    ((Dialog) dialogReference.e).setContentView(R.layout.captionadddialog);
    ((Dialog) dialogReference.e).setCanceledOnTouchOutside(false);
    ((Dialog) dialogReference.e).setCancelable(true);

    AddLineClickListener addCaptionLineListener;
    ImageView doneButton = ((Dialog) dialogReference.e).findViewById(R.id.done);
    ((ImageView) ((Dialog) dialogReference.e)
        .findViewById(R.id.close))
        .setOnClickListener(new DialogDismissListener(dialogReference, 1));
    ((TextView) ((Dialog) dialogReference.e)
        .findViewById(R.id.serial))
        .setText(np0.f(
            "",
            Integer.valueOf(vttCreate.index)));

    d5.a_2 hourEditText = new d5.a_2<>();
    hourEditText.e = ((Dialog) dialogReference.e).findViewById(R.id.hour);

    d5.a_2 minuteEditText = new d5.a_2<>();
    minuteEditText.e = ((Dialog) dialogReference.e).findViewById(R.id.minute);

    d5.a_2 secondEditText = new d5.a_2<>();
    secondEditText.e = ((Dialog) dialogReference.e).findViewById(R.id.second);

    d5.a_2 milliSecondEditText = new d5.a_2<>();
    milliSecondEditText.e = ((Dialog) dialogReference.e).findViewById(R.id.milisecond);

    if (!vttCreate.hours.equals("00")
        || !vttCreate.minutes.equals("00")
        || !vttCreate.seconds.equals("00")
        || !vttCreate.millis.equals("0000")) {
      ((EditText) hourEditText.e)
          .setText(np0.f(
              "",
              vttCreate.hours));
      ((EditText) minuteEditText.e)
          .setText(np0.f(
              "",
              vttCreate.minutes));
      ((EditText) secondEditText.e)
          .setText(np0.f(
              "",
              vttCreate.seconds));
      ((EditText) milliSecondEditText.e)
          .setText(np0.f(
              "",
              vttCreate.millis));
    }

    d5.a_2 endHourEditText = new d5.a_2<>();
    endHourEditText.e = ((Dialog) dialogReference.e).findViewById(R.id.ehour);

    d5.a_2 endMinuteEditText = new d5.a_2<>();
    endMinuteEditText.e = ((Dialog) dialogReference.e).findViewById(R.id.eminute);

    d5.a_2 endSecondEditText = new d5.a_2<>();
    endSecondEditText.e = ((Dialog) dialogReference.e).findViewById(R.id.esecond);

    d5.a_2 endMilliSecondEditText = new d5.a_2<>();
    endMilliSecondEditText.e = ((Dialog) dialogReference.e).findViewById(R.id.emilisecond);

    d5.a_2 subtitleEditText = new d5.a_2<>();
    subtitleEditText.e = ((Dialog) dialogReference.e).findViewById(R.id.subtitletxt);

    doneButton.setOnClickListener(addCaptionLineListener = new AddLineClickListener(hourEditText, minuteEditText,
        secondEditText,
        milliSecondEditText,
        endHourEditText,
        endMinuteEditText,
        endSecondEditText,
        endMilliSecondEditText,
        subtitleEditText, vttCreate, dialogReference));

    ((Dialog) dialogReference.e).show();
  }

  private static void onCreateClick(@NonNull VttCreate vttCreate) {
    String directory =
        new File(Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
            .getAbsolutePath()
            + "/Subtitle Creator")
            .getAbsolutePath()
            + "";

    File subtitleDirectory = new File(directory);
    if (!subtitleDirectory.exists()) {
      subtitleDirectory.mkdirs();
    }

    File vttDirectory = new File(directory + "/Vtt");
    if (!vttDirectory.exists()) {
      vttDirectory.mkdirs();
    }

    vttCreate
        .new SaveVttTask(
        vttDirectory.getAbsolutePath()
            + "")
        .execute(new Void[0]);
  }
}
