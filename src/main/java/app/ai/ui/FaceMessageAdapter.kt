package app.ai.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.selbedex.crabapple.ai.model.FaceMessage
import com.selbedex.crabapple.databinding.ItemAiFaceMessageBinding

/**
 * The paged messages of a saved face-to-face conversation, each row with both texts and a play
 * button for its audio.
 */
class FaceMessageAdapter(
    private val onAudioClick: (FaceMessage, String, Boolean) -> Unit
) : PagingDataAdapter<FaceMessage, FaceMessageViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaceMessageViewHolder {
        val binding = ItemAiFaceMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FaceMessageViewHolder(binding, onAudioClick, ChatAdapter.AdapterMode.AI_UPLOAD, false)
    }

    override fun onBindViewHolder(holder: FaceMessageViewHolder, position: Int) {
        val item = getItem(position) ?: return
        holder.bind(item, (holder.itemView.parent as? View)?.width ?: 0)
    }

    /** Marks the loaded message with messageId as playing (or not) and every other one as not playing. */
    fun updatePlayingState(messageId: Long?, playing: Boolean) {
        snapshot().items.forEachIndexed { index, message ->
            val nowPlaying = playing && messageId != null && message.id == messageId
            if (message.isPlaying != nowPlaying) {
                message.isPlaying = nowPlaying
                notifyItemChanged(index)
            }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<FaceMessage>() {
            override fun areItemsTheSame(oldItem: FaceMessage, newItem: FaceMessage) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: FaceMessage, newItem: FaceMessage) = oldItem == newItem
        }
    }
}
