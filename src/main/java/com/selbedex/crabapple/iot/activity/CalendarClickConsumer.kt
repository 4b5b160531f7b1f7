/*
 * Reacts to each calendar-icon click by launching the intent built by createCalendarIntent through
 * the heart-rate activity's result launcher.
 */
package com.selbedex.crabapple.iot.activity

import android.widget.ImageView
import app.calendar.createCalendarIntent
import io.reactivex.rxjava3.functions.Consumer

class CalendarClickConsumer(
    private val view: ImageView,
    private val activity: HeartRateActivity
) : Consumer<Unit> {
    /**
     * Reads viewModel.selectedDate at click time, so each launch carries the current selection.
     */
    override fun accept(it: Unit) {
        activity.resultLauncher.launch(
            createCalendarIntent(
                activity,
                activity.userId,
                activity.deviceMac,
                activity.deviceName,
                activity.viewModel.selectedDate,
                "heartRate"
            )
        )
    }
}
