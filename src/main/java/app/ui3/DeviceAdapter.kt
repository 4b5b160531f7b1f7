/*
 * Binds a list of Device objects into RecyclerView rows that show an icon, the name and a status
 * line that depends on the device type, and passes throttled taps to two optional callbacks.
 * getItemCount and onBindViewHolder both read the public devices field, so it must be replaced
 * before the adapter is notified. DeviceDiffCallback compares an old and a new list for DiffUtil,
 * matching rows by imei and checking their content by name, type, icon and realtime data.
 */
package app.ui3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.glide.GlideUtils
import app.touch.expandTouchArea
import app.ui.StackTraceConsumer
import app.ui.dpToPxInt
import com.selbedex.crabapple.databinding.ItemDeviceBinding
import com.selbedex.crabapple.iot.model.Device
import com.selbedex.crabapple.iot.model.DeviceType
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

class DeviceAdapter() : RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder>() {

    inner class DeviceViewHolder(val binding: ItemDeviceBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Receives the tapped row's device; while null, taps on the row do nothing.
     */
    @JvmField var onItemClick: ((Device) -> Unit)? = null
    /**
     * Receives the device and the more-icon view that was tapped; while null, those taps do
     * nothing.
     */
    @JvmField var onItemAction: ((Device, View) -> Unit)? = null

    @JvmField
    var devices: List<Device> = emptyList()
    override fun getItemCount(): Int {
       return devices.size
    }

    override fun onBindViewHolder(
        holder: DeviceViewHolder,
        position: Int
    ) {
        val item = devices[position]
        // A null, empty or whitespace-only icon falls back to defaultIcon; the !! cannot fail
        // because isNullOrBlank has already ruled out null.
        val iconUrl =
            if (item.icon.isNullOrBlank()) {
                item.defaultIcon
            } else {
                item.icon!!
            }
        val binding = holder.binding
        val ivDeviceIcon = binding.ivDeviceIcon
        val glideManager = GlideUtils.getGlideManager(ivDeviceIcon.context)
        glideManager.load(iconUrl).into(ivDeviceIcon)
        binding.tvDeviceName.text = item.name
        // Bracelets, rings and watches show dl truncated to an integer percentage, and earphones
        // show boxEle as it is. Lights map the mode codes "0" to "2" to labels. Any other type,
        // missing realtime data or unknown mode yields an empty string, which also clears text
        // left over from a recycled row.
        binding.tvDeviceExtraInfo.text = when (item.type) {
            DeviceType.SMART_BRACELET -> item.realtimeData?.dl?.let { "电量" + it.toInt() + "%" } ?: ""
            DeviceType.SMART_RING -> item.realtimeData?.dl?.let { "电量" + it.toInt() + "%" } ?: ""
            DeviceType.SMART_WATCH -> item.realtimeData?.dl?.let { "电量" + it.toInt() + "%" } ?: ""
            DeviceType.SMART_EARPHONE -> item.realtimeData?.boxEle?.let { "电量" + it + "%" } ?: ""
            DeviceType.SMART_LIGHT -> when (item.realtimeData?.lightMode) {
                "0" -> "白光模式"
                "1" -> "红光模式"
                "2" -> "黄光模式"
                else -> ""
            }
            else -> ""
        }
        val ivMore = binding.ivMore
        // Enlarges the small icon's tap area, passing 10 dp converted to pixels as both arguments.
        ivMore.expandTouchArea(10.dpToPxInt(), 10.dpToPxInt())
        // throttleFirst lets the first click through and drops the others for 500 ms, so a double
        // tap fires the action once; stream errors go to StackTraceConsumer.
        ivMore.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({ onItemAction?.invoke(item, ivMore) }, StackTraceConsumer)
        val itemView = holder.itemView
        itemView.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe({
            onItemClick?.invoke(item)
        }, StackTraceConsumer)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DeviceViewHolder {
        val binding = ItemDeviceBinding
            .inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

        return DeviceViewHolder(binding)
    }

    class DeviceDiffCallback(
        val oldList: List<Device>,
        val newList: List<Device>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        /**
         * Identity is the imei alone, so a renamed device counts as the same row and is rebound
         * rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].imei == newList[newItemPosition].imei

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return oldItem.name == newItem.name &&
                    oldItem.deviceType == newItem.deviceType &&
                    oldItem.icon == newItem.icon &&
                    oldItem.realtimeData == newItem.realtimeData
        }
    }

}
