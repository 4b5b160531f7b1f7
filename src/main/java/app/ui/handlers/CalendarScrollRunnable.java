/*
 * Scrolls the calendar picker's month list to the month of the configured selected date. It parses
 * config.selectedDate as yyyy-MM-dd and finds the section whose year and month match. It falls
 * back to the last section when parsing fails or no section matches.
 */
package app.ui.handlers;

import com.selbedex.crabapple.iot.activity.CalendarPickerActivity;

import app.calendar.CalendarPickerConfig;
import app.calendar.CalendarMonthSection;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class CalendarScrollRunnable implements Runnable {
   /**
    * Set to true by the constructor; run does nothing unless it is true.
    */
   public final boolean enabled;
   public final List sections;
   public final CalendarPickerActivity activity;

   public CalendarScrollRunnable(ArrayList list, CalendarPickerActivity calendarPickerActivity) {
      this.enabled = true;
      this.sections = list;
      this.activity = calendarPickerActivity;
   }

   @Override
   public final void run() {
      List sections = this.sections;
      Intrinsics.checkNotNullParameter(sections, "$sections");
      CalendarPickerActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");

      if (this.enabled) {
         CalendarPickerConfig config = activity.config;
         Integer foundIndex = null;
         // config is a late-initialised property, so reading it before it is assigned throws
         // instead of continuing with null.
         if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
            throw null;
         }

         String target = config.selectedDate;
         Intrinsics.checkNotNullParameter(target, "date");
         // Parsing uses the device default locale; the target must follow this pattern or the
         // fallback position is used.
         DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
         Date date;
         try {
            date = format.parse(target);
         } catch (ParseException e) {
            e.printStackTrace();
            date = null;
         }

         int position;
         if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int year = calendar.get(1);
            // Calendar.MONTH is 0-based, so section.month must use the same numbering (January is
            // 0) for a match.
            int month = calendar.get(2);
            Iterator iterator = sections.iterator();

            // Index of the section showing the configured month, or -1.
            int index = 0;
            while (true) {
               if (!iterator.hasNext()) {
                  index = -1;
                  break;
               }
               CalendarMonthSection section = (CalendarMonthSection) iterator.next();
               if (section.year == year && section.month == month) {
                  break;
               }
               index++;
            }

            Integer candidate = index;
            if (candidate.intValue() >= 0) {
               foundIndex = candidate;
            }

            // With no match, the last index is size minus 1, so for three sections the list
            // scrolls to position 2.
            position = foundIndex != null ? foundIndex.intValue() : CollectionsKt.getLastIndex(sections);
         } else {
            position = CollectionsKt.getLastIndex(sections);
         }
         activity.getBinding().rvMonths.scrollToPosition(position);
      }
   }
}
