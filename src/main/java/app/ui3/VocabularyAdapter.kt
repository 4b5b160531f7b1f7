/*
 * Binds vocabulary words into rows with phonetics, a translation whose leading part is tinted, and
 * a throttled play button. playingPosition marks the one row whose play button animates; convert
 * restores that state on each bind, and stopPlaying clears it on the attached row. The companion
 * helpers swap the button background between an AnimationDrawable and a static frame.
 */
package app.ui3

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.Button
import app.ui.StackTraceConsumer
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selbedex.crabapple.R
import com.selbedex.crabapple.databinding.ItemVocabularyBinding
import com.selbedex.crabapple.iot.model.WordsItem
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit
import ui.adapter.BaseSwipeAdapter

class VocabularyAdapter() : BaseSwipeAdapter(R.layout.item_vocabulary) {

    /**
     * Adapter position of the row currently animating, or -1 when none.
     */
    var playingPosition = -1

    var playListener: WordPlayListener? = null

    interface WordPlayListener {
        fun onPlay(item: WordsItem)
    }

    /** Told when the row's delete control (R.id.btn_swipe_delete) is tapped. */
    var itemActionListener: ItemActionListener? = null

    interface ItemActionListener {
        fun onDeleteClicked(item: WordsItem)
    }

    fun stopPlaying() {
        if (playingPosition >= 0) {
            val oldPosition = playingPosition
            // Cleared before the view is touched, so a later bind of that row already sees no
            // playing position.
            playingPosition = -1
            
            // Update the view that was playing
            recyclerView.let { rv ->
                val viewHolder = rv.findViewHolderForAdapterPosition(oldPosition)
                // A row that is not attached has no holder here; its next convert stops the
                // animation because the position no longer matches.
                if (viewHolder != null) {
                    try {
                        val binding = ItemVocabularyBinding.bind(viewHolder.itemView)
                        stopPlayAnimation(binding.btnPlay)
                    } catch (e: Exception) {
                        // ViewBinding failed, ignore
                    }
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val wordsItem = item as WordsItem
        val binding = ItemVocabularyBinding.bind(holder.itemView)

        binding.tvWords.text = wordsItem.words + "  " + wordsItem.wordsPhonetic
        val wordsPartOfSpeech = wordsItem.wordsPartOfSpeech ?: ""
        val wordsTranslation = wordsItem.wordsTranslation ?: ""
        var fullText = wordsTranslation
        if (wordsPartOfSpeech.isNotEmpty()) {
            fullText = wordsPartOfSpeech + "" + wordsTranslation
        }
        // When both part of speech and translation are empty, tvTranslation is left unchanged.
        if (fullText.isNotEmpty()) {
            val spannable = SpannableString(fullText)
            val color = Color.parseColor("")
            // partEnd is the part-of-speech length plus one; with no part of speech it is 0 and no
            // span is set.
            val partEnd = if (wordsPartOfSpeech.isNotEmpty()) wordsPartOfSpeech.length + 1 else 0
            if (partEnd > 0) {
                spannable.setSpan(
                    ForegroundColorSpan(color),
                    0,
                    partEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.tvTranslation.text = spannable
        }

        val position = holder.bindingAdapterPosition
        // Comparing the bound position with playingPosition keeps a recycled row from showing
        // another row's animation.
        if (position == playingPosition) {
            startPlayAnimation(binding.btnPlay)
        } else {
            stopPlayAnimation(binding.btnPlay)
        }

        binding.btnPlay.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(VocabularyPlayConsumer<Unit>(binding.btnPlay, this, wordsItem, position, holder, binding), StackTraceConsumer)

        // post queues this task on the button's UI thread, so it runs after this bind returns.
        binding.btnPlay.post(TaskRunner(this, 0, binding))
    }

    companion object {
        @JvmStatic
        fun startPlayAnimation(button: Button) {
            button.setBackgroundResource(R.drawable.volume_play_anim)
            val playBg = button.background
            if (playBg is AnimationDrawable) {
                // AnimationDrawable.start has no effect while running, so a running animation is
                // stopped first so that it restarts.
                if (playBg.isRunning) {
                    playBg.stop()
                }
                playBg.start()
            }
        }

        @JvmStatic
        fun stopPlayAnimation(button: Button) {
            val playBg = button.background
            if (playBg is AnimationDrawable) {
                if (playBg.isRunning) {
                    playBg.stop()
                }
            }
            // The static frame replaces the animation only after it has been stopped.
            button.setBackgroundResource(R.mipmap.vocabulary_play_frame_3)
        }
    }
}
