/*
 * Builds the birthday date picker inside the given container. It makes a horizontal row of three
 * equal-width number wheels for year, month and day, adds the row to the container and returns it.
 * DatePickedCallback later reads the chosen values back from the row's children in that order.
 */
package app.alarm;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelview.widget.NumberWheelView;

import java.util.Calendar;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Builds year, month and day wheels for the birthday, from 1900 to this year, starting at
 * 2000-01-01.
 */
public final class DatePickerFactory extends Lambda<View> implements Function1<FrameLayout, View> {
    public final PickerHelper host;

    public DatePickerFactory(PickerHelper pickerHelper) {
        super(1);
        this.host = pickerHelper;
    }

    @Override
    public final View invoke(FrameLayout container) {
        LinearLayout row = new LinearLayout(host.binding.getRoot().getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        // The row is five curtain heights tall, matching the five visible items passed to
        // configureWheel.
        int height = container.getResources().getDimensionPixelSize(com.selbedex.crabapple.R.dimen.personal_info_wheel_curtain_height) * 5;
        // Each triple is min, max and default. The day wheel always runs to 31; a day past the
        // month's end is cut when the date is read.
        int[][] ranges = {{1900, Calendar.getInstance().get(Calendar.YEAR), 2000}, {1, 12, 1}, {1, 31, 1}};
        for (int[] range : ranges) {
            NumberWheelView wheel = new NumberWheelView(row.getContext());
            wheel.setRange(range[0], range[1], 1);
            wheel.setDefaultValue(range[2]);
            PickerHelper.configureWheel(wheel, 5);
            // A width of 0 with weight 1 gives each of the three wheels an equal share of the row.
            row.addView(wheel, new LinearLayout.LayoutParams(0, height, 1f));
        }
        // -1 is MATCH_PARENT and 17 is Gravity.CENTER, so the row spans the container's width and
        // is centred.
        row.setLayoutParams(new FrameLayout.LayoutParams(-1, height, 17));
        container.addView(row);
        return row;
    }
}
