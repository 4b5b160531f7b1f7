/*
 * Builds a number wheel for 25 to 200 in steps of 0.5, shows its values with KilogramFormatter,
 * hides its label, adds it to the given container, and returns it. The wheel is five curtain
 * heights tall, and PickerHelper.configureWheel is called on it with the same count of 5.
 */
package app.alarm;

import android.view.View;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.widget.FrameLayout;

import com.github.gzuliyujiang.wheelpicker.widget.NumberWheelLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

public final class FloatWheelInflater extends Lambda implements Function1 {
    public final PickerHelper host;
    public final Float defaultValue;

    public FloatWheelInflater(PickerHelper pickerHelper, Float f) {
        super(1);
        this.host = pickerHelper;
        this.defaultValue = f;
    }

    @Override
    public final Object invoke(Object obj) {
        FrameLayout container = (FrameLayout) obj;
        Intrinsics.checkNotNullParameter(container, "container");
        PickerHelper pickerHelper = this.host;
        NumberWheelLayout wheelLayout = new NumberWheelLayout(pickerHelper.binding.getRoot().getContext());
        // 25.0 to 200.0 in 0.5 steps gives (200 - 25) / 0.5 + 1 = 351 items.
        wheelLayout.setRange(25.0f, 200.0f, 0.5f);
        wheelLayout.setDefaultPosition(70);
        Float f = this.defaultValue;
        // The default value is applied only when one was given. A null keeps the default position
        // set above.
        if (f != null) {
            wheelLayout.setDefaultValue(f.floatValue());
        }
        wheelLayout.getLabelView().setVisibility(View.GONE);
        wheelLayout.getWheelView().setFormatter(new KilogramFormatter());
        pickerHelper.getClass();
        // Height is the curtain dimension times 5, the same 5 that is passed to configureWheel
        // below.
        int dimensionPixelSize = container.getResources().getDimensionPixelSize(com.selbedex.crabapple.R.dimen.personal_info_wheel_curtain_height) * 5;
        // Width -1 makes the wheel fill the container's width.
        wheelLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, dimensionPixelSize, 17));
        // The wheel is added to the container before configureWheel runs on its wheel view.
        container.addView(wheelLayout);
        WheelView wheelView = wheelLayout.getWheelView();
        Intrinsics.checkNotNullExpressionValue(wheelView, "getWheelView(...)");
        PickerHelper.configureWheel(wheelView, 5);
        return wheelLayout;
    }
}
