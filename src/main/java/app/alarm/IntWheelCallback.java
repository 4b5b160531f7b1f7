/*
 * Adapter for a number wheel. It reads the wheel's current item as an int, passes it to the stored
 * callback, and returns Unit.
 */
package app.alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.view.View;

import com.github.gzuliyujiang.wheelpicker.widget.NumberWheelLayout;

public final class IntWheelCallback extends Lambda implements Function1 {
    public final Function1<Integer, Unit> onIntChanged;

    public IntWheelCallback(Function1<Integer, Unit> onIntChanged) {
        super(1);
        this.onIntChanged = onIntChanged;
    }

    @Override
    public final Object invoke(Object obj) {
        View wheelLayout = (View) obj;
        Intrinsics.checkNotNullParameter(wheelLayout, "wheelLayout");
        // The casts expect a NumberWheelLayout whose current item is a Number. Any other type
        // throws ClassCastException. intValue truncates any fractional part.
        Integer num = ((Number) ((NumberWheelLayout) wheelLayout).getWheelView().getCurrentItem()).intValue();
        this.onIntChanged.invoke(num);
        return Unit.INSTANCE;
    }
}
