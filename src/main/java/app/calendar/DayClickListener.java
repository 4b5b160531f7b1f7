/*
 * Click handler created for each bound day slot, pairing one CalendarDayCell with the callback and
 * a flag fixed at bind time; a click hands the cell to the callback only when the flag is true,
 * and otherwise does nothing.
 */
package app.calendar;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;



public final class DayClickListener implements View.OnClickListener {
    public final boolean enabled;
    public final Function1<CalendarDayCell, Unit> onDayClick;
    public final CalendarDayCell cell;

    public DayClickListener(boolean enabled, Function1<CalendarDayCell, Unit> onDayClick, CalendarDayCell cell) {
        this.enabled = enabled;
        this.onDayClick = onDayClick;
        this.cell = cell;
    }

    @Override
    public final void onClick(View view) {
        Function1 onDayClick = this.onDayClick;
        Intrinsics.checkNotNullParameter(onDayClick, "$onDayClick");
        CalendarDayCell cell = this.cell;
        Intrinsics.checkNotNullParameter(cell, "$cell");
        if (this.enabled) {
            onDayClick.invoke(cell);
        }
    }
}
