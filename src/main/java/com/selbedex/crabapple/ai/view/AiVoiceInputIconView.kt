/*
 * Swaps the icon between an idle drawable and an active one. The constructor reads the idle
 * drawable and a big-icon flag from XML once, and setVoiceInputActive uses that flag to pick which
 * active drawable to show.
 */
package com.selbedex.crabapple.ai.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.selbedex.crabapple.R

/**
 * Microphone icon: shows idleIcon at rest and the voice-input icon while voice input is active.
 */
class AiVoiceInputIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val idleIcon: Int
    private val useBigIcon: Boolean
    private var voiceInputActive = false

    /**
     * Both attributes must be read before recycle releases the TypedArray. After that the array
     * can no longer be used.
     */
    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.AiVoiceInputIconView)
        idleIcon = array.getResourceId(R.styleable.AiVoiceInputIconView_idleIcon, R.drawable.ic_ai_voice_input)
        useBigIcon = array.getBoolean(R.styleable.AiVoiceInputIconView_useBigIcon, false)
        array.recycle()
        setImageResource(idleIcon)
    }

    fun setVoiceInputActive(active: Boolean) {
        // A repeated call with the same state returns early, so the image is not reloaded.
        if (voiceInputActive == active) return
        voiceInputActive = active
        setImageResource(
            when {
                !active -> idleIcon
                useBigIcon -> R.drawable.ic_ai_voice_inputing
                else -> R.drawable.ic_ai_voice_input1
            }
        )
    }
}
