/*
 * Lists device AI conversation messages under a fixed title row. Position 0 is the title,
 * positions 1..size map to messages[position - 1], and an empty list gives the title plus one
 * placeholder row of view type 2. Every bound row, title included, reports its adapter position to
 * clickListener through a throttled click stream.
 */
package app.ui3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.StackTraceConsumer
import app.ui.ViewUtils
import com.therouter.getApplicationContext
import com.selbedex.crabapple.ai.model.Message
import com.selbedex.crabapple.databinding.ItemDeviceConversionBinding
import com.selbedex.crabapple.databinding.ItemDeviceConversionEmptyBinding
import com.jakewharton.rxbinding4.view.clicks
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class DeviceConversionAdapter(
    val messages: List<Message>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField var clickListener: ((Int) -> Unit)? = null

    /**
     * Type 2 appears only for the placeholder at position 1 of an empty list; every other row,
     * including the title, uses type 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (messages.isEmpty() && position == 1) 2 else 1
    }

    override fun getItemCount(): Int {
        return if (messages.isEmpty()) 2 else messages.size + 1 // +1 for the first item (设备AI对话记录)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = if (viewType == 2) {
            null
        } else {
            ItemDeviceConversionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        }
        val emptyBinding = if (viewType == 2) {
            ItemDeviceConversionEmptyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        } else {
            null
        }
        // The placeholder holder keeps a null binding, which onBindViewHolder uses to skip filling
        // it.
        return ConversionViewHolder(binding, emptyBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as ConversionViewHolder).binding

        if (position == 0) {
            // First item: 设备AI对话记录 title
            if (binding == null) return
            binding.apply {
                tvTitle.text = "设备AI对话记录"
                if (tvTitle.text == "设备AI对话记录") {
                    tvTitle.setTypeface(null, android.graphics.Typeface.BOLD)
                }
                tvContent.text = ""
                ivRightArrow.visibility = View.VISIBLE
                root.setPadding(ViewUtils.dpToPx(16f), ViewUtils.dpToPx(4f), ViewUtils.dpToPx(16f), ViewUtils.dpToPx(4f))
            }
        } else {
            // Message items
            binding?.apply {
                // The last message row (position == messages.size) gets 16 dp bottom padding
                // instead of 4 dp; with 3 messages, position 3 is that row.
                root.setPadding(ViewUtils.dpToPx(16f), ViewUtils.dpToPx(4f), ViewUtils.dpToPx(16f), if (position == messages.size) ViewUtils.dpToPx(16f) else ViewUtils.dpToPx(4f))
                val message = messages[position - 1]
                // Date reads timestamp as epoch milliseconds.
                val date = Date(message.timestamp)
                val displayFormat = SimpleDateFormat("", Locale.getDefault())
                tvTitle.text = displayFormat.format(date)
                tvContent.text = message.content
                ivRightArrow.visibility = View.GONE
            }
        }

        val itemView = holder.itemView
        // Clicks are throttled to one per 500 ms and pass the bound position, so 0 means the title
        // row.
        itemView.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe({
            clickListener?.invoke(position)
        }, StackTraceConsumer)
    }

    class ConversionViewHolder(
        binding: ItemDeviceConversionBinding?,
        emptyBinding: ItemDeviceConversionEmptyBinding?
    ) : RecyclerView.ViewHolder(binding?.root ?: emptyBinding?.root ?: View(getApplicationContext()!!)) {

        val binding: ItemDeviceConversionBinding? = binding

    }
}
