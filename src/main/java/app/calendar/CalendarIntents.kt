package app.calendar

import android.content.Context
import android.content.Intent
import com.selbedex.crabapple.iot.activity.CalendarPickerActivity

/**
 * Intent that opens the month-grid date picker for one device and data type; the extras are the
 * ones CalendarPickerActivity reads.
 */
fun createCalendarIntent(
    context: Context,
    imei: String,
    deviceType: String,
    deviceModel: String,
    selectedDate: String,
    type: String
): Intent = Intent(context, CalendarPickerActivity::class.java)
    .putExtra("extra_imei", imei)
    .putExtra("extra_device_type", deviceType)
    .putExtra("extra_device_model", deviceModel)
    .putExtra("extra_selected_date", selectedDate)
    .putExtra("extra_type", type)
