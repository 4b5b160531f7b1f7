/*
 * Routes log messages, while debug is on, to an optional listener and, while saveLogFile is also
 * on, onto a buffered channel that a background job drains into a text file. The public entry
 * points i, b and info all lead to the private info(tag, message). That method finds the caller's
 * location by walking the current thread's stack and puts it in front of the file line. Changing
 * debug or saveLogFile re-runs checkJob, so a writer job runs only while both flags are true.
 */
package com.obdevex.aizo.ble.util

import android.os.Build

import com.obdevex.aizo.ble.base.BleConfig
import com.obdevex.aizo.ble.callback.LogListener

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

object AizoLog {

    private const val LIB_TAG = "eiot_aizo_lib"
    private const val BLE_TAG = "bluetooth_data"
    var logListener: LogListener? = null

    /**
     * The setter reacts only to a real change, so assigning the same value neither restarts nor
     * cancels the writer job.
     */
    var debug: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                checkJob()
            }
        }

    var saveLogFile: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                checkJob()
            }
        }

    /**
     * checkJob keeps this so it can tell whether a live writer exists, which stops it from
     * launching a second consumer of the channel.
     */
    private var writeJob: Job? = null

    /**
     * This is the chunk size info(tag, message) uses for messages longer than this value;
     * setLogLineMaxLength changes it.
     */
    private var logLineMaxLength: Int = 2000

    /**
     * BUFFERED lets senders queue lines without waiting for the file writer.
     */
    private val channel: Channel<String> by lazy { Channel<String>(Channel.BUFFERED) }

    private val aLifeScope: ALifeScope by lazy { ALifeScope() }

    /**
     * Both flags start false, so this call takes the cancel branch and launches nothing.
     */
    init {
        checkJob()
    }

    fun isMi8(): Boolean {
        return debug && Build.MODEL == "MI 8 UD"
    }

    @JvmStatic
    fun b(message: String) {
        // Logs under the bluetooth data tag instead of the library tag.
        if (debug) {
            info(BLE_TAG, message)
        }
    }

    // Starts the file writer consuming the log channel, or stops it when file logging is off
    private fun checkJob() {
        if (debug && saveLogFile) {
            // The isActive check also covers a job that has finished or been cancelled, so a new
            // one replaces it.
            if (writeJob == null || writeJob?.isActive != true) {
                writeJob = aLifeScope.launch {
                    Ktx.runIo {
                        // Iterating the channel suspends while waiting for lines, and the loop
                        // ends only when the job is cancelled or the channel is closed.
                        for (value in channel) {
                            if (!value.isNullOrEmpty()) {
                                realWriteFile(value)
                            }
                        }
                    }.await()
                }
            }
        } else {
            // Cancelling stops consumption, and lines already queued stay in the channel for the
            // next writer.
            writeJob?.cancel(null)
            writeJob = null
        }
    }

    @JvmStatic
    fun e(throwable: Throwable?) {
        // Prints the stack trace to standard error, then passes its text to e(String).
        if (debug && throwable != null) {
            throwable.printStackTrace()
            e(getStackTraceInfo(throwable))
        }
    }

    /**
     * Returns the first frame that is not native and does not belong to Thread, Logger or this
     * object, or to a class whose lowercased name contains logext or iawaitext. This finds the
     * logger's caller, and the method returns an empty string if no frame qualifies.
     */
    private fun getFunctionName(): String {
        val sts = Thread.currentThread().stackTrace ?: return ""
        for (st in sts) {
            if (!st.isNativeMethod &&
                st.className != Thread::class.java.name &&
                st.className != Logger::class.java.name &&
                st.className != AizoLog::class.java.name &&
                !st.className.lowercase(Locale.getDefault()).contains("logext") &&
                !st.className.lowercase(Locale.getDefault()).contains("iawaitext")
            ) {
                var name = Thread.currentThread().name
                // Thread names longer than 12 characters keep their first and last five
                // characters, so "DefaultDispatcher-worker-3" becomes "Defau...ker-3".
                if (name.length > 12) {
                    name = name.substring(0, 5) + "..." + name.substring(name.length - 5)
                }
                // The result has the form "[ thread: (File.kt:42) method ]".
                return StringBuilder()
                    .apply {
                        append("[ ")
                        append(name)
                        append(": (")
                        append(st.fileName)
                        append(':')
                        append(st.lineNumber)
                        append(") ")
                        append(st.methodName)
                        append(" ]")
                    }
                    .toString()
            }
        }
        return ""
    }

    private fun getFunctionName2() {
        // Sends every qualifying frame to the listener between dashed separator lines, giving the
        // whole call path instead of one frame.
        val sts = Thread.currentThread().stackTrace ?: return
        outInfo("------------------------")
        for (st in sts) {
            if (!st.isNativeMethod &&
                st.className != Thread::class.java.name &&
                st.className != AizoLog::class.java.name
            ) {
                outInfo(
                    "[ " + Thread.currentThread().name + ": (" + st.fileName + ":" + st.lineNumber + ") " + st.methodName + " ]"
                )
            }
        }
        outInfo("------------------------")
    }

    private fun getStackTraceInfo(throwable: Throwable): String {
        // Captures the throwable's printStackTrace output as a string, and returns a fixed text if
        // that fails.
        val sw = StringWriter()
        var pw: PrintWriter? = null
        try {
            pw = PrintWriter(sw)
            throwable.printStackTrace(pw)
            pw.close()
            return sw.toString()
        } catch (e: Throwable) {
            pw?.close()
        }
        return "get throwable info error!"
    }

    @JvmStatic
    fun i(obj: Any?) {
        if (debug) {
            // Both null and an empty list are logged as "null".
            i(if (obj == null || obj is List<*> && obj.isEmpty()) "null" else obj.toString())
        }
    }

    @JvmStatic
    fun info(message: String) {
        if (debug) {
            // The full call stack goes to the listener ahead of the message.
            getFunctionName2()
            i(message)
        }
    }

    private fun outInfo(message: String) {
        logListener?.log(message)
    }

    private fun realWriteFile(line: String) {
        try {
            // The path is rebuilt for every line from BleConfig.logcatPath and TimeUtil.getTime3
            // of the current time, so the target file follows the time each line is written.
            val cacheFile = File(BleConfig.logcatPath + File.separator + TimeUtil.getTime3(System.currentTimeMillis()) + ".txt")
            val parentFile = cacheFile.parentFile
            if (parentFile == null || !parentFile.exists()) {
                cacheFile.parentFile?.mkdirs()
            }
            // Lines are appended in GBK, and any error is swallowed so the writer loop keeps
            // running.
            cacheFile.appendText("$line\n", Charset.forName("GBK"))
        } catch (e: Throwable) {
        }
    }

    @JvmStatic
    fun setLogLineMaxLength(logLineMaxLength: Int) {
        this.logLineMaxLength = logLineMaxLength
    }

    private fun writeSdLog(fileName: String?, log: String?) {
        if (!debug || fileName.isNullOrEmpty() || log.isNullOrEmpty()) return

        @Suppress("BlockingMethodInNonBlockingContext")
        try {
            // Each queued line gets a timestamp and tag in front, as in "time/eiot_aizo_lib: [
            // main: (A.kt:3) run ] hello".
            channel.trySendBlocking("${TimeUtil.getTime1(System.currentTimeMillis())}/${fileName}: $log")
        } catch (e: Throwable) {
        }
    }


    @JvmStatic
    fun i(message: String) {
        if (debug) {
            info(LIB_TAG, message)
        }
    }

    private fun info(tag: String, message: String) {
        if (!debug) return

        // The location prefix goes only into the file line, and the listener receives the bare
        // message.
        val defaultLoc = getFunctionName()
        if (saveLogFile) {
            try {
                writeSdLog(tag, "$defaultLoc$message")
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // When a listener is set, it receives the message and the chunking below is skipped.
        if (logListener != null) {
            logListener?.log(message)
            return
        }
        try {
            when {
                defaultLoc.isEmpty() -> {
                }
                message.length <= logLineMaxLength -> {
                }
                else -> {
                    val length = message.length
                    val num = (length / logLineMaxLength).let { num ->
                        ceil(num.toDouble()).toInt()
                    } + 1
                    // Splits an overlong message into chunks of logLineMaxLength
                    for (i in 0 until num) {
                        if (i == 0) {
                            message.substring(i, logLineMaxLength)
                        } else if (i > 0 && i < num - 1) {
                            message.substring(logLineMaxLength * i, logLineMaxLength * (i + 1))
                        } else if (i == num - 1) {
                            message.substring(logLineMaxLength * i, length)
                        }
                    }
                }
            }
        } catch (throwable: Throwable) {
            e(throwable)
        }
    }

    @JvmStatic
    fun e(message: String?) {
        if (!debug) return
        if (message == null) return
    }
}
