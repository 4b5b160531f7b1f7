/*
 * Sends an image to the watch as the current dial background or foreground; an empty path instead
 * calls doSendBg with null. The current dial id is turned into a path, and the target size comes
 * from the connected device. The image is then decoded, resized and written as a PNG, compressed
 * to a second file, transferred, and passed to doSendBg. Each failed step calls throwError with
 * code 28.
 */
package com.obdevex.aizo.help

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.obdevex.aizo.base.AizoConfig
import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.aizo.ext.checkDelete
import com.obdevex.aizo.ext.checkMkdirs
import com.obdevex.aizo.util.DialUtil
import com.obdevex.aizo.watch.JlBtConnecter
import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener
import java.io.File
import java.io.FileOutputStream

internal suspend fun WatchHelp.setCurrentWatchBgSuspend(path: String?, listener: OnFatFileProgressListener, isBackground: Boolean) {
    if (path.isNullOrEmpty()) {
        doSendBg(null, listener)
    } else {
        // currentWatch runs through Ktx.runIo. DialUtil.dialId2Path turns its dial id into the
        // path string used for the file names below.
        val strs = DialUtil.dialId2Path(Ktx.runIo { currentWatch(this@setCurrentWatchBgSuspend) }.await())
        if (strs.isNullOrEmpty()) {
            throwError(28, "RES_ERR_END")
        }

        // Background uses the full screen size, foreground the dial thumbnail size
        val modelWidth = (if (isBackground) {
            JlBtConnecter.getCommend()?.getScreenWidth()
        } else {
            JlBtConnecter.getCommend()?.getWatchAbout()?.getDialThumbWidth()
        }) ?: -1

        val modelHeight = (if (isBackground) {
            JlBtConnecter.getCommend()?.getScreenHeight()
        } else {
            JlBtConnecter.getCommend()?.getWatchAbout()?.getDialThumbHeight()
        }) ?:  -1

        // -1 is the fallback when there is no command object or no size, so a missing width or
        // height is reported as error 28.
        if (modelWidth == -1 || modelHeight == -1) {
            throwError(28, "RES_ERR_END")
        }


        val bitmap = Ktx.runIo { BitmapFactory.decodeFile(path) }.await()
        val bitmap1 = Ktx.runIo { prepareBitmap(bitmap, modelWidth, modelHeight, isBackground) }.await()

        // Example: if strs were "/WATCH1", the PNG name is the bg or fg prefix plus "_WATCH1.png",
        // and dialDest is the prefix plus "1".
        val dialOrg: String = dialDir + File.separator + (if (isBackground) AizoConfig.JL_DIAL_BG else AizoConfig.JL_DIAL_FG)+'_' + strs?.replace("/","") + ".png"
        val dialDest: String = dialDir + File.separator + (if (isBackground) AizoConfig.JL_DIAL_BG else AizoConfig.JL_DIAL_FG) +  strs?.replace("/WATCH","")
        // The dial directory must exist before writing. Both target files are cleared first, so
        // output from an earlier run is not reused.
        File(dialDir).checkMkdirs()
        File(dialOrg).checkDelete()
        File(dialDest).checkDelete()

        val b = Ktx.runIo {
            // compress returns false when encoding fails, and that false leads to error 28.
            FileOutputStream(dialOrg).use { bitmap1.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }.await()
        if (!b) {
            throwError(28, "RES_ERR_END")
        } else {
            // doCompressImg writes dialDest from the PNG; a null or empty result counts as
            // failure.
            val cImg = doCompressImg(dialOrg, dialDest)
            if (cImg.isNullOrEmpty()) {
                throwError(28, "RES_ERR_END")
            } else {
                // Only a true transfer result leads to doSendBg with the compressed file path.
                val nb = Ktx.runIo { setCurrentWatchBgSend(this@setCurrentWatchBgSuspend, cImg, listener) }.await()
                if (nb) doSendBg(cImg, listener) else throwError(28, "RES_ERR_END")
            }
        }
    }
}
