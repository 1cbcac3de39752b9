/*
 * Validates and commits one subtitle line typed into the add-line dialog of the SRT or VTT editor.
 * The editor's opener finds the nine EditText fields and the dialog, wraps each in a Ref.ObjectRef
 * and passes them here; the constructor used fixes both action and the editor's type. On a click,
 * onClick checks the fields in a fixed order and marks the first empty one with an error. When all
 * are filled it copies the end time into the editor for the next dialog's prefill, appends a
 * SubtitleItem to the editor's lines, closes the dialog and asks the editor to redraw its list.
 */
package app.handlers;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.torrirex.srtvttsubtitlecreation.ui.SrtCreate;
import com.torrirex.srtvttsubtitlecreation.ui.VttCreate;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import model.SubtitleItem;

/**
 * One instance is bound to a single dialog's Done button, and every view is read through its
 * holder only when the button is clicked, so each holder must be filled before the first click.
 */
public final class AddLineClickListener implements View.OnClickListener {
    // 0 when built for the SRT screen, 1 for the VTT screen.
    public final int action;
    /**
     * Typed as Object so one field can hold either SrtCreate or VttCreate; onClick casts it by
     * action, so action and the editor type must stay paired as each constructor sets them.
     */
    public final Object editor;
    /**
     * Holder whose element is the dialog that owns the fields; it is dismissed only after a line
     * is stored.
     */
    public final Ref.ObjectRef addLineDialog;
    /**
     * Holders for the end-time EditTexts; their text forms the end time and is also saved back
     * into the editor.
     */
    public final Ref.ObjectRef endHourField;
    public final Ref.ObjectRef endMilliField;
    public final Ref.ObjectRef endMinuteField;
    public final Ref.ObjectRef endSecondField;
    /**
     * Holders for the start-time EditTexts, read only to build the start time string.
     */
    public final Ref.ObjectRef hourField;
    public final Ref.ObjectRef milliField;
    public final Ref.ObjectRef minuteField;
    public final Ref.ObjectRef secondField;
    /**
     * Holder for the EditText with the subtitle text itself.
     */
    public final Ref.ObjectRef subtitleField;

    /**
     * Builds a listener for the SRT editor; action 0 selects the branch that puts a comma before
     * the milliseconds.
     */
    public AddLineClickListener(Ref.ObjectRef hourField, Ref.ObjectRef minuteField, Ref.ObjectRef secondField, Ref.ObjectRef milliField, Ref.ObjectRef endHourField, Ref.ObjectRef endMinuteField, Ref.ObjectRef endSecondField, Ref.ObjectRef endMilliField, Ref.ObjectRef subtitleField, SrtCreate srtCreate, Ref.ObjectRef addLineDialog) {
        this.action = 0;
        this.hourField = hourField;
        this.minuteField = minuteField;
        this.secondField = secondField;
        this.milliField = milliField;
        this.endHourField = endHourField;
        this.endMinuteField = endMinuteField;
        this.endSecondField = endSecondField;
        this.endMilliField = endMilliField;
        this.subtitleField = subtitleField;
        this.editor = srtCreate;
        this.addLineDialog = addLineDialog;
    }

    /**
     * Builds a listener for the VTT editor; action 1 falls to the default branch, which puts a dot
     * before the milliseconds.
     */
    public AddLineClickListener(Ref.ObjectRef hourField, Ref.ObjectRef minuteField, Ref.ObjectRef secondField, Ref.ObjectRef milliField, Ref.ObjectRef endHourField, Ref.ObjectRef endMinuteField, Ref.ObjectRef endSecondField, Ref.ObjectRef endMilliField, Ref.ObjectRef subtitleField, VttCreate vttCreate, Ref.ObjectRef addLineDialog) {
        this.action = 1;
        this.hourField = hourField;
        this.minuteField = minuteField;
        this.secondField = secondField;
        this.milliField = milliField;
        this.endHourField = endHourField;
        this.endMinuteField = endMinuteField;
        this.endSecondField = endSecondField;
        this.endMilliField = endMilliField;
        this.subtitleField = subtitleField;
        this.editor = vttCreate;
        this.addLineDialog = addLineDialog;
    }

    /**
     * Both branches run the same nine checks and then either flag one error and leave the dialog
     * open, or store the line and close the dialog.
     */
    @Override
    public final void onClick(View view) {
        EditText editText;
        String error;
        switch (this.action) {
            case 0: {
                Ref.ObjectRef hour = this.hourField;
                Ref.ObjectRef minute = this.minuteField;
                Ref.ObjectRef second = this.secondField;
                Ref.ObjectRef milli = this.milliField;
                Ref.ObjectRef endHour = this.endHourField;
                Ref.ObjectRef endMinute = this.endMinuteField;
                Ref.ObjectRef endSecond = this.endSecondField;
                Ref.ObjectRef endMilli = this.endMilliField;
                Ref.ObjectRef subtitle = this.subtitleField;
                SrtCreate srtCreate = (SrtCreate) this.editor;
                Ref.ObjectRef dialogHolder = this.addLineDialog;
                // A null holder or editor throws here, before any field is read or any state
                // changes.
                Intrinsics.checkNotNullParameter(hour, "$hour");
                Intrinsics.checkNotNullParameter(minute, "$minute");
                Intrinsics.checkNotNullParameter(second, "$second");
                Intrinsics.checkNotNullParameter(milli, "$milisecond");
                Intrinsics.checkNotNullParameter(endHour, "$ehour");
                Intrinsics.checkNotNullParameter(endMinute, "$eminute");
                Intrinsics.checkNotNullParameter(endSecond, "$esecond");
                Intrinsics.checkNotNullParameter(endMilli, "$emilisecond");
                Intrinsics.checkNotNullParameter(subtitle, "$subtitletxt");
                Intrinsics.checkNotNullParameter(srtCreate, "this$0");
                Intrinsics.checkNotNullParameter(dialogHolder, "$addlineDialog");
                // The order is start hour, minute, second, milli, then the four end parts, then
                // the text; only the first empty field gets an error, so the user fixes one at a
                // time. Whitespace-only text counts as filled, and the numbers are not
                // range-checked.
                if (TextUtils.isEmpty(((EditText) hour.element).getText().toString())) {
                    editText = (EditText) hour.element;
                    error = "Enter Start Hour time";
                } else if (TextUtils.isEmpty(((EditText) minute.element).getText().toString())) {
                    editText = (EditText) minute.element;
                    error = "Enter Start Minute time";
                } else if (TextUtils.isEmpty(((EditText) second.element).getText().toString())) {
                    editText = (EditText) second.element;
                    error = "Enter Start Second time";
                } else if (TextUtils.isEmpty(((EditText) milli.element).getText().toString())) {
                    editText = (EditText) milli.element;
                    error = "Enter Start Milli second time";
                } else if (TextUtils.isEmpty(((EditText) endHour.element).getText().toString())) {
                    editText = (EditText) endHour.element;
                    error = "Enter End Hour time";
                } else if (TextUtils.isEmpty(((EditText) endMinute.element).getText().toString())) {
                    editText = (EditText) endMinute.element;
                    error = "Enter End Minute time";
                } else if (TextUtils.isEmpty(((EditText) endSecond.element).getText().toString())) {
                    editText = (EditText) endSecond.element;
                    error = "Enter End Second time";
                } else if (TextUtils.isEmpty(((EditText) endMilli.element).getText().toString())) {
                    editText = (EditText) endMilli.element;
                    error = "Enter End Milli second time";
                } else if (TextUtils.isEmpty(((EditText) subtitle.element).getText().toString())) {
                    editText = (EditText) subtitle.element;
                    error = "Enter Subtitle Text";
                } else {
                    // Saving the end time on the editor lets the next add-line dialog open with
                    // its start time prefilled from this line's end.
                    String endHourText = ((EditText) endHour.element).getText().toString();
                    Intrinsics.checkNotNullParameter(endHourText, "<set-?>");
                    srtCreate.hours = endHourText;
                    String endMinuteText = ((EditText) endMinute.element).getText().toString();
                    Intrinsics.checkNotNullParameter(endMinuteText, "<set-?>");
                    srtCreate.minutes = endMinuteText;
                    String endSecondText = ((EditText) endSecond.element).getText().toString();
                    Intrinsics.checkNotNullParameter(endSecondText, "<set-?>");
                    srtCreate.seconds = endSecondText;
                    String endMilliText = ((EditText) endMilli.element).getText().toString();
                    Intrinsics.checkNotNullParameter(endMilliText, "<set-?>");
                    srtCreate.milliseconds = endMilliText;
                    // Parts are joined exactly as typed, with no padding: fields 0, 1, 5 and 250
                    // give 0:1:5,250.
                    String startTime = ((EditText) hour.element).getText() + ":" + ((EditText) minute.element).getText() + ":" + ((EditText) second.element).getText() + "," + ((EditText) milli.element).getText();
                    String endTime = ((EditText) endHour.element).getText() + ":" + ((EditText) endMinute.element).getText() + ":" + ((EditText) endSecond.element).getText() + "," + ((EditText) endMilli.element).getText();
                    // The item takes the current lineCounter as its number, and the counter is
                    // advanced only after the add, so consecutive lines get consecutive numbers.
                    SubtitleItem subtitleItem = new SubtitleItem(srtCreate.lineCounter, ((EditText) subtitle.element).getText().toString(), startTime, endTime);
                    srtCreate.lines.add(subtitleItem);
                    srtCreate.lineCounter++;
                    ((Dialog) dialogHolder.element).dismiss();
                    // The list is redrawn after the new item is already in lines, so it includes
                    // the new entry.
                    srtCreate.refreshLineList();
                    return;
                }
                // Only the first empty field shows the message; nothing is stored and the dialog
                // stays open for correction.
                editText.setError(error);
                return;
            }
            // VTT branch: the same checks, but the end milliseconds go into the editor's millis
            // field.
            default: {
                Ref.ObjectRef hour = this.hourField;
                Ref.ObjectRef minute = this.minuteField;
                Ref.ObjectRef second = this.secondField;
                Ref.ObjectRef milli = this.milliField;
                Ref.ObjectRef endHour = this.endHourField;
                Ref.ObjectRef endMinute = this.endMinuteField;
                Ref.ObjectRef endSecond = this.endSecondField;
                Ref.ObjectRef endMilli = this.endMilliField;
                Ref.ObjectRef subtitle = this.subtitleField;
                VttCreate vttCreate = (VttCreate) this.editor;
                Ref.ObjectRef dialogHolder = this.addLineDialog;
                Intrinsics.checkNotNullParameter(hour, "$hour");
                Intrinsics.checkNotNullParameter(minute, "$minute");
                Intrinsics.checkNotNullParameter(second, "$second");
                Intrinsics.checkNotNullParameter(milli, "$milisecond");
                Intrinsics.checkNotNullParameter(endHour, "$ehour");
                Intrinsics.checkNotNullParameter(endMinute, "$eminute");
                Intrinsics.checkNotNullParameter(endSecond, "$esecond");
                Intrinsics.checkNotNullParameter(endMilli, "$emilisecond");
                Intrinsics.checkNotNullParameter(subtitle, "$subtitletxt");
                Intrinsics.checkNotNullParameter(vttCreate, "this$0");
                Intrinsics.checkNotNullParameter(dialogHolder, "$addlineDialog");
                if (TextUtils.isEmpty(((EditText) hour.element).getText().toString())) {
                    editText = (EditText) hour.element;
                    error = "Enter Start Hour time";
                } else if (TextUtils.isEmpty(((EditText) minute.element).getText().toString())) {
                    editText = (EditText) minute.element;
                    error = "Enter Start Minute time";
                } else if (TextUtils.isEmpty(((EditText) second.element).getText().toString())) {
                    editText = (EditText) second.element;
                    error = "Enter Start Second time";
                } else if (TextUtils.isEmpty(((EditText) milli.element).getText().toString())) {
                    editText = (EditText) milli.element;
                    error = "Enter Start Milli second time";
                } else if (TextUtils.isEmpty(((EditText) endHour.element).getText().toString())) {
                    editText = (EditText) endHour.element;
                    error = "Enter End Hour time";
                } else if (TextUtils.isEmpty(((EditText) endMinute.element).getText().toString())) {
                    editText = (EditText) endMinute.element;
                    error = "Enter End Minute time";
                } else if (TextUtils.isEmpty(((EditText) endSecond.element).getText().toString())) {
                    editText = (EditText) endSecond.element;
                    error = "Enter End Second time";
                } else if (TextUtils.isEmpty(((EditText) endMilli.element).getText().toString())) {
                    editText = (EditText) endMilli.element;
                    error = "Enter End Milli second time";
                } else if (TextUtils.isEmpty(((EditText) subtitle.element).getText().toString())) {
                    editText = (EditText) subtitle.element;
                    error = "Enter Subtitle Text";
                } else {
                    String endHourText = ((EditText) endHour.element).getText().toString();
                    Intrinsics.checkNotNullParameter(endHourText, "<set-?>");
                    vttCreate.hours = endHourText;
                    String endMinuteText = ((EditText) endMinute.element).getText().toString();
                    Intrinsics.checkNotNullParameter(endMinuteText, "<set-?>");
                    vttCreate.minutes = endMinuteText;
                    String endSecondText = ((EditText) endSecond.element).getText().toString();
                    Intrinsics.checkNotNullParameter(endSecondText, "<set-?>");
                    vttCreate.seconds = endSecondText;
                    String endMilliText = ((EditText) endMilli.element).getText().toString();
                    Intrinsics.checkNotNullParameter(endMilliText, "<set-?>");
                    vttCreate.millis = endMilliText;
                    // The VTT form uses a dot before milliseconds: fields 0, 1, 5 and 250 give
                    // 0:1:5.250.
                    String startTime = ((EditText) hour.element).getText() + ":" + ((EditText) minute.element).getText() + ":" + ((EditText) second.element).getText() + "." + ((EditText) milli.element).getText();
                    String endTime = ((EditText) endHour.element).getText() + ":" + ((EditText) endMinute.element).getText() + ":" + ((EditText) endSecond.element).getText() + "." + ((EditText) endMilli.element).getText();
                    // The item is numbered with cueCount; cueCount is advanced only after
                    // refreshLineList, so the redraw still sees the old count, and index is
                    // advanced as well.
                    SubtitleItem subtitleItem = new SubtitleItem(vttCreate.cueCount, ((EditText) subtitle.element).getText().toString(), startTime, endTime);
                    vttCreate.lines.add(subtitleItem);
                    vttCreate.index++;
                    ((Dialog) dialogHolder.element).dismiss();
                    vttCreate.refreshLineList();
                    vttCreate.cueCount++;
                    return;
                }
                editText.setError(error);
                return;
            }
        }
    }
}
