/*
 * Packs an Opus recording into Ogg bytes inside runIo and suspends until that work ends. Either
 * outcome is handed to the callback on the main thread through runMain.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.bean.OpusFileBean
import com.obdevex.ringsdk.callback.OggFileCallback
import com.obdevex.ringsdk.ext.logIx
import com.obdevex.ringsdk.voicerecord.VoiceRecordManager
import com.brinobex.product.util.runIo

internal class ServiceSdkCommandV2OpusToOgg(private val opusFile: OpusFileBean, private val callback: OggFileCallback) {
    suspend fun convert() {
        runIo {
            val b = VoiceRecordManager.toOggBytes(opusFile)
            // An empty byte array counts as failure. The callback then receives a new empty array,
            // never null.
            if (b.isNotEmpty()) {
                logIx("OPUS码流封装OGG文件成功，文件字节数=${b.size}")
                ServiceSdkCommandV2.runMain { callback .onResult(b) }
            } else {
                logIx("OPUS码流封装OGG文件失败")
                ServiceSdkCommandV2.runMain { callback.onResult(byteArrayOf()) }
            }
        }.await()
    }
}
