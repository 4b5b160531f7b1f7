package app.calendar;

/**
 * State of one calendar day cell. CalendarMonthAdapter styles by ordinal, so the order is fixed:
 * HAS_DATA is 1 and SELECTED is 3.
 */
public enum CalendarDayState {
    EMPTY,
    HAS_DATA,
    INACTIVE,
    SELECTED
}
