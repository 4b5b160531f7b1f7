/*
 * Binds a FaceMessage into a chat bubble, places the bubble and its play button on one side, and
 * picks which text lines to show for the adapter's display mode. bind limits the bubble width,
 * rewires the bubble and play-button constraints through a ConstraintSet, and fills the text
 * through a mode-specific branch or bindSourceOnly. It then uses resolveDisplayText to decide
 * whether the play button appears. The play-button listener is created once in init with a
 * reference to this holder, so per-bind data reaches it through the message field.
 */
package app.ai.ui

import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.model.FaceMessage
import com.selbedex.crabapple.databinding.ItemAiFaceMessageBinding

class FaceMessageViewHolder(
    @JvmField val binding: ItemAiFaceMessageBinding,
    val onPlayClick: (FaceMessage, String, Boolean) -> Unit,
    val displayMode: ChatAdapter.AdapterMode,
    val mirrored: Boolean,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Last bound message. The click handler created in init reads it through this holder, not
     * through a closure made during bind.
     */
    var message: FaceMessage? = null

    init {
        binding.ivPlay.setOnClickListener(
            RecordContentClickConsumer(0, this)
        )
    }

    fun bind(item: FaceMessage, availableWidth: Int) {
        message = item
        // Widths are tried in order: the given availableWidth, the root's measured width, then the
        // parent's width, skipping zero or negative values. The bubble is capped at 75%, so 1080
        // px gives 810.
        val maxWidth = availableWidth.takeIf { it > 0 }
            ?: binding.root.width.takeIf { it > 0 }
            ?: (binding.root.parent as? View)?.width?.takeIf { it > 0 }
        if (maxWidth != null) {
            binding.layoutBubble.maxWidth = (maxWidth * 0.75f).toInt()
        } else {
            // Before layout none of these widths is known, so the width work is deferred to a task
            // posted on the root view.
            binding.root.post(
                TaskRunnable(0, this)
            )
        }
        val isSelf = item.isSelf
        // The bubble side may be mirrored, while backgrounds and colors follow the sender
        val alignEnd = if (mirrored) !isSelf else isSelf
        val bubbleBg = if (isSelf) R.drawable.bg_face_message_self else R.drawable.bg_face_message_peer
        val dividerBg =
            if (isSelf) R.drawable.bg_face_message_divider_self else R.drawable.bg_face_message_divider_peer
        val sourceText = if (isSelf) Color.WHITE else 0xFF343965.toInt()
        val otherText = if (isSelf) Color.WHITE else 0xFF4963F4.toInt()
        binding.layoutBubble.setBackgroundResource(bubbleBg)
        val constraint = binding.root
        val cs = ConstraintSet()
        cs.clone(constraint)
        // In ConstraintSet, 6 is START, 7 is END and 0 is the parent. For end alignment the bubble
        // attaches to the parent's end, and the play button sits 8dp before the bubble's start;
        // the else branch mirrors this. Both sides are cleared first so a recycled holder keeps no
        // anchor from its previous side.
        if (alignEnd) {
            cs.clear(R.id.layout_bubble, 6)
            cs.clear(R.id.layout_bubble, 7)
            cs.connect(R.id.layout_bubble, 7, 0, 7)
            cs.clear(R.id.iv_play, 6)
            cs.clear(R.id.iv_play, 7)
            cs.connect(R.id.iv_play, 7, R.id.layout_bubble, 6)
            cs.setMargin(R.id.iv_play, 7, (8 * binding.root.resources.displayMetrics.density).toInt())
        } else {
            cs.clear(R.id.layout_bubble, 6)
            cs.clear(R.id.layout_bubble, 7)
            cs.connect(R.id.layout_bubble, 6, 0, 6)
            cs.clear(R.id.iv_play, 6)
            cs.clear(R.id.iv_play, 7)
            cs.connect(R.id.iv_play, 6, R.id.layout_bubble, 7)
            cs.setMargin(R.id.iv_play, 6, (8 * binding.root.resources.displayMetrics.density).toInt())
        }
        // -2 is WRAP_CONTENT. constrainedWidth makes the wrapped bubble still obey its constraints
        // and the maxWidth set above.
        cs.getConstraint(R.id.layout_bubble).layout.mWidth = -2
        cs.getConstraint(R.id.layout_bubble).layout.constrainedWidth = true
        cs.applyTo(constraint)
        when (displayMode) {
            ChatAdapter.AdapterMode.AI_UPLOAD -> {
                binding.tvSource.text = item.sourceText
                binding.tvSource.setTextColor(sourceText)
                val showSource = !item.sourceText.isBlank()
                binding.tvSource.visibility = if (showSource) View.VISIBLE else View.GONE
                // A partial message with no translation yet counts as in flight and shows
                // "Translating..." in the translated line. The divider appears only when both the
                // source and translated lines are visible.
                val translateInFlight = item.isPartial && item.translatedText.isBlank()
                val hasTranslation = translateInFlight || !item.translatedText.isBlank()
                binding.viewDivider.visibility = if (hasTranslation && showSource) View.VISIBLE else View.GONE
                binding.tvTranslated.visibility = if (hasTranslation) View.VISIBLE else View.GONE
                binding.viewDivider.setBackgroundResource(dividerBg)
                if (translateInFlight) {
                    binding.tvTranslated.text = "翻译中。。。"
                    binding.tvTranslated.setTextColor(otherText)
                } else {
                    binding.tvTranslated.text = item.translatedText
                    binding.tvTranslated.setTextColor(otherText)
                }
            }

            // TRANSLATION shows the source text for own messages and the translation for others;
            // ORIGINAL_ONLY swaps the two.
            ChatAdapter.AdapterMode.TRANSLATION -> {
                val text = if (item.isSelf) item.sourceText else item.translatedText
                bindSourceOnly(item, text, sourceText)
            }

            ChatAdapter.AdapterMode.ORIGINAL_ONLY -> {
                val text = if (item.isSelf) item.translatedText else item.sourceText
                bindSourceOnly(item, text, otherText)
            }
        }
        val displayText = resolveDisplayText(item)
        // The play button appears only for a non-partial message whose mode-specific text isn't
        // blank. A partial message never gets it, even when it already has text. The icon follows
        // isPlaying.
        val hasText = !item.isPartial && !displayText.isBlank()
        binding.ivPlay.visibility = if (hasText) View.VISIBLE else View.GONE
        if (hasText) {
            val iconRes = if (item.isPlaying) R.drawable.ic_face_item_pause else R.drawable.ic_face_item_play
            binding.ivPlay.setImageResource(iconRes)
        }
        // Raises the button above its siblings in the ConstraintLayout so the bubble cannot cover
        // it.
        binding.ivPlay.bringToFront()
    }

    /**
     * Single-line layout for modes that show one text. A partial message whose chosen text is
     * still blank shows the placeholder, and the divider and translated line are always hidden.
     */
    fun bindSourceOnly(item: FaceMessage, text: String, textColor: Int) {
        val translateInFlight = item.isPartial && text.isBlank()
        val displayText = if (translateInFlight) "翻译中。。。" else text
        binding.tvSource.text = displayText
        binding.tvSource.setTextColor(textColor)
        binding.tvSource.visibility = if (!text.isBlank() || translateInFlight) View.VISIBLE else View.GONE
        binding.viewDivider.visibility = View.GONE
        binding.tvTranslated.visibility = View.GONE
    }

    /**
     * Returns the text the current mode treats as the message's content, trimmed. AI_UPLOAD
     * prefers a non-blank translation and falls back to the source; the other modes use the same
     * isSelf swap as bind.
     */
    fun resolveDisplayText(item: FaceMessage): String {
        return when (displayMode) {
            ChatAdapter.AdapterMode.AI_UPLOAD -> item.translatedText.takeUnless { it.isBlank() }
                ?: item.sourceText

            ChatAdapter.AdapterMode.TRANSLATION -> {
                if (item.isSelf) {
                    item.sourceText
                } else {
                    item.translatedText
                }
            }

            ChatAdapter.AdapterMode.ORIGINAL_ONLY -> {
                if (item.isSelf) {
                    item.translatedText
                } else {
                    item.sourceText
                }
            }
        }.trim().toString()
    }
}
