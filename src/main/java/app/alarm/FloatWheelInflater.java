package app.alarm;

import android.widget.FrameLayout;

import com.github.gzuliyujiang.wheelpicker.widget.NumberWheelLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

/**
 * Builds the fractional wheel inside the given container and returns the NumberWheelLayout, which
 * FloatWheelCallback later reads.
 */
public final class FloatWheelInflater extends ee.o_2 implements de.l_2 {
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
        ee.n_2.g(container, "container");
        PickerHelper pickerHelper = this.host;
        NumberWheelLayout wheelLayout = new NumberWheelLayout(pickerHelper.binding.getRoot().getContext());
        wheelLayout.k(25.0f, 200.0f, 0.5f);
        // Position 70 is the fallback; a non-null default value is applied after it, so the
        // supplied value comes last.
        wheelLayout.setDefaultPosition(70);
        Float f = this.defaultValue;
        if (f != null) {
            wheelLayout.setDefaultValue(f.floatValue());
        }
        wheelLayout.getLabelView().setVisibility(8);
        wheelLayout.getWheelView().setFormatter(new androidx.fragment.app.o_2());
        pickerHelper.getClass();
        // Five curtain heights, matching the five visible rows passed to configureWheel below;
        // e.g. 40 px gives 200 px.
        int dimensionPixelSize = container.getResources().getDimensionPixelSize(com.selbedex.crabapple.R.dimen.personal_info_wheel_curtain_height) * 5;
        wheelLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, dimensionPixelSize, 17));
        container.addView(wheelLayout);
        WheelView wheelView = wheelLayout.getWheelView();
        ee.n_2.f(wheelView, "getWheelView(...)");
        PickerHelper.configureWheel(wheelView, 5);
        return wheelLayout;
    }
}
