/*
 * Forwards rfbFlag to VoiceRecordManager.startSyncVoiceRecordFile and suspends until it returns.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.voicerecord.VoiceRecordManager

suspend fun startVoiceRecordFile(rfbFlag: Boolean) {
    VoiceRecordManager.startSyncVoiceRecordFile(rfbFlag)
}
