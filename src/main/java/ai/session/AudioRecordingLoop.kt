/*
 * Reads fixed-size chunks from the recorder's AudioRecord in a loop while the scope is active,
 * reshapes each chunk, and passes it to the recorder's onLevel and onAudio callbacks. Each chunk
 * goes through three stages in order. First comes the optional processor. Next, in the
 * speech-recognition scene, an adaptive gain stage runs, keeping its smoothed gain in the
 * recorder's gain field between chunks. Last, in the communication scene, a playback gate can
 * silence the chunk. A recorder that is not recording is restarted, and more than eight counted
 * failures without a success in between end the loop.
 */
package ai.session

import android.media.AudioRecord
import com.selbedex.crabapple.ai.SpeexDspEchoCanceller
import com.selbedex.crabapple.ai.TranslationAudioPlayback
import kotlin.math.min
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class AudioRecordingLoop(
    private val scope: CoroutineScope,
    private val recorder: AudioRecorder,
) {
    /**
     * Returns when the scope is cancelled, when the recorder has no AudioRecord, or when
     * errorCount passes 8.
     */
    suspend fun run() {
        // Chunk length in bytes, for example chunkMillis 20 gives 20 * 32000 / 1000 = 640; the
        // same buffer is reused for every read.
        val bufferSize = recorder.chunkMillis * 32000 / 1000
        val audioData = ByteArray(bufferSize)
        // Counts failed restarts and negative reads; any successful restart or read sets it back
        // to zero.
        var errorCount = 0

        while (scope.isActive) {
            val ar = recorder.audioRecord ?: break
            // While paused nothing is read; the loop sleeps one chunk length and checks again.
            if (recorder.paused) {
                delay(recorder.chunkMillis.toLong())
                continue
            }

            // A recorder that is not recording is restarted before any read, and after each
            // attempt the loop waits 20 ms and starts over.
            if (ar.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
                val restarted = try {
                    if (ar.recordingState == AudioRecord.RECORDSTATE_RECORDING) ar.stop()
                    ar.startRecording()
                    true
                } catch (_: Exception) {
                    false
                }

                if (!restarted) {
                    errorCount++
                    if (errorCount > 8) break
                } else errorCount = 0

                delay(20)
                continue
            }

            val readSize = recorder.chunkMillis * 32000 / 1000
            val readBytes = ar.read(audioData, 0, readSize)
            if (readBytes > 0) {
                // The chunk is copied because audioData is overwritten by the next read while the
                // copy is passed on; a short read is trimmed to readBytes.
                var copy = if (readBytes == readSize) audioData.copyOf() else audioData.copyOf(readBytes)
                if (recorder.scene == AudioRecorder.Scene.COMMUNICATION) {
                    (recorder.processor as? SpeexDspEchoCanceller)?.setPlaybackSuppress(TranslationAudioPlayback.isPlaybackSuppressed())
                }
                // A null result from process keeps the unprocessed chunk.
                recorder.processor?.let { proc -> proc.process(copy)?.let { copy = it } }

                // AI 翻译链路本地增益：把讲者正常声音抬到 STT 更容易识别的范围。
                if (recorder.scene == AudioRecorder.Scene.SPEECH_RECOGNITION) {
                    // Decodes the chunk as little-endian signed 16-bit samples to find the peak
                    // magnitude and the sum of squares; a trailing odd byte is skipped.
                    var peak = 0
                    var sum = 0.0
                    var samples = 0
                    var i = 0
                    while (i + 1 < copy.size) {
                        val s = (copy[i].toInt() and 0xff) or (copy[i + 1].toInt() shl 8)
                        val v = if (s > 0x7fff) s - 0x10000 else s
                        val abs = if (v < 0) -v else v
                        if (abs > peak) peak = abs
                        sum += v.toDouble() * v.toDouble()
                        samples++
                        i += 2
                    }

                    // Chunks with a peak below 80 or an RMS below 40 pass unchanged and leave the
                    // stored gain as it was.
                    if (samples > 0 && peak >= 80) {
                        val rms = sqrt(sum / samples).toFloat()
                        if (rms >= 40f) {
                            // 平滑增益：上升快，下降慢
                            val peakGain = kotlin.math.max(1f, 16000f / peak.toFloat())
                            val rmsGain = kotlin.math.max(1f, 4500f / rms)
                            // The target is the larger of the gains that lift the peak to 16000 or
                            // the RMS to 4500, capped at 8; peak 2000 and RMS 500 give 8 and 9, so
                            // 8.
                            val targetGain = kotlin.math.min(8f, kotlin.math.max(peakGain, rmsGain))
                            // A rising gain moves 30% of the way to the target per chunk, a
                            // falling gain only 5%; from gain 1 toward target 8 the next gain is
                            // 3.1.
                            val smooth = if (targetGain > recorder.gain) {
                                recorder.gain * 0.70f + targetGain * 0.30f
                            } else {
                                recorder.gain * 0.95f + targetGain * 0.05f
                            }
                            recorder.gain = smooth
                            // Gains up to 1.05 leave the samples untouched; above that each sample
                            // is scaled, clamped to the 16-bit range and written back
                            // little-endian.
                            if (recorder.gain > 1.05f) {
                                val boosted = ByteArray(copy.size)
                                var j = 0
                                while (j + 1 < copy.size) {
                                    val s = (copy[j].toInt() and 0xff) or (copy[j + 1].toInt() shl 8)
                                    val v = if (s > 0x7fff) s - 0x10000 else s
                                    val out = kotlin.math.max(-32768, min(32767, (v * recorder.gain).toInt()))
                                    boosted[j] = (out and 0xff).toByte()
                                    boosted[j + 1] = ((out shr 8) and 0xff).toByte()
                                    j += 2
                                }
                                copy = boosted
                            }
                        }
                    }
                }

                // With speaker output and suppressed playback, a chunk quieter than the larger of
                // a floor and a fraction of the playback level becomes silence of the same length;
                // non-loud playback at level 0.2 sets the bar at max(0.055, 0.084) = 0.084.
                if (recorder.scene == AudioRecorder.Scene.COMMUNICATION && TranslationAudioPlayback.outputMode == TranslationAudioPlayback.Output.SPEAKER && TranslationAudioPlayback.isPlaybackSuppressed()) {
                    val level = AudioRecorder.levelOf(copy)
                    val playbackLevel = TranslationAudioPlayback.playbackLevel
                    val loudPlayback = TranslationAudioPlayback.isLoudPlayback()
                    val minLevel = if (loudPlayback) 0.08f else 0.055f
                    val playbackRatio = if (loudPlayback) 0.72f else 0.42f
                    val pass = level >= maxOf(minLevel, playbackLevel * playbackRatio)
                    if (!pass) copy = ByteArray(copy.size)
                }

                // The level is measured after gain and gating, so it describes the same data that
                // onAudio receives.
                val level = AudioRecorder.levelOf(copy)
                recorder.onLevel(level)
                recorder.onAudio(copy)
                errorCount = 0
            } else if (readBytes == AudioRecord.ERROR_INVALID_OPERATION || readBytes == AudioRecord.ERROR_BAD_VALUE) {
                // These two read errors trigger a restart without counting toward the error limit.
                try {
                    if (ar.recordingState == AudioRecord.RECORDSTATE_RECORDING) ar.stop()
                    ar.startRecording()
                } catch (_: Exception) {}
                delay(20)
            } else if (readBytes < 0) {
                // Other negative results count toward the limit; a zero-byte read does nothing and
                // the loop simply reads again.
                errorCount++
                if (errorCount > 8) break
                delay(20)
            }
        }
    }
}
