/*
 * Starts playback of decoded audio for one message of an AiFaceSessionFragment, marks that message
 * as playing, and schedules a runnable on the root view for when the audio should end. It returns
 * early if the fragment is not added and resumed. It also returns early when the view model's
 * playing target no longer carries this messageId, so a stale request cannot start playback.
 */
package app.callbacks

import com.selbedex.crabapple.ai.TranslationAudioPlayback
import com.selbedex.crabapple.ai.fragment.AiFaceSessionFragment
import com.selbedex.crabapple.ai.model.FaceAudioPlaybackTarget
import app.task.UiRunnable

suspend fun playAudioTask(
    fragment: AiFaceSessionFragment,
    audioBytes: ByteArray?,
    messageId: Long?
) {
    if (!fragment.isAdded || !fragment.isResumed) return

    if (audioBytes == null) {
        fragment.showToast("语音解码失败")
        fragment.viewModel.stopMessageAudio()
        return
    }

    if (!fragment.isAdded || !fragment.isResumed) return
    val target = fragment.viewModel.playingTarget.value as FaceAudioPlaybackTarget?
    if (target?.messageId != messageId) return

    val context = fragment.context ?: return

    // Playback is stopped and set up again before each clip, so an earlier clip does not keep
    // playing alongside this one.
    TranslationAudioPlayback.stop()
    TranslationAudioPlayback.setup(context)

    // Falls back to 0 when there is no session, recorder or audio record.
    val sessionId = fragment.translationSession?.recorder?.audioRecord?.audioSessionId ?: 0

    val playSessionId = TranslationAudioPlayback.play(
        sessionId,
        FaceSessionAudioAction(fragment)
    )

    // Only a positive id from play is passed on to the recorder.
    if (playSessionId > 0) {
        fragment.translationSession?.recorder?.setSessionId(playSessionId)
    }

    TranslationAudioPlayback.playBytes(audioBytes)

    fragment.pendingMessageId = messageId
    fragment.pendingPlayingFlag = target?.playTranslation

    fragment.updateAdapterPlayback(
        messageId,
        playing = true,
        isSelf = target?.playTranslation
    )

    // Removes any earlier scheduled runnable, so a previous clip's timer cannot fire during this
    // one.
    fragment.pendingHideRunnable?.let {
        fragment.binding.root.removeCallbacks(it)
    }

    // 16kHz、单声道、16位 PCM 的播放时长，再多留 250ms
    val delay = audioBytes.size * 1000L / (16000 * 1 * 16 / 8) + 250L

    fragment.pendingHideRunnable = UiRunnable(2, fragment)

    // Example: 64000 bytes at 32000 bytes per second is 2000 ms, plus 250 gives 2250 ms.
    fragment.binding.root.postDelayed(
        fragment.pendingHideRunnable,
        delay
    )
}
