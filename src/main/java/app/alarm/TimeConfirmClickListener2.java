package app.alarm;

import android.view.View;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class TimeConfirmClickListener2 implements View.OnClickListener {
    public final de.l_2 onConfirmed;
    public final TimeWheelLayout wheelLayout;
    public final BottomSheetDialog dialog;

    public TimeConfirmClickListener2(de.l_2 function1, TimeWheelLayout timeWheelLayout, BottomSheetDialog bottomSheetDialog) {
        this.onConfirmed = function1;
        this.wheelLayout = timeWheelLayout;
        this.dialog = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        de.l_2 onConfirmed = this.onConfirmed;
        ee.n_2.g(onConfirmed, "$onConfirmed");
        TimeWheelLayout wheelLayout = this.wheelLayout;
        ee.n_2.g(wheelLayout, "$wheelLayout");
        BottomSheetDialog dialog = this.dialog;
        ee.n_2.g(dialog, "$dialog");
        // The time is passed as minutes since midnight, e.g. 07:45 gives 7 * 60 + 45 = 465.
        onConfirmed.invoke(Integer.valueOf(wheelLayout.getSelectedMinute() + (wheelLayout.getSelectedHour() * 60)));
        // The callback runs before the dismiss, while the dialog is still showing.
        dialog.dismiss();
    }
}
