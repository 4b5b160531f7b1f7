/*
 * Receives the set of dates that have data for the calendar picker. Success and failure both hide
 * the loading indicator, store a date set on the activity and rebuild the months, so the picker is
 * drawn either way.
 */
package app.ui.handlers;

import com.selbedex.crabapple.iot.activity.CalendarPickerActivity;

import app.login.network.ResultCallback;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class CalendarDataCallback implements ResultCallback {
   public final CalendarPickerActivity activity;

   public CalendarDataCallback(CalendarPickerActivity calendarPickerActivity) {
      this.activity = calendarPickerActivity;
   }

   @Override
   public final void onSuccess(Object o) {
      Set data = (Set) o;
      Intrinsics.checkNotNullParameter(data, "data");
      CalendarPickerActivity activity = this.activity;
      activity.hideLoading();
      activity.datesWithData = data;
      CalendarPickerActivity.loadMonths(activity);
   }

   @Override
   public final void onError(int code, String errorMsg) {
      Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
      CalendarPickerActivity activity = this.activity;
      activity.hideLoading();
      // On error an empty set is stored, so no day is marked as having data but the months still
      // load.
      activity.datesWithData = (Set) EmptySet.INSTANCE;
      CalendarPickerActivity.loadMonths(activity);
   }
}
