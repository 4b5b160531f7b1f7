/*
 * Immutable value for one day slot of a month grid: a day number, an optional date string and a
 * CalendarDayState, with equality and hashing over all three fields. The two-argument constructor
 * fixes day 0 and a null date, and the no-argument one always yields day 0, no date and the EMPTY
 * state.
 */
package app.calendar;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarDayCell {
    public final String date;
    public final int dayOfMonth;
    public final CalendarDayState state;

    public CalendarDayCell() {
        // Passing 7 sets bit 4 (7 & 4 = 4), so the null state is swapped for EMPTY before the
        // three-argument constructor's null check sees it.
        this(null, 7);
    }

    public CalendarDayCell(int dayOfMonth, String date, CalendarDayState calendarDayState) {
        Intrinsics.checkNotNullParameter(calendarDayState, "state");
        this.dayOfMonth = dayOfMonth;
        this.date = date;
        this.state = calendarDayState;
    }

    /** Bit 4 of {@code defaults} replaces the given state with {@link CalendarDayState#EMPTY}. */
    public CalendarDayCell(CalendarDayState calendarDayState, int defaults) {
        this(0, null, (defaults & 4) != 0 ? CalendarDayState.EMPTY : calendarDayState);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalendarDayCell)) {
            return false;
        }
        CalendarDayCell calendarDayCell = (CalendarDayCell) obj;
        if (this.dayOfMonth != calendarDayCell.dayOfMonth || !Intrinsics.areEqual(this.date, calendarDayCell.date) || this.state != calendarDayCell.state) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hashCode = Integer.hashCode(this.dayOfMonth) * 31;
        String str = this.date;
        return this.state.hashCode() + ((hashCode + (str == null ? 0 : str.hashCode())) * 31);
    }

    public final String toString() {
        return "CalendarDayCell(dayOfMonth=" + this.dayOfMonth + ", date=" + this.date + ", state=" + this.state + ")";
    }
}
