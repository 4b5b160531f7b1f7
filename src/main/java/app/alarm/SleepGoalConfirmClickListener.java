/*
 * Confirms a time picked in a bottom sheet: a click reads the hour and minute from the wheel
 * layout, hands their total in minutes to the callback and then closes the dialog. The three
 * fields are set once in the constructor and only read on click.
 */
package app.alarm;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SleepGoalConfirmClickListener implements View.OnClickListener {
    public final Function1 onConfirmed;
    public final TimeWheelLayout wheelLayout;
    public final BottomSheetDialog dialog;

    public SleepGoalConfirmClickListener(Function1 onConfirmed, TimeWheelLayout timeWheelLayout, BottomSheetDialog bottomSheetDialog) {
        this.onConfirmed = onConfirmed;
        this.wheelLayout = timeWheelLayout;
        this.dialog = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function1 onConfirmed = this.onConfirmed;
        // Each field is checked before use, and a null one makes the check throw, so neither the
        // callback nor the dismiss runs.
        Intrinsics.checkNotNullParameter(onConfirmed, "$onConfirmed");
        TimeWheelLayout wheelLayout = this.wheelLayout;
        Intrinsics.checkNotNullParameter(wheelLayout, "$wheelLayout");
        BottomSheetDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // The time is passed as minutes since midnight, e.g. 07:45 gives 7 * 60 + 45 = 465.
        onConfirmed.invoke(Integer.valueOf(wheelLayout.getSelectedMinute() + (wheelLayout.getSelectedHour() * 60)));
        // The callback runs before the dismiss, while the dialog is still showing.
        dialog.dismiss();
    }
}
