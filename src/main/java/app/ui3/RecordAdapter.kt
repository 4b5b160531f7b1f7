/*
 * Fills swipeable list rows with a recording's date, a weekday-and-time label and a shortened
 * duration, and links the play button and the row body to throttled click handlers. convert parses
 * recordCreateTime with the shared timestamp formatter. If parsing or splitting the duration
 * throws, it falls back to splitting the raw strings, so the row still shows text. The adapter
 * itself, which holds the given FragmentManager, is passed to both click consumers and to the
 * posted DispatchRunnable.
 */
package app.ui3

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import ui.adapter.BaseSwipeAdapter
import app.dispatch.DispatchRunnable
import app.notification.UpgradeChannelFactory.createTimestampFormatter
import app.ui3.DateFormats.createFormatter
import app.ui.StackTraceConsumer
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selbedex.crabapple.R
import com.selbedex.crabapple.databinding.ItemFlashRecordBinding
import com.selbedex.crabapple.iot.model.RecordItem
import com.jakewharton.rxbinding4.view.clicks
import java.time.DayOfWeek
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit

class RecordAdapter(
    @JvmField val fragmentManager: FragmentManager
) : BaseSwipeAdapter(R.layout.item_flash_record) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        // The base adapter hands items over as Any, so anything that is not a RecordItem throws
        // ClassCastException here.
        val item = item as RecordItem

        val binding = ItemFlashRecordBinding.bind(holder.itemView)
        val recordCreateTime = item.recordCreateTime
        val recordDuration = item.recordDuration
        val (date, weekTime, duration) = try {
            val parsedDateTime = LocalDateTime
                .parse(recordCreateTime, createTimestampFormatter())
            val date = parsedDateTime.format(createFormatter())
            val dayOfWeek = when (parsedDateTime.dayOfWeek) {
                DayOfWeek.MONDAY -> "周一"
                DayOfWeek.TUESDAY -> "周二"
                DayOfWeek.WEDNESDAY -> "周三"
                DayOfWeek.THURSDAY -> "周四"
                DayOfWeek.FRIDAY -> "周五"
                DayOfWeek.SATURDAY -> "周六"
                DayOfWeek.SUNDAY -> "周日"
            }
            val hour = parsedDateTime.hour
            val minute = parsedDateTime.minute
            // The prefix depends only on whether the hour is below 12, and the hour stays in
            // 24-hour form: 14:05 gives the afternoon prefix, then "14" and "05" with their unit
            // suffixes.
            val prefix = if (hour < 12) "上午" else "下午"
            val time = dayOfWeek + " " + prefix + String
                .format("%02d", hour) + "点" + String.format("%02d", minute) + "分"

            // recordDuration is split on colons as hh:mm:ss. Zero hours and minutes leave "00:ss",
            // and zero hours leave "mm:ss": "00:00:09" gives "00:09", "00:03:27" gives "03:27",
            // and "01:02:03" is unchanged. Fewer than three parts throw IndexOutOfBoundsException,
            // which falls through to the catch.
            val split = recordDuration.split(":")
            val duration = if (split[0] == "00" && split[1] == "00") {
                "00:" + split[2]
            } else if (split[0] == "00") {
                split[1] + ":" + split[2]
            } else {
                split[0] + ":" + split[1] + ":" + split[2]
            }
            Triple(date, time, duration)
        } catch (e: Exception) {
            e.printStackTrace()
            // The fallback takes the text before the first space as the date and the text after it
            // as the time; a missing part becomes an empty string.
            val dateAndTime = recordCreateTime.split(" ")
            val date = dateAndTime.getOrElse(0) { "" }
            val time = dateAndTime.getOrElse(1) { "" }
            // Missing parts default to "00".
            val split = recordDuration.split(":")
            // split always returns at least one element, so split[0] is safe here. A single part
            // "5" passes through the last branch and gives "5:00:00".
            val duration = if (split[0] == "00" && split.getOrNull(1) == "00") {
                val hour = split.getOrElse(2) { "00" }
                "00:$hour"
            } else if (split[0] == "00") {
                val minute = split.getOrElse(1) { "00" }
                val second = split.getOrElse(2) { "00" }
                "$minute:$second"
            } else {
                val hour = split.getOrElse(0) { "00" }
                val minute = split.getOrElse(1) { "00" }
                val second = split.getOrElse(2) { "00" }
                "$hour:$minute:$second"
            }

            Triple(date, time, duration)
        }
        binding.tvDate.text = date
        binding.tvWeekTime.text = weekTime
        binding.tvDuration.text = duration


        // post runs the DispatchRunnable later on the view's message queue, not during this bind,
        // and passes it this adapter, 1 and the binding.
        binding.btnPlay.post(
            DispatchRunnable(this, 1, binding)
        )
        // The play button's clicks are throttled to one per 500 ms and handed to
        // RecordDetailConsumer with the button, the item and this adapter.
        val btnPlay = binding.btnPlay
        // The detail page of the record opens over the list, with a back stack entry.
        btnPlay.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(RecordDetailConsumer<Unit>(btnPlay, item, this), StackTraceConsumer)
        val layoutContent = binding.layoutContent
        // Taps on the row body go to FlashRecordingClickConsumer with the same 500 ms throttle,
        // and errors go to StackTraceConsumer.
        layoutContent.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(FlashRecordingClickConsumer<Unit>(layoutContent, item, this), StackTraceConsumer)


    }
}
