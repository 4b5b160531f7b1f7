/*
 * Turns a view into a string event, for use where a view callback is expected: the view is cast to
 * WheelView, so a view of any other type throws ClassCastException.
 */
package app.alarm;

import android.view.View;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Passes the wheel's current text option to the callback.
 */
public final class OptionPickedCallback extends Lambda<Unit> implements Function1<View, Unit> {
    public final Function1<String, Unit> onPicked;

    public OptionPickedCallback(Function1<String, Unit> onPicked) {
        super(1);
        this.onPicked = onPicked;
    }

    @Override
    public final Unit invoke(View view) {
        String option = ((WheelView) view).getCurrentItem();
        // A wheel with no current item gives null, and then the callback is not invoked.
        if (option != null) {
            onPicked.invoke(option);
        }
        return Unit.INSTANCE;
    }
}
