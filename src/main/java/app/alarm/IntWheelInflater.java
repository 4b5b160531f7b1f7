/*
 * Builds a whole-number wheel for 40 to 250 in steps of 1, shows its values with
 * CentimeterFormatter, hides its label, adds it to the given container, and returns it. The wheel
 * is five curtain heights tall, matching the count of 5 passed to PickerHelper.configureWheel.
 */
package app.alarm;

import android.view.View;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.widget.FrameLayout;

import com.github.gzuliyujiang.wheelpicker.widget.NumberWheelLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

public final class IntWheelInflater extends Lambda implements Function1 {
    public final PickerHelper host;
    public final Integer defaultValue;

    public IntWheelInflater(PickerHelper pickerHelper, Integer num) {
        super(1);
        this.host = pickerHelper;
        this.defaultValue = num;
    }

    @Override
    public final Object invoke(Object obj) {
        FrameLayout container = (FrameLayout) obj;
        Intrinsics.checkNotNullParameter(container, "container");
        PickerHelper pickerHelper = this.host;
        NumberWheelLayout wheelLayout = new NumberWheelLayout(pickerHelper.binding.getRoot().getContext());
        // 40 to 250 in steps of 1 gives 250 - 40 + 1 = 211 items.
        wheelLayout.setRange(40, 250, 1);
        wheelLayout.setDefaultPosition(75);
        Integer num = this.defaultValue;
        // The default value is applied only when one was given. A null keeps the default position
        // set above.
        if (num != null) {
            wheelLayout.setDefaultValue(num.intValue());
        }
        wheelLayout.getLabelView().setVisibility(View.GONE);
        wheelLayout.getWheelView().setFormatter(new CentimeterFormatter());
        pickerHelper.getClass();
        // Height is the curtain dimension times 5, the same 5 that is passed to configureWheel
        // below.
        int dimensionPixelSize = container.getResources().getDimensionPixelSize(com.selbedex.crabapple.R.dimen.personal_info_wheel_curtain_height) * 5;
        // Width -1 makes the wheel fill the container's width.
        wheelLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, dimensionPixelSize, 17));
        container.addView(wheelLayout);
        WheelView wheelView = wheelLayout.getWheelView();
        Intrinsics.checkNotNullExpressionValue(wheelView, "getWheelView(...)");
        PickerHelper.configureWheel(wheelView, 5);
        return wheelLayout;
    }
}
