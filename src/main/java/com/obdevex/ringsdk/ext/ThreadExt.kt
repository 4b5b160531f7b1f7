/*
 * Runs work on three kinds of threads. Heavy actions go to the shared ThreadUtils IO pool through
 * SimpleTask, which reports success or failure back through callbacks. Main-thread work is posted
 * to a handler on the main looper. Other work is posted to one HandlerThread that is started
 * lazily and shared by every caller. Both handlers are built only on first use. cancelAllIo
 * cancels tasks on the same IO pool that runIoThread and runIoWithData use.
 */
@file:JvmName("ThreadExtKt")

package com.obdevex.ringsdk.ext

import android.os.HandlerThread
import android.os.Looper
import com.blankj.utilcode.util.ThreadUtils

/**
 * Created on the first runMian call.
 */
private val mainHandler by lazy { MainHandler(Looper.getMainLooper()) }//主线程调度
private val threadHandler by lazy {
    val handlerThread = HandlerThread("threadHandler")
    // The thread must be started before its looper is read. getLooper returns null for an
    // unstarted HandlerThread.
    handlerThread.start()
    // Every task posted through runSingleIo runs on this one thread.
    AppThreadHandler(handlerThread.looper)
}//子线程调度

/**
 * 取消全部异步io操作
 * */
fun cancelAllIo() {
    // Cancels every task run on the IO pool.
    ThreadUtils.cancel(ThreadUtils.getIoPool())
}

/**
 * 在子线程那个执行第一个任务，并且第二个任务在主线程执行
 * @param throwable 第一个线程的时候内部出现异常的时候异常回调
 * @param  onSuccess 第一个线程执行成功，然后在主线程那个执行完毕的回调
 * @param ioAction 耗时操作，处于第一个子线程里面执行
 * */
fun runIoThread(
    throwable: (Throwable) -> Unit = {},
    onSuccess: () -> Unit = {},
    ioAction: () -> Unit
) {
    // ioAction returns Unit, so null is the task result. Anything thrown by ioAction reaches
    // onFail.
    ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Any?>() {
        override fun doInBackground(): Any? {
            ioAction()
            return null
        }

        override fun onSuccess(result: Any?) {
            onSuccess()
        }

        // On cancellation neither onSuccess nor throwable is called.
        override fun onCancel() {
        }

        override fun onFail(t: Throwable) {
            throwable(t)
        }
    })
}

/**
 * 这里是可以接收主线程回来的数据
 * */
fun <T> runIoWithData(
    throwable: (Throwable) -> Unit = {},
    onSuccess: (T) -> Unit = {}, ioAction: () -> T
) {
    ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<T>() {
        // The value returned here is the one passed to onSuccess.
        override fun doInBackground(): T {
            return ioAction()
        }

        override fun onSuccess(result: T) {
            onSuccess(result)
        }

        override fun onCancel() {
        }

        override fun onFail(t: Throwable) {
            throwable(t)
        }
    })
}

/** 运行主线程任务*/
fun runMian(mainAction: () -> Unit): Boolean {
    // Returns the result of post, which is false if the message could not be queued.
    return mainHandler.post { mainAction() }
}

/** 运行一个io操作*/
fun runSingleIo(ioAction: () -> Unit): Boolean {
    // Same contract as runMian, but the handler's thread is the lazily started HandlerThread.
    return threadHandler.post { ioAction() }
}

/** 在已调度到的线程上执行任务 */
fun runBlock(block: () -> Unit) = block()
