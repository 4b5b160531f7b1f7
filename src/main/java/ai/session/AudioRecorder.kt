/*
 * Captures microphone audio at 16 kHz mono PCM16 on a coroutine in the IO dispatcher. start
 * creates one AudioRecord, with its source chosen by scene, and launches the loop in the
 * recorder's own scope. stop cancels that job and releases the record, so start can run again.
 * release also releases the processor and cancels the scope for good. The loop is given the
 * recorder itself, so the recorder's public fields are visible to it.
 */
package ai.session

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Microphone capture at 16 kHz mono PCM16. [start] opens the AudioRecord and runs
 * [AudioRecordingLoop], which hands each chunk to [onAudio] and its level to [onLevel].
 */
class AudioRecorder(
    @JvmField val scene: Scene,
    @JvmField val processor: AudioProcessor?,
    private val audioListener: (ByteArray) -> Unit,
    private val levelListener: (Float) -> Unit = {},
    @JvmField val chunkMillis: Int = 20,
) {
    enum class Scene { COMMUNICATION, SPEECH_RECOGNITION }

    @JvmField
    var audioRecord: AudioRecord? = null

    @JvmField
    @Volatile
    var paused = false

    @JvmField
    var gain = 1f

    @JvmField
    var job: Job? = null

    /** Audio session of the playback that shares this recorder's echo path. */
    @JvmField
    var playbackSessionId = 0

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @SuppressLint("MissingPermission")
    fun start() {
        // A second start while a record exists does nothing, so each recorder has at most one
        // AudioRecord and one loop.
        if (audioRecord != null) return
        val source = if (scene == Scene.COMMUNICATION) {
            MediaRecorder.AudioSource.VOICE_COMMUNICATION
        } else {
            MediaRecorder.AudioSource.VOICE_RECOGNITION
        }
        // BYTES_PER_MS is 16000 samples × 2 bytes / 1000 = 32. With the default 20 ms chunk the
        // buffer is 20 × 32 × 4 = 2560 bytes, unless the platform minimum is larger.
        val minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        val record = AudioRecord(
            source, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
            maxOf(minBuffer, chunkMillis * BYTES_PER_MS * 4)
        )
        // A record that failed to initialize is released before the throw, so no device is held
        // and audioRecord stays null.
        if (record.state != AudioRecord.STATE_INITIALIZED) {
            record.release()
            throw IllegalStateException("麦克风初始化失败")
        }
        record.startRecording()
        audioRecord = record
        paused = false
        // The job is kept so that stop can cancel it. The SupervisorJob in the scope keeps one
        // failed child from cancelling the scope.
        job = scope.launch { AudioRecordingLoop(this, this@AudioRecorder).run() }
    }

    fun onAudio(chunk: ByteArray) = audioListener(chunk)

    fun onLevel(level: Float) = levelListener(level)

    fun setSessionId(sessionId: Int) {
        playbackSessionId = sessionId
    }

    fun stop() {
        job?.cancel()
        job = null
        audioRecord?.let {
            try {
                // stop() is called only while recording, and its errors are swallowed so that
                // release() always follows.
                if (it.recordingState == AudioRecord.RECORDSTATE_RECORDING) it.stop()
            } catch (_: Exception) {
            }
            it.release()
        }
        audioRecord = null
    }

    fun release() {
        stop()
        processor?.release()
        // Cancelling the scope is final. Both sessions drop a released recorder and build a new
        // one.
        scope.cancel()
    }

    companion object {
        const val SAMPLE_RATE = 16000
        private const val BYTES_PER_MS = 32

        /** RMS of the little-endian 16-bit samples, scaled to 0..1. */
        @JvmStatic
        fun levelOf(chunk: ByteArray): Float {
            var sum = 0.0
            var count = 0
            var i = 0
            // Reads each sample as a little-endian byte pair; a trailing odd byte is ignored.
            while (i + 1 < chunk.size) {
                val s = (chunk[i].toInt() and 0xff) or (chunk[i + 1].toInt() shl 8)
                // Sign-extends the 16-bit value, so 0xFFFF becomes -1.
                val v = if (s > 0x7fff) s - 0x10000 else s
                sum += v.toDouble() * v
                count++
                i += 2
            }
            if (count == 0) return 0f
            // A constant -32768 gives 1.0, and a square wave of ±16384 gives 16384 / 32768 = 0.5.
            return (sqrt(sum / count).toFloat() / 32768f).coerceIn(0f, 1f)
        }
    }
}
