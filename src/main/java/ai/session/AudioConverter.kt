/*
 * Extracts raw PCM from a stored speech file in one of two ways. parseWavToPcm walks the RIFF
 * chunk list of an in-memory WAV and copies out the data chunk. decodeAudioFile runs the first
 * audio track through a MediaCodec decoder, feeding compressed samples in and collecting every
 * decoded output buffer into one array. The two functions share no state, and each returns null
 * when it finds nothing to use.
 */
package ai.session

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Turns a saved speech file (WAV or a compressed audio file) into 16-bit PCM for playback. */
object AudioConverter {

    /** Returns the bytes of the "data" chunk of a RIFF/WAVE file, or null if it has none. */
    fun parseWavToPcm(wav: ByteArray): ByteArray? {
        val buffer = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN)
        // Chunks start after the 12-byte RIFF header. Each chunk begins with a 4-byte ASCII id and
        // a 4-byte little-endian size, so the loop needs at least 8 bytes left before it reads
        // one.
        var pos = 12
        while (pos + 8 <= wav.size) {
            val id = String(wav, pos, 4, Charsets.US_ASCII)
            val size = buffer.getInt(pos + 4)
            val start = pos + 8
            if (id == "data") {
                // A size larger than the remaining bytes is clipped to the end of the array, so a
                // truncated file still yields its partial data.
                return wav.copyOfRange(start, minOf(wav.size, start + size))
            }
            // Chunk bodies are padded to even length. For example, a 7-byte chunk whose header is
            // at 12 starts at 20, so the next pos is 20 + 7 + 1 = 28.
            pos = start + size + (size and 1)
        }
        return null
    }

    /** Decodes the first audio track of the file with the platform decoder. */
    fun decodeAudioFile(file: File): ByteArray? {
        val extractor = MediaExtractor()
        var codec: MediaCodec? = null
        try {
            extractor.setDataSource(file.absolutePath)
            val track = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            } ?: return null
            val format = extractor.getTrackFormat(track)
            extractor.selectTrack(track)
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
            codec.configure(format, null, null, 0)
            codec.start()
            val out = ByteArrayOutputStream()
            val info = MediaCodec.BufferInfo()
            var inputDone = false
            // Input and output share one loop, and each dequeue waits up to 10 ms. Once the
            // extractor has no more samples, an empty buffer flagged end-of-stream is queued. The
            // loop normally ends on the output buffer that carries that flag.
            while (true) {
                if (!inputDone) {
                    val inIndex = codec.dequeueInputBuffer(10_000L)
                    if (inIndex >= 0) {
                        val size = extractor.readSampleData(codec.getInputBuffer(inIndex)!!, 0)
                        if (size < 0) {
                            codec.queueInputBuffer(inIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                            inputDone = true
                        } else {
                            codec.queueInputBuffer(inIndex, 0, size, extractor.sampleTime, 0)
                            extractor.advance()
                        }
                    }
                }
                val outIndex = codec.dequeueOutputBuffer(info, 10_000L)
                if (outIndex >= 0) {
                    val chunk = ByteArray(info.size)
                    codec.getOutputBuffer(outIndex)!!.get(chunk)
                    out.write(chunk)
                    codec.releaseOutputBuffer(outIndex, false)
                    if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) break
                } else if (outIndex == MediaCodec.INFO_TRY_AGAIN_LATER && inputDone && info.size == 0) {
                    break
                }
            }
            return out.toByteArray()
        } finally {
            // stop() is wrapped because it can throw in some codec states. release() still runs,
            // and the extractor is released even when no audio track was found.
            codec?.run { runCatching { stop() }; release() }
            extractor.release()
        }
    }
}
