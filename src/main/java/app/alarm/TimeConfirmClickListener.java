package app.alarm;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.selbedex.crabapple.iot.view.AlarmWheelColumn;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Confirms the picked time and closes the sheet.
 */
public final class TimeConfirmClickListener implements View.OnClickListener {
    public final de.p_2 onConfirmed;
    public final AlarmWheelColumn wheelHour;
    public final AlarmWheelColumn wheelMinute;
    public final BottomSheetDialog dialog;

    public TimeConfirmClickListener(de.p_2 onConfirmed, AlarmWheelColumn wheelHour, AlarmWheelColumn wheelMinute, BottomSheetDialog dialog) {
        this.onConfirmed = onConfirmed;
        this.wheelHour = wheelHour;
        this.wheelMinute = wheelMinute;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        de.p_2 onConfirmed = this.onConfirmed;
        ee.n_2.g(onConfirmed, "$onConfirmed");
        AlarmWheelColumn wheelHour = this.wheelHour;
        ee.n_2.g(wheelHour, "$wheelHour");
        AlarmWheelColumn wheelMinute = this.wheelMinute;
        ee.n_2.g(wheelMinute, "$wheelMinute");
        AppCompatDialog dialog = this.dialog;
        ee.n_2.g(dialog, "$dialog");
        // Both wheels are read at tap time. Hour goes first, then minute, and the callback runs
        // before the dialog is dismissed.
        onConfirmed.invoke(Integer.valueOf(wheelHour.getCurrentValue()), Integer.valueOf(wheelMinute.getCurrentValue()));
        dialog.dismiss();
    }
}
