package com.selbedex.crabapple.ai.fragment

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.ui.StackTraceConsumer
import com.jakewharton.rxbinding4.view.clicks
import com.selbedex.crabapple.ai.viewmodel.AIHealthViewModel
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentAiHealthBinding
import device.sync.DeviceHub
import com.selbedex.crabapple.iot.model.DeviceType
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * AI health: the averages of the connected device's health data (sleep, deep sleep, heart rate,
 * blood oxygen) over yesterday, the last three days or the last week, and the way into the AI
 * health chat.
 */
class AiHealthFragment : BaseFragment<FragmentAiHealthBinding>() {

    /** The ranges of the tabs, by the number of days back they cover. */
    enum class DateRange(val daysBack: Int) { YESTERDAY(1), THREE_DAYS(3), WEEK(7) }

    val viewModel: AIHealthViewModel by viewModels()

    var selectedRange = DateRange.YESTERDAY

    override fun createContentBinding(inflater: LayoutInflater, parent: FrameLayout) =
        FragmentAiHealthBinding.inflate(inflater, parent, false)

    override fun initViews() {
        val initial = arguments?.getInt("initial_period", 1) ?: 1
        selectRange(this, DateRange.values().firstOrNull { it.daysBack == initial } ?: DateRange.YESTERDAY)
    }

    override fun initListeners() {
        binding.ivBack.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(HomeRedirectConsumer<Unit>(binding.ivBack, this), StackTraceConsumer)
        binding.btnEnterChat.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(OpenChatConsumer<Unit>(binding.btnEnterChat, this), StackTraceConsumer)
        binding.tvTabYesterday.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(YesterdayRangeConsumer<Unit>(binding.tvTabYesterday, this), StackTraceConsumer)
        binding.tvTabThreeDays.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(ThreeDaysRangeConsumer<Unit>(binding.tvTabThreeDays, this), StackTraceConsumer)
        binding.tvTabWeek.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(WeekRangeConsumer<Unit>(binding.tvTabWeek, this), StackTraceConsumer)
    }

    override fun initObservers() {
        viewModel.isLoading.observe(viewLifecycleOwner) { loading -> if (loading) showLoading() else hideLoading() }
        viewModel.errorMessage.observe(viewLifecycleOwner) { msg -> if (!msg.isNullOrBlank()) showToast(msg) }
        viewModel.healthSummaryData.observe(viewLifecycleOwner) { result ->
            // An answer for another tab than the one now selected is dropped.
            if (result.daysBack != selectedRange.daysBack) return@observe
            val summary = result.data
            val sleep = summary.avgSleepTime ?: 0
            val deepSleep = summary.avgDeepSleepTime ?: 0
            binding.tvSleepHours.text = (sleep / 60).toString()
            binding.tvSleepMinutes.text = (sleep % 60).toString()
            binding.tvDeepSleepHours.text = (deepSleep / 60).toString()
            binding.tvDeepSleepMinutes.text = (deepSleep % 60).toString()
            binding.tvHeartRate.text = summary.avgHeartRate?.toString() ?: "--"
            binding.tvOxygen.text = summary.avgBloodOxygen?.toString() ?: "--"
        }
    }

    private fun markTab(tab: TextView, selected: Boolean) {
        tab.isSelected = selected
        tab.setTextColor(if (selected) 0xFF4963F4.toInt() else 0xFF979AB2.toInt())
    }

    companion object {
        /** Selects a tab and asks for the summary of its days, up to the end of yesterday. */
        @JvmStatic
        fun selectRange(fragment: AiHealthFragment, range: DateRange) {
            fragment.selectedRange = range
            val binding = fragment.binding
            fragment.markTab(binding.tvTabYesterday, range == DateRange.YESTERDAY)
            fragment.markTab(binding.tvTabThreeDays, range == DateRange.THREE_DAYS)
            fragment.markTab(binding.tvTabWeek, range == DateRange.WEEK)
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            val end = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
                add(Calendar.SECOND, -1)
            }
            val start = (end.clone() as Calendar).apply {
                add(Calendar.DAY_OF_YEAR, 1 - range.daysBack)
                set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0)
            }
            val devices = DeviceHub.getInstance()
            val deviceType = if (devices.deviceType == DeviceType.SMART_RING) 5 else 3
            fragment.viewModel.aiHealth(
                devices.macAddress.orEmpty(),
                deviceType,
                devices.deviceName.orEmpty(),
                format.format(start.time),
                format.format(end.time),
                range.daysBack
            )
        }
    }
}
