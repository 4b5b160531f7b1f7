/*
 * Lets the user pick a past day from a vertical list of month grids and returns it to the caller
 * as an activity result. initViews reads the intent extras into config, and initData sets up the
 * adapter and requests the days that have data for the configured span through RxCache.
 * loadMonths, which the companion exposes for the dates-with-data callback, builds one section per
 * month from datesWithData, so that set should be assigned before it runs. Tapping a non-future
 * day sets RESULT_OK with "extra_selected_date" and finishes.
 */
package com.selbedex.crabapple.iot.activity

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.CalendarDayCell
import app.calendar.CalendarMonthAdapter
import app.calendar.CalendarMonthSection
import app.calendar.CalendarPickerConfig
import app.calendar.CalendarDayState
import app.health.callbacks.StringSetCallback
import app.touch.TouchAreaUtils
import app.ui.DateUtils
import app.ui.StackTraceConsumer
import app.ui.handlers.CalendarScrollRunnable
import app.ui.handlers.CalendarDataCallback
import com.selbedex.crabapple.api.DeviceReportApiService
import com.selbedex.crabapple.base.BaseActivity
import com.selbedex.crabapple.databinding.ActivityCalendarPickerBinding
import com.selbedex.crabapple.iot.repository.HealthRepositoryImpl
import com.selbedex.crabapple.network.NetworkClient
import com.selbedex.crabapple.network.NetworkHelper
import com.selbedex.crabapple.network.cache.extractData
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding4.view.clicks
import com.zchu.rxcache.RxCache
import com.zchu.rxcache.stategy.CacheStrategy
import com.zchu.rxcache.stategy.IStrategy
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import user.session.UserSession
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class CalendarPickerActivity : BaseActivity<ActivityCalendarPickerBinding>() {

    lateinit var config: CalendarPickerConfig
    private lateinit var monthAdapter: CalendarMonthAdapter
    private val healthRepository = HealthRepositoryImpl()
    /**
     * Holds dates as yyyy-MM-dd strings; until it is filled, no day is marked HAS_DATA.
     */
    @JvmField var datesWithData: Set<String> = emptySet()

    override fun createBinding(): ActivityCalendarPickerBinding {
        return ActivityCalendarPickerBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // Missing string extras become empty strings, the selected date defaults to today as
        // yyyy-MM-dd, and the month span defaults to 3.
        config = CalendarPickerConfig(
            intent.getStringExtra("extra_imei") ?: "",
            intent.getStringExtra("extra_device_type") ?: "",
            intent.getStringExtra("extra_device_model") ?: "",
            intent.getStringExtra("extra_selected_date") ?: DateUtils.formatDate("yyyy-MM-dd", Date()),
            intent.getStringExtra("extra_type") ?: "",
            intent.getIntExtra("extra_month_span", 3),
        )
    }

    override fun initData() {
        // Padding cells have a null date and future days are rejected, so tapping either one does
        // nothing.
        monthAdapter = CalendarMonthAdapter { cell ->
            if (cell.date != null && !DateUtils.isFutureDate(cell.date)) {
                val result = Intent().apply {
                    putExtra("extra_selected_date", cell.date)
                }
                setResult(Activity.RESULT_OK, result)
                finish()
            }
        }

        binding.rvMonths.also { rv ->
            val layoutManager = LinearLayoutManager(this).apply {
                setInitialPrefetchItemCount(4)
            }
            rv.layoutManager = layoutManager
            rv.adapter = monthAdapter
            // Row animations are off and up to 8 offscreen rows are kept, so months swap in
            // without animation.
            rv.setHasFixedSize(true)
            rv.setItemViewCacheSize(8)
            rv.setItemAnimator(null)
            rv.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }

        showLoading("加载中...")

        // The end time is now, so the request covers everything from midnight on day 1 of the
        // earliest month up to the current moment.
        val endTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
        // Start is midnight on day 1 of the month monthSpan - 1 months back.
        // With monthSpan 3 in May, it is 1 March.
        val startCal = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            add(Calendar.MONTH, -(config.monthSpan - 1))
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val startTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(startCal.time)
        // The callback is cast to a result callback over a set of date strings so that
        // StringSetCallback can wrap it.
        val errorHandler = CalendarDataCallback(this) as app.login.network.ResultCallback<Set<String>>

        // A non-numeric device type is sent as 0; for example, the default "" becomes 0.
        val deviceTypeValue = config.deviceType.toIntOrNull() ?: 0
        val request = NetworkClient.getService(serviceClass = DeviceReportApiService::class.java)
            .getDatesWithData(config.imei, deviceTypeValue, config.deviceModel, startTime, endTime, config.type)
        // Identical requests share one entry; for example, imei "A", type "2", model "M" and type
        // "hrv" give "getDatesWithData_A_2_M_hrv".
        val key = listOf("getDatesWithData", config.imei, config.deviceType, config.deviceModel, config.type).joinToString("_")
        val strategy: IStrategy = CacheStrategy.cacheAndRemote()
        // Cache entries are kept apart per user
        val cacheKey = "${UserSession.getUserId()}_$key"
        val observable = request.withCache(cacheKey, strategy)
            .extractData()
            .observeOn(AndroidSchedulers.mainThread())
        // Results and errors reach the callback on the main thread.
        NetworkHelper.subscribeWithCallback(observable, StringSetCallback(errorHandler))
    }

    override fun initListeners() {
        // Enlarges the back button's touch area by 15 in each of the two given directions.
        TouchAreaUtils.expandTouchArea(binding.btnBack, 15, 15)
        // Only the first tap in any 500 ms window calls finish.
        binding.btnBack.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({ finish() }, StackTraceConsumer)
    }

    /** Routes the request through RxCache under [key], keeping the response type for deserialization. */
    private inline fun <reified T : Any> Observable<T>.withCache(key: String, strategy: IStrategy) =
        compose(RxCache.getDefault().transformObservable<T>(key, object : TypeToken<T>() {}.type, strategy))

    /**
     * Rebuilds every month section from the earliest month of the span up to the current month and
     * hands the list to the adapter.
     */
    fun loadMonths() {
        val today = Calendar.getInstance()
        val todayYear = today.get(Calendar.YEAR)
        val todayMonth = today.get(Calendar.MONTH)

        // currentCal keeps today's time of day, and iterCal is cloned from it, so both share the
        // same time fields. after() is therefore false when iterCal reaches the current month, and
        // that month is included.
        val currentCal = Calendar.getInstance().apply {
            set(Calendar.YEAR, todayYear)
            set(Calendar.MONTH, todayMonth)
            set(Calendar.DAY_OF_MONTH, 1)
        }

        val monthList = ArrayList<CalendarMonthSection>()
        val startCal = currentCal.clone() as Calendar
        // With monthSpan 3 in May this gives 1 March, so the loop builds March, April and May.
        startCal.add(Calendar.MONTH, -(config.monthSpan - 1))

        val iterCal = startCal.clone() as Calendar
        while (!iterCal.after(currentCal)) {
            val y = iterCal.get(Calendar.YEAR)
            val m = iterCal.get(Calendar.MONTH)

            val dayCal = Calendar.getInstance().apply {
                set(Calendar.YEAR, y)
                set(Calendar.MONTH, m)
                set(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            // Calendar.MONTH is zero-based, so m + 1 gives the month number as shown, such as 3
            // for March.
            val monthTitle = String.format(Locale.getDefault(), "%d年%d月", y, m + 1)

            // DAY_OF_WEEK counts Sunday as 1, so this is the number of blank cells before day 1 in
            // a Sunday-first grid; a month starting on Wednesday (4) gets 3 blanks.
            val firstDayOfWeek = dayCal.get(Calendar.DAY_OF_WEEK) - 1
            val daysInMonth = dayCal.getActualMaximum(Calendar.DAY_OF_MONTH)

            val dayCells = mutableListOf<CalendarDayCell>()

            repeat(firstDayOfWeek) {
                dayCells.add(CalendarDayCell(0, null, CalendarDayState.EMPTY))
            }

            for (day in 1..daysInMonth) {
                dayCal.set(Calendar.DAY_OF_MONTH, day)
                val dateStr = DateUtils.formatDate("yyyy-MM-dd", dayCal.time)

                // The order of these checks matters. A future day is inactive even if it is the
                // selected date, and the selected date outranks HAS_DATA. Past days without data
                // are inactive too.
                val state = when {
                    DateUtils.isFutureDate(dateStr) -> CalendarDayState.INACTIVE
                    dateStr == config.selectedDate -> CalendarDayState.SELECTED
                    dateStr in datesWithData -> CalendarDayState.HAS_DATA
                    else -> CalendarDayState.INACTIVE
                }

                dayCells.add(CalendarDayCell(day, dateStr, state))
            }

            // Each section gets its own copy of the cell list.
            monthList.add(CalendarMonthSection(monthTitle, y, m, ArrayList(dayCells)))
            iterCal.add(Calendar.MONTH, 1)
        }

        // The runnable receives the same month list and this activity.
        monthAdapter.submitList(monthList, CalendarScrollRunnable(monthList, this))
    }

    companion object {
        /** The month grid rebuilt for [activity] (called by the dates-with-data callback). */
        @JvmStatic
        fun loadMonths(activity: CalendarPickerActivity) = activity.loadMonths()
    }
}
