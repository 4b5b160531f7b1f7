package app.alarm;

import android.view.View;

import com.selbedex.crabapple.iot.activity.PersonalInfoActivity;
import com.github.gzuliyujiang.wheelpicker.widget.NumberWheelLayout;

/**
 * Passes the wheel's current item to the callback as a float.
 */
public final class FloatWheelCallback extends ee.o_2 implements de.l_2 {
    public final de.l_2<Float, pd.s_2> onFloatChanged;

    public FloatWheelCallback(PersonalInfoActivity.WeightSelectedCallback onFloatChanged) {
        super(1);
        this.onFloatChanged = onFloatChanged;
    }

    @Override
    public final Object invoke(Object obj) {
        View wheelLayout = (View) obj;
        ee.n_2.g(wheelLayout, "wheelLayout");
        // Throws ClassCastException unless the view is a NumberWheelLayout.
        Float f = ((Number) ((NumberWheelLayout) wheelLayout).getWheelView().getCurrentItem()).floatValue();
        this.onFloatChanged.invoke(f);
        return pd.s_2.a;
    }
}
