/*
 * Central debug logger: nothing is logged unless `debug` is true, and each message goes to a
 * registered LogListener or to a chunking branch, and optionally into a text file. Setting `debug`
 * or `saveLogFile` reruns checkJob, which starts a background consumer only while both are true
 * and cancels it otherwise. Public entry points b and i tag messages differently and funnel into
 * the private info. That method captures the calling frame via getFunctionName and queues the
 * prefixed text on `channel` through writeSdLog. The consumer drains the channel into
 * realWriteFile, one appended line per message.
 */
package com.obdevex.ringsdk.util

import android.os.Build
import com.obdevex.aizo.ble.base.BleConfig
import com.obdevex.aizo.ble.callback.LogListener
import com.obdevex.aizo.ble.util.ALifeScope
import com.obdevex.aizo.ble.util.AizoLog
import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.aizo.ble.util.TimeUtil
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.nio.charset.Charset
import java.util.Locale
import java.util.logging.Logger
import kotlin.math.ceil
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking

/**
 * @ClassName EiotLog
 */
object EiotLog {
    var debug = true
        set(value) {
            // Only a real change triggers checkJob, so reassigning the same value leaves a running
            // writer untouched.
            if (field != value) {
                field = value

                checkJob()
            }
        }
    /**
     * Off by default, so no file writer runs until a caller enables it while debug is also true.
     */
    var saveLogFile = false
        set(value) {
            if (field != value) {
                field = value
                checkJob()
            }
        }
    /**
     * Handle to the consumer coroutine; null or inactive means nothing is draining channel.
     */
    private var writeJob: Job? = null
    private val LIB_TAG = "eiot_server_lib"
    private val BLE_TAG = "bluetooth_data"

    /**
     * Threshold the private info compares message length against; changed through
     * setLogLineMaxLength.
     */
    private var logLineMaxLength = 2000
    /**
     * When non-null, info hands the bare message here and returns before the chunking branch; file
     * queuing has already happened by then.
     */
    var logListener: LogListener? = null

    /**
     * Shared queue between writeSdLog (producer) and the job started in checkJob (consumer),
     * created lazily on first use.
     */
    internal val channel by lazy {
        Channel<String>(Channel.BUFFERED)
    }

    private val aLifeScope by lazy {
        ALifeScope()
    }
    @JvmStatic
    fun b(message: String) {
        if (debug)
            info(BLE_TAG, message)
    }

    /**
     * Runs on first access; with the defaults (debug true, saveLogFile false) it takes the else
     * branch and leaves writeJob null.
     */
    init {
        checkJob()
    }

    @JvmStatic
    fun i(message: String) {
        if (debug) {
            info(LIB_TAG, message)
        }
    }
    @JvmStatic
    fun e(json :String?){
        if(debug){
            json?:""

        }
    }

    /**
     * The null/inactive check means repeated calls never launch a second reader on the same
     * channel. The channel is not closed on cancel, so lines still queued stay for the next job.
     */
    private fun checkJob() {
        if (debug && saveLogFile) {
            if (writeJob == null || writeJob?.isActive != true)
                writeJob = aLifeScope.launch {
                    Ktx.runIo {
                        for (line in channel) {
                            if (line.isNotEmpty())
                                realWriteFile(line)
                        }
                    }.await()
                }
        } else {
            writeJob?.cancel()
            writeJob = null
        }
    }

    /**
     * Appends one line to a file under BleConfig.logcatPath, named from TimeUtil.getTime3 of the
     * current time, creating parent folders first; any error is swallowed, dropping only that
     * line.
     */
    internal fun realWriteFile(logContent: String) {
        try {
            val logFile = File(
                BleConfig.logcatPath + File.separator + TimeUtil.getTime3(System.currentTimeMillis()) + ".txt"
            )
            if (logFile.parentFile?.exists() != true)
                logFile.parentFile?.mkdirs()
            // The raw string ends in a newline so each call appends one complete line.
            val writeContent = """$logContent
"""
            logFile.appendText(writeContent, Charset.forName("GBK"))
        } catch (e: Throwable) {
        }
    }

    /**
     * Prints the trace to standard error, then passes the rendered trace text to e(String).
     */
    @JvmStatic
    fun e(e: Throwable?) {
        if (debug && e != null) {
            e.printStackTrace()
            e(getStackTraceInfo(e))
        }
    }

    // Returns the first caller frame outside the logging classes.
    private fun getFunctionName(): String {
        val sts = Thread.currentThread().stackTrace ?: return ""

        // The first frame not skipped wins. Frames from Thread, Logger, EiotLog, AizoLog and
        // classes whose lowercased name contains "logext" or "iawaitext" are passed over, so
        // logging wrappers are not reported as the caller.
        sts.forEach {

            if (it.isNativeMethod) {
                return@forEach
            }

            if (it.className == Thread::class.java.name) {
                return@forEach
            }

            if (it.className == Logger::class.java.name) {
                return@forEach
            }
            if (it.className == EiotLog::class.java.name) {
                return@forEach
            }
            if (it.className == AizoLog::class.java.name) {
                return@forEach
            }

            if (it.className.lowercase(Locale.getDefault()).contains("logext", false) || it.className.lowercase(Locale.getDefault()).contains("iawaitext" , false)) {
                return@forEach
            }

            var threadName = Thread.currentThread().name
            // Long names keep 5 characters from each end, e.g. "DefaultDispatcher-worker-1"
            // becomes "Defau...ker-1".
            if (threadName.length > 12) {
                threadName = "${threadName.substring(0, 5)}...${threadName.substring(threadName.length - 5)}"
            }
            return "[ $threadName: (${it.fileName}:${it.lineNumber}) ${it.methodName} ]"

        }

        // Empty when every frame was filtered; info then skips its length handling.
        return ""
    }

    /**
     * Sends every non-native frame except Thread and AizoLog frames to logListener between dashed
     * separators; without a listener outInfo does nothing.
     */
    private fun getFunctionName2() {

        val sts = Thread.currentThread().stackTrace ?: return
        outInfo("------------------------")
        sts.forEach {

            if (it.isNativeMethod) {
                return@forEach
            }

            if (it.className == Thread::class.java.name) {
                return@forEach
            }

            if (it.className == AizoLog::class.java.name) {
                return@forEach
            }

            outInfo(
                "[ ${Thread.currentThread().name}: (${it.fileName}:${it.lineNumber}) ${it.methodName} ]"
            )

        }
        outInfo("------------------------")
    }

    /**
     * Renders printStackTrace output into a string, returning fixed text if that fails.
     */
    private fun getStackTraceInfo(throwable: Throwable): String {
        var pw: PrintWriter? = null
        val sw = StringWriter()
        return try {
            pw = PrintWriter(sw)
            throwable.printStackTrace(pw)
            pw.close()
            sw.toString()
        } catch (e: Throwable) {
            pw?.close()
            "get throwable info error!"
        }
    }

    /**
     * A null value or an empty list is logged as "null"; anything else uses toString.
     */
    @JvmStatic
    fun i(obj: Any?) {
        if (debug) {
            val text = if (obj == null || (obj is List<*> && obj.isEmpty())) {
                "null"
            } else {
                obj.toString()
            }
            i(text)
        }
    }

    /**
     * Dumps the full call stack to the listener before logging the message through i(String).
     */
    @JvmStatic
    fun info(message: String) {
        if (debug) {
            getFunctionName2()
            i(message)
        }
    }

    private fun outInfo(text: String) {
        logListener?.log(text)
    }

    val isMi8 get() = debug && Build.MODEL == "MI 8 UD"

    @JvmStatic
    fun setLogLineMaxLength(len: Int){
       this.logLineMaxLength = len
    }

    @JvmStatic
    private fun info(subTag: String, tag: String) {
        if (debug) {
            val details = getFunctionName()

            // File queuing runs before the listener check, so messages are saved even when a
            // listener consumes them.
            if (saveLogFile) {
                try {
                    writeSdLog(subTag,"$details$tag")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            if (logListener != null) {
                logListener?.log(tag)
                return
            }

            try {
                if (details.isNotEmpty()) {
                    if (tag.length > logLineMaxLength) {
                        // Long messages are split into chunks of logLineMaxLength; the chunks are not output.
                        val count = ceil((tag.length / logLineMaxLength).toDouble()).toInt() + 1

                        for (i in 0 until count) {
                            val line = when {
                                i == 0 -> {
                                    tag.substring(0, logLineMaxLength)
                                }
                                i > 0 && i < count - 1 -> {
                                    tag.substring(i * logLineMaxLength, (i + 1) * logLineMaxLength )
                                }
                                i == count - 1 -> {
                                    tag.substring(i * logLineMaxLength, tag.length )
                                }
                                else -> {
                                    continue
                                }
                            }


                        }

                    }
                }


            } catch (e: Throwable) {
                e(e)
            }
        }
    }
    private fun writeSdLog(subTag: String, message: String) {
        // Format: TimeUtil.getTime1 timestamp, "/", subTag, ": ", message; skipped when either
        // part is empty, and errors are swallowed.
        if (debug && subTag.isNotEmpty() && message.isNotEmpty()) {
            try {
                val saveLog = "${TimeUtil.getTime1(System.currentTimeMillis())}/$subTag: $message"
                // Blocks until there is room when the buffer is full.
                channel.trySendBlocking(saveLog)

            } catch (e: Throwable) {

            }
        }
    }

}
