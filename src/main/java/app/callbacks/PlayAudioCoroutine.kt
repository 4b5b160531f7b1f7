/*
 * Reads an audio file, turns it into PCM bytes and then passes the result to playAudioTask on the
 * main dispatcher. A missing, empty or unreadable file yields null, and so does a decode that
 * throws. playAudioTask reports null as a decode failure.
 */
package app.callbacks

import ai.session.AudioConverter
import com.selbedex.crabapple.ai.fragment.AiFaceSessionFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun playAudio(
    pcmFile: File,
    fragment: AiFaceSessionFragment,
    messageId: Long?
) {
    val audioBytes = if (pcmFile.exists() && pcmFile.length() != 0L) {
        // 读取文件原始字节
        val raw = runCatching { pcmFile.readBytes() }.getOrNull()
        if (raw != null) {
            runCatching {
                // 若是 WAV，解析得到 PCM；否则按音频文件解码
                val isWav = raw.size >= 12 &&
                    String(raw.copyOfRange(0, 4), Charsets.UTF_8) == "RIFF" &&
                    String(raw.copyOfRange(8, 12), Charsets.UTF_8) == "WAVE"
                // A WAV file is recognized by RIFF in bytes 0–3 and WAVE in bytes 8–11, so at
                // least 12 bytes are needed. Other files go to the file decoder. An exception from
                // either decoder becomes null.
                if (isWav) AudioConverter.parseWavToPcm(raw) else AudioConverter.decodeAudioFile(pcmFile)
            }.getOrNull()
        } else {
            null
        }
    } else null

    withContext(Dispatchers.Main) {
        playAudioTask(fragment, audioBytes, messageId)
    }
}
