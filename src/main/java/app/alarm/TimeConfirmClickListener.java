/*
 * Click handler for the time picker's confirm button. It reads the current values of the hour and
 * minute wheel columns, passes them to the confirm callback as (hour, minute), and then closes the
 * dialog. All four captured values are checked first, and the click throws NullPointerException if
 * any is null.
 */
package app.alarm;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.selbedex.crabapple.iot.view.AlarmWheelColumn;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class TimeConfirmClickListener implements View.OnClickListener {
    public final Function2 onConfirmed;
    public final AlarmWheelColumn wheelHour;
    public final AlarmWheelColumn wheelMinute;
    public final BottomSheetDialog dialog;

    public TimeConfirmClickListener(Function2 onConfirmed, AlarmWheelColumn wheelHour, AlarmWheelColumn wheelMinute, BottomSheetDialog dialog) {
        this.onConfirmed = onConfirmed;
        this.wheelHour = wheelHour;
        this.wheelMinute = wheelMinute;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Function2 onConfirmed = this.onConfirmed;
        Intrinsics.checkNotNullParameter(onConfirmed, "$onConfirmed");
        AlarmWheelColumn wheelHour = this.wheelHour;
        Intrinsics.checkNotNullParameter(wheelHour, "$wheelHour");
        AlarmWheelColumn wheelMinute = this.wheelMinute;
        Intrinsics.checkNotNullParameter(wheelMinute, "$wheelMinute");
        AppCompatDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // The callback runs before dismiss. If it throws, dismiss is never reached and the dialog
        // stays open.
        onConfirmed.invoke(Integer.valueOf(wheelHour.getCurrentValue()), Integer.valueOf(wheelMinute.getCurrentValue()));
        dialog.dismiss();
    }
}
