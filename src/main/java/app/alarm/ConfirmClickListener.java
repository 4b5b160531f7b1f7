/*
 * Click handler for a single-wheel bottom sheet. It reports the wheel's current value to a
 * callback and then closes the sheet.
 */
package app.alarm;

import android.view.View;

import com.selbedex.crabapple.iot.fragment.HealthReminderIntervalAction;
import com.selbedex.crabapple.iot.view.AlarmWheelColumn;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final Function1 onConfirmed;
    public final AlarmWheelColumn wheel;

    public ConfirmClickListener(HealthReminderIntervalAction healthReminderIntervalAction, AlarmWheelColumn alarmWheelColumn, BottomSheetDialog bottomSheetDialog) {
        // HealthReminderIntervalAction is stored as a one-argument function, so it must implement
        // Function1 for this assignment to compile.
        this.onConfirmed = healthReminderIntervalAction;
        this.wheel = alarmWheelColumn;
        this.dialog = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function1 function1 = this.onConfirmed;
        AlarmWheelColumn alarmWheelColumn = this.wheel;
        BottomSheetDialog bottomSheetDialog = this.dialog;
        Intrinsics.checkNotNullParameter(function1, "$onConfirmed");
        Intrinsics.checkNotNullParameter(alarmWheelColumn, "$wheel");
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$dialog");
        // The value is read at click time, not at construction, so it reflects the wheel's
        // position when tapped. Dismiss follows the callback.
        function1.invoke(alarmWheelColumn.getCurrentValue());
        bottomSheetDialog.dismiss();
    }
}
