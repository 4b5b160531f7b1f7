/*
 * Forwards the color picker dialog's result to the ColorPickerAdapter: the value arrives as a
 * Number, is converted to an int and passed to onColorPicked, or dropped if that callback is
 * unset.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PositionForwarder extends Lambda implements Function1 {
    public final ColorPickerAdapter adapter;

    public PositionForwarder(ColorPickerAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }

    @Override
    public final Unit invoke(Object p1) {
        int colorValue = ((Number) p1).intValue();
        Function1 listener = adapter.onColorPicked;
        if (listener != null) {
            listener.invoke(colorValue);
        }
        return Unit.INSTANCE;
    }
}
