/*
 * Pages online watch face previews into a RecyclerView and loads each image through GlideUtils.
 * Selection lives on each item's isSelect flag, and selectedPosition holds the matching adapter
 * position. A selected row shows the action buttons and a border. Tapping an unselected face
 * clears every loaded item's flag, marks this one, records its position and reports it to
 * onSelectListener. The cancel button clears all flags and calls onCancelListener, and the confirm
 * button hides this row's buttons and border and reports the face again. Notifications carry
 * payload 0, but only the two-argument onBindViewHolder is overridden, so every payload update
 * still performs a full bind.
 */
package app.ui3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.selbedex.crabapple.R
import com.selbedex.crabapple.databinding.ItemWatchFaceBinding
import com.jakewharton.rxbinding4.view.clicks
import com.yc.utesdk.watchface.bean.WatchFaceOnlineOneInfo
import androidx.paging.PagingDataAdapter
import app.glide.GlideUtils
import app.ui.StackTraceConsumer
import java.util.concurrent.TimeUnit

class WatchFaceOnlineAdapter : PagingDataAdapter<WatchFaceOnlineOneInfo, RecyclerView.ViewHolder>(OnlineDiffCallback()) {

    /**
     * -1 means no face is selected. It is set by a face click and reset by cancel or
     * resetSelected.
     */
    @JvmField var selectedPosition = -1

    var onSelectListener: OnlineSelectListener? = null
    var onCancelListener: OnlineCancelListener? = null

    inner class OnlineViewHolder(val binding: ItemWatchFaceBinding) :
        RecyclerView.ViewHolder(binding.root)

    class OnlineDiffCallback : DiffUtil.ItemCallback<WatchFaceOnlineOneInfo>() {
        override fun areItemsTheSame(oldItem: WatchFaceOnlineOneInfo, newItem: WatchFaceOnlineOneInfo): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Compares with equals, which for this bean is the same object: a row whose face a new page
         * replaced is rebound, since its click handlers hold the face it was bound with.
         */
        override fun areContentsTheSame(oldItem: WatchFaceOnlineOneInfo, newItem: WatchFaceOnlineOneInfo): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemWatchFaceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OnlineViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as OnlineViewHolder
        val item = getItem(position) ?: return

        // A null preview URL is passed to Glide as an empty string.
        val imgUrl = item.preview ?: ""
        GlideUtils.getGlideManager(vh.binding.ivWatchFace.context).load(imgUrl).into(vh.binding.ivWatchFace)

        // isSelect is compared with true, so both null and false count as unselected.
        val isSelected = item.isSelect == true

        vh.binding.layoutActionButtons.visibility = if (isSelected) View.VISIBLE else View.GONE

        // Resource id 0 removes the background.
        vh.binding.layoutWatchFaceContainer.setBackgroundResource(
            if (isSelected) R.drawable.bg_watch_face_selected_border else 0
        )

        vh.binding.root.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                // isSelected was read at bind time. A click on a row that is already selected
                // skips the clearing and only refreshes the visuals and reports the face.
                if (!isSelected) {
                    notifyItemRangeChanged(0, itemCount, 0)

                    // snapshot().items holds only the loaded items, without placeholders, so only
                    // those flags are cleared.
                    for (one in snapshot().items) one.isSelect = false

                    item.isSelect = true
                    selectedPosition = vh.bindingAdapterPosition
                }
                // The buttons and border are set directly on this holder before it is rebound, so
                // they appear without waiting for the rebind.
                vh.binding.layoutActionButtons.visibility = View.VISIBLE
                vh.binding.layoutWatchFaceContainer.setBackgroundResource(R.drawable.bg_watch_face_selected_border)
                notifyItemChanged(vh.bindingAdapterPosition, 0)

                onSelectListener?.onSelect(item)
            }, StackTraceConsumer)

        vh.binding.ivCancel.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                for (one in snapshot().items) one.isSelect = false
                selectedPosition = -1
                // snapshot().indexOf looks up the item's position in the current snapshot,
                // placeholders included, at the moment of the tap.
                notifyItemChanged(snapshot().indexOf(item), 0)

                onCancelListener?.onCancel()
            }, StackTraceConsumer)

        vh.binding.ivConfirm.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                // This changes only the views. The item's isSelect flag and selectedPosition are
                // left as they were.
                vh.binding.layoutActionButtons.visibility = View.GONE
                vh.binding.layoutWatchFaceContainer.setBackgroundResource(0)
                notifyItemChanged(vh.bindingAdapterPosition, 0)

                onSelectListener?.onSelect(item)
            }, StackTraceConsumer)
    }

    /** Clears the selection: no face is marked selected any more. */
    fun resetSelected() {
        // Clears the flag on every loaded item, then rebinds all rows with notifyDataSetChanged so
        // no border or buttons remain.
        for (one in snapshot().items) one.isSelect = false
        selectedPosition = -1
        notifyDataSetChanged()
    }

    fun interface OnlineSelectListener {
        fun onSelect(info: WatchFaceOnlineOneInfo)
    }

    fun interface OnlineCancelListener {
        fun onCancel()
    }
}
