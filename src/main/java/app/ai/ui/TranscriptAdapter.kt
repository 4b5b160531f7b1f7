/*
 * A paged transcript list that also follows audio playback. Callers pass the current time to
 * updatePlaybackTime or setHighlightTime. Both build segment timings from the loaded snapshot and
 * the duration supplier, then hand the found position to moveHighlight. moveHighlight repaints
 * only the old and new rows with a payload, so other rows are not rebound. highlightedPosition is
 * the state shared by binding and these updates.
 */
package app.ai.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.sydavan.SegmentTimingUtils
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.model.AiNoteTranscriptSegment
import com.selbedex.crabapple.databinding.ItemAiNoteTranscriptBinding

/**
 * The paged transcript of a note. The segment playing at currentTimeMs is highlighted; segments
 * without times share durationMs() by the length of their text (SegmentTimingUtils).
 */
class TranscriptAdapter(
    private val durationMs: () -> Long
) : PagingDataAdapter<AiNoteTranscriptSegment, TranscriptAdapter.TranscriptViewHolder>(DIFF) {

    var currentTimeMs = 0L
    /**
     * A value of -1 means no row is highlighted. bindHighlight compares each bound position
     * against this value.
     */
    var highlightedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TranscriptViewHolder =
        TranscriptViewHolder(ItemAiNoteTranscriptBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TranscriptViewHolder, position: Int) {
        val item = getItem(position) ?: return
        // speakerId is zero-based, so speaker 0 is shown as 1.
        val displayId = item.speakerId + 1
        holder.binding.tvSpeaker.text = "说话人$displayId"
        // Even display numbers take the second background. For example, speaker 1 shows as 2 and
        // gets speaker_2.
        holder.binding.tvSpeaker.setBackgroundResource(
            if (displayId % 2 == 0) R.drawable.bg_ai_note_speaker_2 else R.drawable.bg_ai_note_speaker_1
        )
        holder.binding.tvContent.text = item.text
        bindHighlight(holder, position)
    }

    override fun onBindViewHolder(holder: TranscriptViewHolder, position: Int, payloads: MutableList<Any>) {
        // A highlight payload changes only the text colour. Any other payload list, including an
        // empty one, falls back to a full bind.
        if (payloads.contains(PAYLOAD_HIGHLIGHT)) bindHighlight(holder, position) else onBindViewHolder(holder, position)
    }

    private fun bindHighlight(holder: TranscriptViewHolder, position: Int) {
        // One colour is used for the highlighted position and another for every other row.
        holder.binding.tvContent.setTextColor(if (position == highlightedPosition) 0xFF4963F4.toInt() else 0xFF343965.toInt())
    }

    /**
     * The timings are rebuilt on each call from the currently loaded items only. Their indices
     * therefore match snapshot positions, and pages not yet loaded take no part.
     */
    private fun timings() = SegmentTimingUtils.buildSegmentTimings(snapshot().items, durationMs())

    /** The position of the loaded segment that covers timeMs, or null. */
    fun findPositionForTime(timeMs: Long): Int? = SegmentTimingUtils.indexOfSegmentAt(timings(), timeMs)

    fun setHighlightTime(timeMs: Long) {
        currentTimeMs = timeMs
        // Unlike updatePlaybackTime, a time that falls in no segment clears the highlight by
        // moving it to -1.
        moveHighlight(findPositionForTime(timeMs) ?: -1)
    }

    /**
     * Follows playback. Returns the highlighted position when it changed or when forceReturn is
     * set, so the caller can scroll to it; null otherwise.
     */
    fun updatePlaybackTime(timeMs: Long, forceReturn: Boolean): Int? {
        currentTimeMs = timeMs
        // Between segments the last one played stays highlighted.
        val position = SegmentTimingUtils.indexOfActiveSegment(timings(), timeMs)
        val changed = moveHighlight(position)
        // A negative position is never returned, even with forceReturn, so the caller has nothing
        // to scroll to.
        return if (position >= 0 && (changed || forceReturn)) position else null
    }

    private fun moveHighlight(position: Int): Boolean {
        val previous = highlightedPosition
        // If the position is unchanged there is nothing to repaint. Returning false tells
        // updatePlaybackTime the highlight did not move.
        if (previous == position) return false
        highlightedPosition = position
        // Both rows are notified with the payload so binding takes the colour-only path. A
        // negative position has no row to repaint.
        if (previous >= 0) notifyItemChanged(previous, PAYLOAD_HIGHLIGHT)
        if (position >= 0) notifyItemChanged(position, PAYLOAD_HIGHLIGHT)
        return true
    }

    class TranscriptViewHolder(val binding: ItemAiNoteTranscriptBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * This is the marker that the three-argument onBindViewHolder looks for in its payloads.
         */
        const val PAYLOAD_HIGHLIGHT = "payload_highlight"

        private val DIFF = object : DiffUtil.ItemCallback<AiNoteTranscriptSegment>() {
            override fun areItemsTheSame(oldItem: AiNoteTranscriptSegment, newItem: AiNoteTranscriptSegment) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: AiNoteTranscriptSegment, newItem: AiNoteTranscriptSegment) = oldItem == newItem
        }
    }
}
