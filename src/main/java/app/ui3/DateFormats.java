/*
 * Returns a new DateTimeFormatter on each call for a four-digit year, two-digit month and
 * two-digit day separated by hyphens.
 */
package app.ui3;

import java.time.format.DateTimeFormatter;

public final class DateFormats {

    public static DateTimeFormatter createFormatter(){
        return  DateTimeFormatter.ofPattern("yyyy-MM-dd");
    }
}
