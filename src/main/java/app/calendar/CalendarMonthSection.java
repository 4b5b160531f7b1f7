/*
 * Value type for one month row: year, month, a display title and the ordered list of day cells
 * that CalendarMonthAdapter lays into its 42-slot grid. equals compares all four fields and
 * hashCode mixes the same four, so sections with equal fields hash alike.
 */
package app.calendar;

import app.ble.permission.ExplainDialogHelper;

import app.db.StringHashUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class CalendarMonthSection {
    public final List<CalendarDayCell> days;
    public final int month;
    public final String title;
    public final int year;

    public CalendarMonthSection(String title, int year, int month, ArrayList days) {
        this.year = year;
        this.month = month;
        this.title = title;
        // The list is stored as passed, not copied, so later changes the caller makes to it also
        // change this section's equality and hash.
        this.days = days;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalendarMonthSection)) {
            return false;
        }
        CalendarMonthSection calendarMonthSection = (CalendarMonthSection) obj;
        return this.year == calendarMonthSection.year && this.month == calendarMonthSection.month && Intrinsics.areEqual(this.title, calendarMonthSection.title) && Intrinsics.areEqual(this.days, calendarMonthSection.days);
    }

    public final int hashCode() {
        return this.days.hashCode() + StringHashUtil.hashCombine(this.title, ExplainDialogHelper.combineHash(this.month, Integer.hashCode(this.year) * 31, 31), 31);
    }

    public final String toString() {
        return "CalendarMonthSection(year=" + this.year + ", month=" + this.month + ", title=" + this.title + ", days=" + this.days + ")";
    }
}
