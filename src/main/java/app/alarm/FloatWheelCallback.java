/*
 * Adapter for a number wheel. It reads the wheel's current item as a float, passes it to the
 * stored callback, and returns Unit.
 */
package app.alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.view.View;

import com.github.gzuliyujiang.wheelpicker.widget.NumberWheelLayout;

public final class FloatWheelCallback extends Lambda implements Function1 {
    public final Function1<Float, Unit> onFloatChanged;

    public FloatWheelCallback(Function1<Float, Unit> onFloatChanged) {
        super(1);
        this.onFloatChanged = onFloatChanged;
    }

    @Override
    public final Object invoke(Object obj) {
        View wheelLayout = (View) obj;
        Intrinsics.checkNotNullParameter(wheelLayout, "wheelLayout");
        // The casts expect a NumberWheelLayout whose current item is a Number. Any other type
        // throws ClassCastException. A fractional value such as 70.5 passes through unchanged.
        Float f = ((Number) ((NumberWheelLayout) wheelLayout).getWheelView().getCurrentItem()).floatValue();
        this.onFloatChanged.invoke(f);
        return Unit.INSTANCE;
    }
}
