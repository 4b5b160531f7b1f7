/*
 * Shows a bottom sheet for picking an hour and a minute on two wheel columns. Both wheels are
 * styled alike and ranged from the initial values. The confirm button hands the callback, both
 * wheels and the dialog to its listener, and the close button gets a dismiss listener. The dialog
 * is shown only after all of this is wired.
 */
package app.alarm;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selbedex.crabapple.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class TimePickerDialogs {
    public static void showTimePicker(FragmentActivity activity, String title,
                                      int initialHour, int initialMinute,
                                      Function2 onConfirmed) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
        dialog.setContentView(R.layout.dialog_sedentary_time_picker);
        dialog.setOnShowListener(new BottomSheetShowListener(dialog));

        com.selbedex.crabapple.iot.view.AlarmWheelColumn wheelHour =
                (com.selbedex.crabapple.iot.view.AlarmWheelColumn) dialog.findViewById(R.id.wheel_hour);
        // If either wheel is missing from the layout, the method returns before showing, so the
        // dialog is built but never displayed.
        if (wheelHour == null) return;
        com.selbedex.crabapple.iot.view.AlarmWheelColumn wheelMinute =
                (com.selbedex.crabapple.iot.view.AlarmWheelColumn) dialog.findViewById(R.id.wheel_minute);
        if (wheelMinute == null) return;

        android.content.res.Resources res = wheelHour.getResources();
        Intrinsics.checkNotNullExpressionValue(res, "getResources(...)");
        com.selbedex.crabapple.iot.view.AlarmWheelMetrics metrics =
                com.selbedex.crabapple.iot.view.AlarmWheelMetrics.Factory.fromResources(res);
        // Scaled density follows the user's font size setting. At a factor of 2, the sizes of 12
        // and 18 become 24 and 36 pixels.
        float density = wheelHour.getResources().getDisplayMetrics().scaledDensity;
        // Both wheels share one metrics object, the same colours and text sizes, and one
        // formatter, so the two columns look alike.
        for (com.selbedex.crabapple.iot.view.AlarmWheelColumn wc : kotlin.collections.CollectionsKt.listOf(new com.selbedex.crabapple.iot.view.AlarmWheelColumn[]{wheelHour, wheelMinute})) {
            wc.setMetrics(metrics);
            wc.setTextColor(-6841678);
            wc.setSelectedTextColor(-13354651);
            wc.setTextSizePx(12.0f * density);
            wc.setSelectedTextSizePx(18.0f * density);
            wc.setFormatter(ZeroPadFormatter.INSTANCE);
        }
        // Hours run from 0 to 23 and minutes from 0 to 59, and each starts at the initial value
        // the caller passes.
        wheelHour.setRange(0, 23, initialHour, 1);
        wheelMinute.setRange(0, 59, initialMinute, 1);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        if (tvTitle != null) tvTitle.setText(title);

        // A button missing from the layout is simply left without a listener, and the dialog still
        // shows.
        ImageButton btnCancel = (ImageButton) dialog.findViewById(R.id.btn_close);
        if (btnCancel != null) btnCancel.setOnClickListener(new DismissDialogClickListener(dialog));
        ImageButton btnConfirm = (ImageButton) dialog.findViewById(R.id.btn_confirm);
        if (btnConfirm != null) btnConfirm.setOnClickListener(new TimeConfirmClickListener(onConfirmed, wheelHour, wheelMinute, dialog));
        dialog.show();
    }
}
