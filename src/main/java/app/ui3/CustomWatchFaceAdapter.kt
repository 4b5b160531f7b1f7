/*
 * Pages custom watch faces into a RecyclerView and shows each one's bitmap passed through
 * WatchFaceUtil.zoomBitmap with 1.35 on both axes. DiffUtil matches items by id for both identity
 * and contents. Each bind subscribes to clicks on the row, throttled to one per 500 ms, and hands
 * the bound item to onSelectListener.
 */
package app.ui3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.selbedex.crabapple.databinding.ItemWatchFaceBinding
import com.jakewharton.rxbinding4.view.clicks
import com.yc.utesdk.watchface.bean.WatchFaceCustomInfo
import com.yc.utesdk.watchface.open.WatchFaceUtil
import androidx.paging.PagingDataAdapter
import app.ui.StackTraceConsumer
import java.util.concurrent.TimeUnit

class CustomWatchFaceAdapter : PagingDataAdapter<WatchFaceCustomInfo, RecyclerView.ViewHolder>(CustomDiffCallback()) {

    @JvmField var onSelectListener: CustomSelectListener? = null

    inner class CustomViewHolder(val binding: ItemWatchFaceBinding) :
        RecyclerView.ViewHolder(binding.root)

    class CustomDiffCallback : DiffUtil.ItemCallback<WatchFaceCustomInfo>() {
        override fun areItemsTheSame(oldItem: WatchFaceCustomInfo, newItem: WatchFaceCustomInfo): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: WatchFaceCustomInfo, newItem: WatchFaceCustomInfo): Boolean {
            // Contents are compared by id alone. A new page that keeps an id but changes its
            // bitmap therefore does not rebind that row.
            return oldItem.id == newItem.id
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemWatchFaceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CustomViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as CustomViewHolder
        // getItem returns null for a paging placeholder. The bind then stops, and the view keeps
        // whatever it last showed.
        val item = getItem(position) ?: return

        vh.binding.ivWatchFace.setImageBitmap(
            WatchFaceUtil.getInstance().zoomBitmap(item.bitmap, 1.35f, 1.35f)
        )

        vh.binding.root.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                onSelectListener?.onSelect(item)
            }, StackTraceConsumer)
    }

    fun interface CustomSelectListener {
        fun onSelect(info: WatchFaceCustomInfo)
    }
}
