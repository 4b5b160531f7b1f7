/*
 * Sends a watch face to a connected watch. send checks the connection, watch support and a busy
 * flag, then asks the watch for its installed faces through getDials. If the face is already
 * installed it switches to it; otherwise it finds local .bin files and streams them with sendFile.
 * sendFile gives each file a header, pushes its packets one by one with acknowledgement and
 * resends, then closes the file with an end command. Every result reaches the SendDialListener
 * through the notify helpers on the main thread, and the sending flag keeps two transfers from
 * overlapping.
 */
package com.obdevex.aizo.help

import com.obdevex.aizo.base.DialFileByte
import com.obdevex.aizo.ble.ext.alogI
import com.obdevex.aizo.ble.ext.onErrorReturn
import com.obdevex.aizo.ble.ext.tryRepeatT
import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.aizo.commend.AizoBtCommend
import com.obdevex.aizo.commend.AizoComHelp
import com.obdevex.aizo.commend.BtDials
import com.obdevex.aizo.ext.isNullOrEmpty
import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toByteBig
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.aizo.sdk.bean.CurrentDials
import com.obdevex.aizo.sdk.callback.SendDialListener
import com.obdevex.aizo.sdk.exce.AizoCommendException
import com.obdevex.aizo.sdk.util.LibDialUtil
import com.obdevex.aizo.util.ByteUtil
import com.blankj.utilcode.util.FileUtils as FileUtil
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import kotlin.coroutines.resume

/**
 * 表盘帮助类
 */
internal class DialBeHelp(val aizoBtCommend: AizoBtCommend) : BaseBeHelp(aizoBtCommend) {

    /**
     * Neither comparator ever returns 0 and neither looks at a: each returns -1 whenever b's name
     * starts with "res", else 1. For a = "main.bin" and b = "res.bin" the result is -1, so
     * main.bin sorts first. compareFileOrder lowercases the name first; compareFileSort is
     * case-sensitive.
     */
    companion object {
        /** Files whose name starts with "res" (any case) go last. */
        @JvmStatic
        fun compareFileOrder(a: File, b: File): Int = if (b.name.lowercase().startsWith("res")) -1 else 1

        /** Files whose name starts with "res" go last. */
        @JvmStatic
        fun compareFileSort(a: File, b: File): Int = if (b.name.startsWith("res")) -1 else 1
    }

    /**
     * Busy guard shared by send and its coroutine; it is cleared both after a finished transfer
     * and in the error handler, so a failed send does not block later ones.
     */
    private var sending: Boolean = false

    @Throws(AizoCommendException::class)
    internal fun send(dialId: String, dialPath: String, listener: SendDialListener) {
        // Only this check throws to the caller directly; every later failure is reported through
        // the listener instead.
        if (!aizoBtCommend.isConnect()) {
            throw AizoCommendException("蓝牙手表已断开，无法发送表盘")
        }
        if (!aizoBtCommend.watchConfig.dial) {
            notifyError(listener, AizoCommendException("手表不支持更换表盘"))
            return
        }
        if (sending) {
            notifyError(listener, AizoCommendException("表盘文件发送失败"))
            return
        }
        // Set before launching, so a second call made before the coroutine starts is already
        // rejected by the check above.
        sending = true
        lifeScope.launch {
            Ktx.runIo {
                sending = true
                // This throw happens inside runIo, so it reaches onErrorReturn and the listener,
                // not the caller.
                if (dialId.isNullOrEmpty()) throw AizoCommendException("表盘ID不能为空")
                //转化
                val watchdialId = if (LibDialUtil.isDiyDailId(dialId))
                    // The mapped id is used to match, switch and open the transfer on the watch,
                    // while the original dialId is still used to find the local files.
                    LibDialUtil.getWatchDiyDailId(dialId)
                else
                    dialId
                alogI(dialId, "dialId")
                alogI(watchdialId, "watchdialId")

                // 从手表查询表盘信息
                val dialInfos = getDials()
                // getDials yields null when the query times out; a null or empty list both end the
                // send.
                if (dialInfos.isNullOrEmpty()) {
                    throw AizoCommendException("获取手表信息失败")
                }
                if (dialInfos.any { it.dialId == watchdialId }) {
                    // 表盘已存在，直接切换
                    val resBytes =
                        aizoBtCommend.requestHex(AizoComHelp.switchWatchDials(watchdialId), byteArrayOf(0x20, 0x31))
                    // The status is byte 2, so a reply shorter than 3 bytes is treated as a
                    // failure; 0x01 means the watch switched.
                    if (resBytes.isNullOrEmpty() || resBytes.size < 3) {
                        throw AizoCommendException("发送表盘失败")
                    }
                    if (resBytes[2] == 0x01.toByte()) {
                        alogI("切换表盘成功")
                        notifySuccess(listener)
                    } else {
                        alogI("切换表盘失败")
                        throw AizoCommendException("发送表盘失败")
                    }
                } else {
                    if (hasDialFile(dialId, dialPath)) {
                        alogI("需要发送表盘文件")
                        // With a blank path the files come from the cached directory for dialId;
                        // otherwise the given directory is listed and sorted the same way.
                        val listDialFiles = if (dialPath.isBlank()) listDialFiles(dialId = dialId)
                        else FileUtil.listFilesInDir(dialPath).sortedWith(FileOrderComparator()).toMutableList()
                        sendFile(listDialFiles, watchdialId, dialId, listener)
                    } else {
                        throw AizoCommendException("表盘文件不存在")
                    }
                }
                // Reached only when no step threw; a failure skips this and is handled in
                // onErrorReturn below.
                sending = false
            }.onErrorReturn {
                // Clears the busy flag on any failure before reporting it, so the next send is not
                // rejected.
                sending = false
                notifyError(listener, it)
            }.await()
        }
    }

    /**
     * 本地文件目录是否存在
     */
    private fun hasDialFile(dialId: String?, dialPath: String?): Boolean {
        // A null or blank id never has files.
        if (dialId.isNullOrBlank()) {
            return false
        }
        val dailFilePath = if (dialPath.isNullOrBlank()) {// 从文件缓存获取
            LibDialUtil.getDailFilePath(dialId)
        } else {
            dialPath
        }
        // 从文件缓存获取
        if (FileUtil.isFileExists(dailFilePath) && !FileUtil.listFilesInDir(dailFilePath).isNullOrEmpty()) {
            val files = FileUtil.listFilesInDir(dailFilePath)
            // The directory must exist, be non-empty and hold at least one file whose name ends in
            // ".bin"; other files alone give false.
            if (files?.any {
                    it.name.endsWith(".bin")
                } == true) {
                return true
            }
        }
        return false
    }

    /**
     * 根据dialId查询文件夹内的文件
     */
    private fun listDialFiles(dialId: String): MutableList<File> {
        // The cached directory for this id, as used by hasDialFile when no path is given.
        val dailFilePath = LibDialUtil.getDailFilePath(dialId)

        return FileUtil.listFilesInDir(dailFilePath).sortedWith(FileOrderComparator()).toMutableList()
    }

    /**
     * 发送表盘文件
     */
    private suspend fun sendFile(
        list: MutableList<File>,
        openId: String,
        dialID: String,
        listener: SendDialListener
    ) {
        // 移除非文件项
        for (i in list.size - 1 downTo 0) {
            // Walks backwards so each removal does not shift the indices still to be checked.
            if (!list[i].isFile) list.removeAt(i)
        }
        // 过滤出表盘 .bin 文件
        val fileList = list.filter { it.name.endsWith(".bin") }.sortedWith(FileSortComparator())
        if (fileList.isEmpty()) throw AizoCommendException("表盘文件不存在")
        fileList.forEach {
            alogI(it.name, "传输的文件")
        }
        val fileByteArray: MutableList<DialFileByte> = ArrayList()
        var fileAllSize = 0
        fileList.forEach {
            val byteArray = it.readBytes()
            // Cuts the file into the packet list that is sent one entry at a time below.
            val byteList = byteArray.split(220)
            // A file that yields no packets is left out and adds nothing to the total.
            if (!byteList.isNullOrEmpty()) {
                //不是多文件  默认路径所有
                val fileHexType =
                    if (fileList.size == 1) 3 else if (it.name.endsWith("res.bin")) 2 else 1
                // A lone file gets type 3. With several files, a name ending "res.bin" gets 2 and
                // any other gets 1; for [face.bin, res.bin] that gives 1 and 2.
                fileByteArray.add(DialFileByte(byteArray.size, fileHexType, byteList.toMutableList()))

                // Counts packets, not bytes, across all files; this is the denominator of the
                // progress percentage.
                fileAllSize += byteList.size
            }
        }
        if (fileAllSize <= 0 || fileByteArray.isNullOrEmpty()) throw AizoCommendException("表盘文件不存在")
        alogI(fileAllSize, "总包数")
        //当前包序号
        var xuHaoNumber = 0
        //已发送总包数
        var nowSend = 0
        //上一次的进度
        var lastP = 0
        //重发次数
        var chongSend = 0

        // Reports 0 before any header is sent, so progress starts from a known value.
        notifyProgress(listener, lastP)
        for (it in fileByteArray) {
            val byteList = it.byteList
            if (byteList.isNullOrEmpty()) return
            val startTime = System.currentTimeMillis()
            alogI("开始传输表盘文件")
            alogI(byteList.size, "byteList")
            //文件头
            val arrayCommodHead = ByteUtil.concatAll(
                byteArrayOf(0x20, 0x20, it.fileHexType.toByte()),
                it.byteSize.toByteBig(4)
            )

            // The header holds marker bytes 0x20 0x20, the file type and the file length from
            // toByteBig(4); the watch-side id is appended to it in the request below.
            val byteCommodHead = AizoComHelp.getFileCommodHeadArray(arrayCommodHead)

            val bytes2Res = aizoBtCommend.requestHex(
                ByteUtil.concatAll(byteCommodHead, openId.toByteArray()), byteArrayOf(0x40, 0x40)
            )

            if (bytes2Res == null) {
                chongSend = 0
                alogI("获取手表回复超时")
                throw AizoCommendException("表盘文件发送失败")
            }
            //返回
            if (bytes2Res.size <= 2 || bytes2Res[2] != 0x00.toByte()) {
                alogI("手表无法接收表盘")
                chongSend = 0
                // Status codes 2, 3 and 4 throw with that code as the exception state, which
                // notifyError passes to the listener; any other non-zero status falls through to
                // the generic failure.
                when (bytes2Res.getOrNull(2)?.toInt()) {
                    0x02 -> {
                        throw AizoCommendException("表盘文件发送失败，手表电量过低", 2)
                    }
                    0x03 -> {
                        throw AizoCommendException("表盘文件发送失败，手表充电中", 3)
                    }
                    0x04 -> {
                        throw AizoCommendException("表盘文件发送失败，请切换到其它表盘后下载", 4)
                    }
                }
                throw AizoCommendException("表盘文件发送失败")
            }

            while (true) {
                // xuHaoNumber is the packet cursor; once it leaves the list's range, every packet
                // of this file has been acknowledged.
                if (xuHaoNumber in byteList.indices) {
                    alogI(xuHaoNumber, "发送包序号=")
                    //发送内容，最多尝试3次直到有回复
                    val resBytes = Ktx.runIo {
                        aizoBtCommend.requestHex(
                            AizoComHelp.sendFile(
                                bytes = byteList[xuHaoNumber],
                                size = xuHaoNumber,
                                allPackets = byteList.size
                            ), byteArrayOf(0x41, 0x41), 2000
                        )
                    }.tryRepeatT(3L, 0L) { it != null }

                    // A 3-byte reply carries its status in byte 2. A 6-byte reply takes it from
                    // the second segment of split(2, 4), read by toIntBig. Any other length or no
                    // reply counts as failure.
                    val success: Boolean
                    val state: Int
                    when {
                        resBytes != null && resBytes.size == 3 -> {
                            state = resBytes[2].toInt()
                            success = true
                        }
                        resBytes != null && resBytes.size == 6 -> {
                            state = resBytes.split(*intArrayOf(2, 4))!![1].toIntBig()
                            success = true
                        }
                        else -> {
                            state = -1
                            success = false
                        }
                    }

                    alogI("序号:$xuHaoNumber, 成功状态=>$success")

                    if (success) {
                        //正常了
                        when (state) {
                            0x00 -> {
                                xuHaoNumber++//坐标++
                                nowSend += 1//发送总数++
                                chongSend = 0//重传次数清零
                                //进度回调
                                val p = ((nowSend / fileAllSize.toFloat() * 100)).toInt()
                                if (p != lastP) {//进度变化时才回调
                                    lastP = p
                                    notifyProgress(listener, p)
                                }
                            }
                            else -> {//重传
                                // The cursor is not advanced, so the same packet is sent again.
                                // Four resends in a row are allowed, and a fifth non-zero status
                                // aborts the transfer.
                                if (chongSend < 4) {//断点重传
                                    chongSend += 1
                                    alogI("序号:$xuHaoNumber, 要求传输包重传")
                                } else {//重传失败
                                    chongSend = 0
                                    throw AizoCommendException("表盘文件发送失败")
                                }
                            }
                        }
                    } else {
                        //不正常，移除重发
                        chongSend = 0
                        // A missing or malformed reply ends the whole transfer rather than
                        // retrying the packet.
                        xuHaoNumber = 0
                        throw AizoCommendException("表盘文件发送失败")
                    }
                } else {
                    // Resets the cursor so the next file starts again at packet 0.
                    xuHaoNumber = 0
                    chongSend = 0
                    alogI("传输完成")
                    //上报 成功 失败
                    val resTwo = aizoBtCommend.requestHex(
                        AizoComHelp.getFileCommodHeadArray(0x2222.toByteBig(2)),
                        byteArrayOf(0x42, 0x42)
                    )
                    if (resTwo == null || resTwo.size <= 2 || resTwo[2] != 0x01.toByte()) {
                        alogI("文件上报失败")
                        throw AizoCommendException("表盘文件发送失败")
                    }
                    //全部完成
                    if (nowSend == fileAllSize) {
                        // nowSend reaches fileAllSize only after the last file, so earlier files
                        // just break to the next one without reporting success.
                        notifySuccess(listener)
                    }
                    break
                }

            }
            // Whole seconds only, by integer division.
            alogI("表盘传输结束, 总耗时=${(System.currentTimeMillis() - startTime) / 1000}秒")

        }
    }


    private fun notifySuccess(listener: SendDialListener) {
        runOnMain {
            // runCatching keeps an exception thrown by the listener from reaching the transfer
            // code.
            runCatching { listener.success() }
        }
    }

    private fun notifyProgress(listener: SendDialListener, progress: Int) {
        runOnMain {
            runCatching { listener.progress(progress) }
        }
    }

    private fun notifyError(listener: SendDialListener, exception: Throwable) {
        runOnMain {
            runCatching {
                // Passes the exception's own state, such as 2, 3 or 4 from sendFile; any other
                // throwable is reported with state 1.
                if (exception is AizoCommendException) listener.error(exception, exception.state)
                else listener.error(exception, 1)
            }
        }
    }

    /**
     * Turns the callback-based dial sync into a suspend call, resuming with the dial list, or with
     * null when the timeout action runs.
     */
    private suspend fun getDials(): List<CurrentDials>? {
        return suspendCancellableCoroutine { continuation ->
            BtDials.synchronizeWatchDials(lifeScope, aizoBtCommend, timeoutAction = {
                continuation.resume(null)
            }) {
                continuation.resume(it)
            }
        }
    }

}
