package app.handlers;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.torrirex.srtvttsubtitlecreation.ui.SrtCreate;
import com.torrirex.srtvttsubtitlecreation.ui.VttCreate;

import m3.np0;
import model.SubtitleItem;

public final class AddLineClickListener implements View.OnClickListener {
    // 0 when built for the SRT screen, 1 for the VTT screen.
    public final int action;
    public final Object activity;
    public final d5.a_2 addLineDialog;
    public final d5.a_2 endHourField;
    public final d5.a_2 endMilliField;
    public final d5.a_2 endMinuteField;
    public final d5.a_2 endSecondField;
    public final d5.a_2 hourField;
    public final d5.a_2 milliField;
    public final d5.a_2 minuteField;
    public final d5.a_2 secondField;
    public final d5.a_2 subtitleField;

    public AddLineClickListener(d5.a_2 hourField, d5.a_2 minuteField, d5.a_2 secondField, d5.a_2 milliField, d5.a_2 endHourField, d5.a_2 endMinuteField, d5.a_2 endSecondField, d5.a_2 endMilliField, d5.a_2 subtitleField, SrtCreate srtCreate, d5.a_2 addLineDialog) {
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
        this.activity = srtCreate;
        this.addLineDialog = addLineDialog;
    }

    public AddLineClickListener(d5.a_2 hourField, d5.a_2 minuteField, d5.a_2 secondField, d5.a_2 milliField, d5.a_2 endHourField, d5.a_2 endMinuteField, d5.a_2 endSecondField, d5.a_2 endMilliField, d5.a_2 subtitleField, VttCreate vttCreate, d5.a_2 addLineDialog) {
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
        this.activity = vttCreate;
        this.addLineDialog = addLineDialog;
    }

    @Override
    public final void onClick(View view) {
        EditText editText;
        String error;
        switch (this.action) {
            case 0: {
                d5.a_2 hour = this.hourField;
                d5.a_2 minute = this.minuteField;
                d5.a_2 second = this.secondField;
                d5.a_2 milli = this.milliField;
                d5.a_2 endHour = this.endHourField;
                d5.a_2 endMinute = this.endMinuteField;
                d5.a_2 endSecond = this.endSecondField;
                d5.a_2 endMilli = this.endMilliField;
                d5.a_2 subtitle = this.subtitleField;
                SrtCreate srtCreate = (SrtCreate) this.activity;
                d5.a_2 dialogHolder = this.addLineDialog;
                int i = SrtCreate.unset;
                np0.d(hour, "$hour");
                np0.d(minute, "$minute");
                np0.d(second, "$second");
                np0.d(milli, "$milisecond");
                np0.d(endHour, "$ehour");
                np0.d(endMinute, "$eminute");
                np0.d(endSecond, "$esecond");
                np0.d(endMilli, "$emilisecond");
                np0.d(subtitle, "$subtitletxt");
                np0.d(srtCreate, "this$0");
                np0.d(dialogHolder, "$addlineDialog");
                if (TextUtils.isEmpty(((EditText) hour.e).getText().toString())) {
                    editText = (EditText) hour.e;
                    error = "Enter Start Hour time";
                } else if (TextUtils.isEmpty(((EditText) minute.e).getText().toString())) {
                    editText = (EditText) minute.e;
                    error = "Enter Start Minute time";
                } else if (TextUtils.isEmpty(((EditText) second.e).getText().toString())) {
                    editText = (EditText) second.e;
                    error = "Enter Start Second time";
                } else if (TextUtils.isEmpty(((EditText) milli.e).getText().toString())) {
                    editText = (EditText) milli.e;
                    error = "Enter Start Milli second time";
                } else if (TextUtils.isEmpty(((EditText) endHour.e).getText().toString())) {
                    editText = (EditText) endHour.e;
                    error = "Enter End Hour time";
                } else if (TextUtils.isEmpty(((EditText) endMinute.e).getText().toString())) {
                    editText = (EditText) endMinute.e;
                    error = "Enter End Minute time";
                } else if (TextUtils.isEmpty(((EditText) endSecond.e).getText().toString())) {
                    editText = (EditText) endSecond.e;
                    error = "Enter End Second time";
                } else if (TextUtils.isEmpty(((EditText) endMilli.e).getText().toString())) {
                    editText = (EditText) endMilli.e;
                    error = "Enter End Milli second time";
                } else if (TextUtils.isEmpty(((EditText) subtitle.e).getText().toString())) {
                    editText = (EditText) subtitle.e;
                    error = "Enter Subtitle Text";
                } else {
                    String endHourText = ((EditText) endHour.e).getText().toString();
                    np0.d(endHourText, "<set-?>");
                    srtCreate.hours = endHourText;
                    String endMinuteText = ((EditText) endMinute.e).getText().toString();
                    np0.d(endMinuteText, "<set-?>");
                    srtCreate.minutes = endMinuteText;
                    String endSecondText = ((EditText) endSecond.e).getText().toString();
                    np0.d(endSecondText, "<set-?>");
                    srtCreate.seconds = endSecondText;
                    String endMilliText = ((EditText) endMilli.e).getText().toString();
                    np0.d(endMilliText, "<set-?>");
                    srtCreate.milliseconds = endMilliText;
                    String startTime = ((Object) ((EditText) hour.e).getText()) + ":" + ((Object) ((EditText) minute.e).getText()) + ":" + ((Object) ((EditText) second.e).getText()) + "," + ((Object) ((EditText) milli.e).getText());
                    String endTime = ((Object) ((EditText) endHour.e).getText()) + ":" + ((Object) ((EditText) endMinute.e).getText()) + ":" + ((Object) ((EditText) endSecond.e).getText()) + "," + ((Object) ((EditText) endMilli.e).getText());
                    SubtitleItem subtitleItem = new SubtitleItem(srtCreate.lineCounter, ((EditText) subtitle.e).getText().toString(), startTime, endTime);
                    srtCreate.lines.add(subtitleItem);
                    srtCreate.lineCounter++;
                    ((Dialog) dialogHolder.e).dismiss();
                    srtCreate.refreshLineList();
                    return;
                }
                editText.setError(error);
                return;
            }
            default: {
                d5.a_2 hour = this.hourField;
                d5.a_2 minute = this.minuteField;
                d5.a_2 second = this.secondField;
                d5.a_2 milli = this.milliField;
                d5.a_2 endHour = this.endHourField;
                d5.a_2 endMinute = this.endMinuteField;
                d5.a_2 endSecond = this.endSecondField;
                d5.a_2 endMilli = this.endMilliField;
                d5.a_2 subtitle = this.subtitleField;
                VttCreate vttCreate = (VttCreate) this.activity;
                d5.a_2 dialogHolder = this.addLineDialog;
                int i = VttCreate.DEFAULT_INDEX;
                np0.d(hour, "$hour");
                np0.d(minute, "$minute");
                np0.d(second, "$second");
                np0.d(milli, "$milisecond");
                np0.d(endHour, "$ehour");
                np0.d(endMinute, "$eminute");
                np0.d(endSecond, "$esecond");
                np0.d(endMilli, "$emilisecond");
                np0.d(subtitle, "$subtitletxt");
                np0.d(vttCreate, "this$0");
                np0.d(dialogHolder, "$addlineDialog");
                if (TextUtils.isEmpty(((EditText) hour.e).getText().toString())) {
                    editText = (EditText) hour.e;
                    error = "Enter Start Hour time";
                } else if (TextUtils.isEmpty(((EditText) minute.e).getText().toString())) {
                    editText = (EditText) minute.e;
                    error = "Enter Start Minute time";
                } else if (TextUtils.isEmpty(((EditText) second.e).getText().toString())) {
                    editText = (EditText) second.e;
                    error = "Enter Start Second time";
                } else if (TextUtils.isEmpty(((EditText) milli.e).getText().toString())) {
                    editText = (EditText) milli.e;
                    error = "Enter Start Milli second time";
                } else if (TextUtils.isEmpty(((EditText) endHour.e).getText().toString())) {
                    editText = (EditText) endHour.e;
                    error = "Enter End Hour time";
                } else if (TextUtils.isEmpty(((EditText) endMinute.e).getText().toString())) {
                    editText = (EditText) endMinute.e;
                    error = "Enter End Minute time";
                } else if (TextUtils.isEmpty(((EditText) endSecond.e).getText().toString())) {
                    editText = (EditText) endSecond.e;
                    error = "Enter End Second time";
                } else if (TextUtils.isEmpty(((EditText) endMilli.e).getText().toString())) {
                    editText = (EditText) endMilli.e;
                    error = "Enter End Milli second time";
                } else if (TextUtils.isEmpty(((EditText) subtitle.e).getText().toString())) {
                    editText = (EditText) subtitle.e;
                    error = "Enter Subtitle Text";
                } else {
                    String endHourText = ((EditText) endHour.e).getText().toString();
                    np0.d(endHourText, "<set-?>");
                    vttCreate.hours = endHourText;
                    String endMinuteText = ((EditText) endMinute.e).getText().toString();
                    np0.d(endMinuteText, "<set-?>");
                    vttCreate.minutes = endMinuteText;
                    String endSecondText = ((EditText) endSecond.e).getText().toString();
                    np0.d(endSecondText, "<set-?>");
                    vttCreate.seconds = endSecondText;
                    String endMilliText = ((EditText) endMilli.e).getText().toString();
                    np0.d(endMilliText, "<set-?>");
                    vttCreate.millis = endMilliText;
                    String startTime = ((Object) ((EditText) hour.e).getText()) + ":" + ((Object) ((EditText) minute.e).getText()) + ":" + ((Object) ((EditText) second.e).getText()) + "." + ((Object) ((EditText) milli.e).getText());
                    String endTime = ((Object) ((EditText) endHour.e).getText()) + ":" + ((Object) ((EditText) endMinute.e).getText()) + ":" + ((Object) ((EditText) endSecond.e).getText()) + "." + ((Object) ((EditText) endMilli.e).getText());
                    SubtitleItem subtitleItem = new SubtitleItem(vttCreate.pendingCount, ((EditText) subtitle.e).getText().toString(), startTime, endTime);
                    vttCreate.lines.add(subtitleItem);
                    vttCreate.index++;
                    ((Dialog) dialogHolder.e).dismiss();
                    vttCreate.refreshLineList();
                    vttCreate.pendingCount++;
                    return;
                }
                editText.setError(error);
                return;
            }
        }
    }
}
