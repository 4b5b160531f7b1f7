/*
 * Speed button handler: advances the speed index, applies the speed to the player only if audio is
 * available, and refreshes the label.
 */
package com.selbedex.crabapple.ai.fragment

import android.widget.TextView
import io.reactivex.rxjava3.functions.Consumer

internal class PlaybackSpeedConsumer(
    private val view: TextView,
    private val fragment: AiNoteDetailFragment
) : Consumer<Unit> {
    override fun accept(it: Unit) {
        // 循环切换到下一个播放倍速
        fragment.playbackSpeedIndex = (fragment.playbackSpeedIndex + 1) %
            fragment.playbackSpeeds.size
        val speed = fragment.playbackSpeeds[fragment.playbackSpeedIndex]
        if (!fragment.audioUnavailable) {
            fragment.player?.setPlaybackSpeed(speed)
        }
        fragment.updateSpeedLabel()
    }
}
