package app.ai.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selbedex.crabapple.ai.model.FaceMessage
import com.selbedex.crabapple.databinding.ItemAiFaceMessageBinding

/**
 * Message list of the face-to-face screen. The mode picks which texts a row shows; mirrored swaps
 * the side the bubbles sit on.
 */
class ChatAdapter(
    private val onPlayClick: (FaceMessage) -> Unit,
    private val displayMode: AdapterMode,
    private val mirrored: Boolean,
) : RecyclerView.Adapter<FaceMessageViewHolder>() {

    /** AI_UPLOAD shows both texts, TRANSLATION and ORIGINAL_ONLY one text in one language. */
    enum class AdapterMode { AI_UPLOAD, TRANSLATION, ORIGINAL_ONLY }

    private val items = mutableListOf<FaceMessage>()

    fun submit(list: List<FaceMessage>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** Marks the message with messageId as playing and every other one as not playing. */
    fun updatePlayback(messageId: Long?, playing: Boolean, isSelf: Boolean?) {
        items.forEachIndexed { index, message ->
            val nowPlaying = playing && messageId != null && message.id == messageId
            if (message.isPlaying != nowPlaying) {
                message.isPlaying = nowPlaying
                notifyItemChanged(index)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaceMessageViewHolder {
        val binding = ItemAiFaceMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FaceMessageViewHolder(binding, { message, _, _ -> onPlayClick(message) }, displayMode, mirrored)
    }

    override fun onBindViewHolder(holder: FaceMessageViewHolder, position: Int) {
        holder.bind(items[position], (holder.itemView.parent as? View)?.width ?: 0)
    }

    override fun getItemCount(): Int = items.size
}
