/*
 * Binds each AlarmItem into an alarm row: time text, a subtitle built around the repeat
 * description, and the enabled switch. Once the switch is set from data, a new checked-change
 * listener and a throttled row-click subscriber are attached, and both are handed this adapter.
 */
package app.ui3

import app.alarm.AlarmRepeatFormatter
import app.ui.StackTraceConsumer
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selbedex.crabapple.R
import com.selbedex.crabapple.databinding.ItemAlarmBinding
import com.selbedex.crabapple.iot.model.AlarmItem
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit
import ui.adapter.BaseSwipeAdapter

class AlarmProvider(
    @JvmField val onToggle: (Int, AlarmItem, Boolean) -> Unit,
    @JvmField val onItemClick: (Int, AlarmItem) -> Unit,
    val showSubtitle: Boolean
) : BaseSwipeAdapter(R.layout.item_alarm) {

    /**
     * True only while convert sets the switch from data; on a recycled row the previous listener
     * is still attached at that moment and may fire with this flag raised.
     */
    @JvmField var suppressSwitch = false

    override fun convert(holder: BaseViewHolder, item: Any) {
        val alarm = item as AlarmItem
        val binding = ItemAlarmBinding.bind(holder.itemView)

        val position = holder.bindingAdapterPosition

        val shortDayNames = AlarmRepeatFormatter.SHORT_DAY_NAMES
        val repeatText = AlarmRepeatFormatter.describeRepeat(alarm.repeatType, alarm.customDaysMask)

        binding.tvTime.text = alarm.timeText()
        binding.tvSubtitle.text = if (showSubtitle) {
            alarm.subtitle(repeatText)
        } else {
            repeatText
        }

        suppressSwitch = true
        binding.switchEnabled.isChecked = alarm.enabled
        suppressSwitch = false

        binding.switchEnabled.setOnCheckedChangeListener(CheckedChangeListener(this, holder))

        // Only the first click in each 500 ms window reaches the consumer; stream errors go to
        // StackTraceConsumer.
        binding.layoutContent.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(AlarmClickConsumer<Unit>(binding.layoutContent, position, this, alarm), StackTraceConsumer)
    }
}
