package app.alarm;

import android.view.View;

import com.selbedex.crabapple.iot.activity.PersonalInfoActivity;
import com.github.gzuliyujiang.wheelpicker.widget.NumberWheelLayout;

/**
 * Passes the wheel's current item to the callback as an int.
 */
public final class IntWheelCallback extends ee.o_2 implements de.l_2 {
    public final de.l_2<Integer, pd.s_2> onIntChanged;

    public IntWheelCallback(PersonalInfoActivity.HeightSelectedCallback onIntChanged) {
        super(1);
        this.onIntChanged = onIntChanged;
    }

    @Override
    public final Object invoke(Object obj) {
        View wheelLayout = (View) obj;
        ee.n_2.g(wheelLayout, "wheelLayout");
        // Throws ClassCastException unless the view is a NumberWheelLayout; the item is truncated
        // by intValue.
        Integer num = ((Number) ((NumberWheelLayout) wheelLayout).getWheelView().getCurrentItem()).intValue();
        this.onIntChanged.invoke(num);
        return pd.s_2.a;
    }
}
