/*
 * Click handler for the VTT editor whose role is picked by action: 0 opens the dialog for entering
 * one caption line, and any other value saves the captions. The dialog's start-time, end-time and
 * text fields are wrapped in shared holders and passed with the dialog to AddLineClickListener,
 * which reads them when Done is tapped. Saving makes sure Documents/Subtitle Creator/Vtt exists
 * and hands that path to VttCreate's SaveVttTask.
 */
package app.handlers;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torrirex.srtvttsubtitlecreation.R;
import com.torrirex.srtvttsubtitlecreation.ui.VttCreate;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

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
    // For example, action 1, or any value other than 0, goes to saveCaptions.
    switch (action) {
        case 0 :
            showAddLineDialog(vttCreate);
            break;
        default:
            saveCaptions(vttCreate);
    }
  }

  /**
   * Builds a new dialog on every click, so no field values carry over except the start time
   * prefilled below.
   */
  private static void showAddLineDialog(@NonNull VttCreate vttCreate) {
    // The dialog and every field live in Ref.ObjectRef holders, so the close and Done listeners
    // share the references created here.
    Ref.ObjectRef dialogReference = new Ref.ObjectRef<>();
    // The dialog has no title bar, and touches outside it are ignored, but the back button still
    // cancels it.
    dialogReference.element = new Dialog(vttCreate);
    ((Dialog) dialogReference.element).requestWindowFeature(Window.FEATURE_NO_TITLE);
    ((Dialog) dialogReference.element).setContentView(R.layout.captionadddialog);
    ((Dialog) dialogReference.element).setCanceledOnTouchOutside(false);
    ((Dialog) dialogReference.element).setCancelable(true);

    AddLineClickListener addCaptionLineListener;
    // Close dismisses the dialog through DialogDismissListener, and the serial label shows
    // vttCreate.index as the number of the line being added.
    ImageView doneButton = ((Dialog) dialogReference.element).findViewById(R.id.done);
    ((ImageView) ((Dialog) dialogReference.element)
        .findViewById(R.id.close))
        .setOnClickListener(new DialogDismissListener(dialogReference, 1));
    ((TextView) ((Dialog) dialogReference.element)
        .findViewById(R.id.serial))
        .setText(Intrinsics.stringPlus(
            "",
            Integer.valueOf(vttCreate.index)));

    Ref.ObjectRef hourEditText = new Ref.ObjectRef<>();
    hourEditText.element = ((Dialog) dialogReference.element).findViewById(R.id.hour);

    Ref.ObjectRef minuteEditText = new Ref.ObjectRef<>();
    minuteEditText.element = ((Dialog) dialogReference.element).findViewById(R.id.minute);

    Ref.ObjectRef secondEditText = new Ref.ObjectRef<>();
    secondEditText.element = ((Dialog) dialogReference.element).findViewById(R.id.second);

    Ref.ObjectRef milliSecondEditText = new Ref.ObjectRef<>();
    milliSecondEditText.element = ((Dialog) dialogReference.element).findViewById(R.id.milisecond);

    // The start fields are prefilled from the editor's stored time only when it differs from the
    // defaults of 00:00:00 and 0000 ms. For example, hours "00", minutes "02", seconds "15" and
    // millis "0000" fill all four fields. The end fields are never prefilled.
    if (!vttCreate.hours.equals("00")
        || !vttCreate.minutes.equals("00")
        || !vttCreate.seconds.equals("00")
        || !vttCreate.millis.equals("0000")) {
      ((EditText) hourEditText.element)
          .setText(Intrinsics.stringPlus(
              "",
              vttCreate.hours));
      ((EditText) minuteEditText.element)
          .setText(Intrinsics.stringPlus(
              "",
              vttCreate.minutes));
      ((EditText) secondEditText.element)
          .setText(Intrinsics.stringPlus(
              "",
              vttCreate.seconds));
      ((EditText) milliSecondEditText.element)
          .setText(Intrinsics.stringPlus(
              "",
              vttCreate.millis));
    }

    Ref.ObjectRef endHourEditText = new Ref.ObjectRef<>();
    endHourEditText.element = ((Dialog) dialogReference.element).findViewById(R.id.ehour);

    Ref.ObjectRef endMinuteEditText = new Ref.ObjectRef<>();
    endMinuteEditText.element = ((Dialog) dialogReference.element).findViewById(R.id.eminute);

    Ref.ObjectRef endSecondEditText = new Ref.ObjectRef<>();
    endSecondEditText.element = ((Dialog) dialogReference.element).findViewById(R.id.esecond);

    Ref.ObjectRef endMilliSecondEditText = new Ref.ObjectRef<>();
    endMilliSecondEditText.element = ((Dialog) dialogReference.element).findViewById(R.id.emilisecond);

    Ref.ObjectRef subtitleEditText = new Ref.ObjectRef<>();
    subtitleEditText.element = ((Dialog) dialogReference.element).findViewById(R.id.subtitletxt);

    // AddLineClickListener receives every field holder together with the editor and the dialog
    // holder.
    doneButton.setOnClickListener(addCaptionLineListener = new AddLineClickListener(hourEditText, minuteEditText,
        secondEditText,
        milliSecondEditText,
        endHourEditText,
        endMinuteEditText,
        endSecondEditText,
        endMilliSecondEditText,
        subtitleEditText, vttCreate, dialogReference));

    ((Dialog) dialogReference.element).show();
  }

  /**
   * Creates both directory levels if they are absent; the results of mkdirs are not checked.
   */
  private static void saveCaptions(@NonNull VttCreate vttCreate) {
    // Resolves to the public Documents directory followed by /Subtitle Creator.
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

    // SaveVttTask is an inner class of VttCreate, so it is created on the editor instance; it
    // takes only the Vtt directory path and is started with no arguments.
    vttCreate
        .new SaveVttTask(
        vttDirectory.getAbsolutePath()
            + "")
        .execute(new Void[0]);
  }
}
