/*
 * Handles the save click of an alarm edit bottom sheet. It reads the current hour and minute from
 * two wheel columns, the repeat type and custom-day mask from shared Ref holders, and a label. It
 * passes all five to onSaved and then dismisses the dialog. The repeat type and mask live in Ref
 * objects, so a change made through the same refs by other code is seen at click time.
 */
package app.alarm;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialog;

import com.selbedex.crabapple.iot.model.AlarmItem;
import com.selbedex.crabapple.iot.view.AlarmWheelColumn;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class AlarmSaveClickListener implements View.OnClickListener {
    /**
     * This mutable holder is shared with the code that built the listener. Its element is read
     * only when the click happens.
     */
    public final Ref.IntRef customDaysMask;
    public final BottomSheetDialog dialog;
    public final EditText labelInput;
    public final AlarmItem item;
    public final Function5 onSaved;
    public final AlarmWheelColumn wheelHour;
    public final AlarmWheelColumn wheelMinute;
    public final Ref.ObjectRef repeatType;
    /**
     * When true, the label comes from labelInput. When false, the existing item's label is kept.
     */
    public final boolean useEditedLabel;

    public AlarmSaveClickListener(boolean useEditedLabel, EditText editText, AlarmItem alarmItem, Function5 onSaved, AlarmWheelColumn alarmWheelColumn, AlarmWheelColumn alarmWheelColumn2, Ref.ObjectRef objectRef, Ref.IntRef intRef, BottomSheetDialog bottomSheetDialog) {
        this.useEditedLabel = useEditedLabel;
        this.labelInput = editText;
        this.item = alarmItem;
        this.onSaved = onSaved;
        this.wheelHour = alarmWheelColumn;
        this.wheelMinute = alarmWheelColumn2;
        this.repeatType = objectRef;
        this.customDaysMask = intRef;
        this.dialog = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function5 function5 = this.onSaved;
        Intrinsics.checkNotNullParameter(function5, "$onSaved");
        AlarmWheelColumn alarmWheelColumn = this.wheelHour;
        Intrinsics.checkNotNullParameter(alarmWheelColumn, "$wheelHour");
        AlarmWheelColumn alarmWheelColumn2 = this.wheelMinute;
        Intrinsics.checkNotNullParameter(alarmWheelColumn2, "$wheelMinute");
        Ref.ObjectRef objectRef = this.repeatType;
        Intrinsics.checkNotNullParameter(objectRef, "$repeatType");
        Ref.IntRef intRef = this.customDaysMask;
        Intrinsics.checkNotNullParameter(intRef, "$customDaysMask");
        AppCompatDialog appCompatDialog = this.dialog;
        Intrinsics.checkNotNullParameter(appCompatDialog, "$dialog");
        String strValueOf = null;
        // The edited label is the trimmed input text, e.g. "  Gym " becomes "Gym". A missing input
        // or missing text falls back to an empty string.
        if (this.useEditedLabel) {
            EditText editText = this.labelInput;
            if (editText != null) {
                Editable text = editText.getText();
                if (text != null) {
                    String obj = text.toString();
                    if (obj != null) {
                        strValueOf = StringsKt.trim(obj).toString();
                    }
                }
            }
            if (strValueOf == null) {
                strValueOf = "";
            }
        } else {
            // item may be null. In that case, or when its label is null, the label is an empty
            // string.
            AlarmItem alarmItem = this.item;
            if (alarmItem != null) {
                strValueOf = alarmItem.getLabel();
            }
            if (strValueOf == null) {
                strValueOf = "";
            }
        }
        // The arguments are hour, minute, repeat type, custom-day mask and label, in that order.
        // The callback runs before dismiss.
        function5.invoke(alarmWheelColumn.getCurrentValue(), alarmWheelColumn2.getCurrentValue(), objectRef.element, intRef.element, strValueOf);
        appCompatDialog.dismiss();
    }
}
