package com.obdevex.aizo.util.timer

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

/**
 * Counts from start to end, one step every period (after initialDelay), on the main thread.
 * subscribe gets each count; finish runs once when end is reached or on stop(true).
 */
class Interval(
    private val end: Long,
    private val period: Long,
    private val unit: TimeUnit,
    private val start: Long = 0,
    private val initialDelay: Long = 0
) {
    private val handler = Handler(Looper.getMainLooper())
    private val subscribeList = mutableListOf<(Long) -> Unit>()
    private val finishList = mutableListOf<(Long) -> Unit>()
    private var count = start
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            subscribeList.forEach { it(count) }
            if (!running) return
            if (count >= end) {
                stop(true)
                return
            }
            count++
            handler.postDelayed(this, unit.toMillis(period))
        }
    }

    fun subscribe(block: (Long) -> Unit): Interval {
        subscribeList.add(block)
        return this
    }

    fun finish(block: (Long) -> Unit): Interval {
        finishList.add(block)
        return this
    }

    fun start(): Interval {
        if (running) return this
        running = true
        count = start
        handler.postDelayed(tick, unit.toMillis(initialDelay))
        return this
    }

    /**
     * @param callFinish whether the finish blocks run
     */
    fun stop(callFinish: Boolean = true) {
        if (!running) return
        running = false
        handler.removeCallbacks(tick)
        if (callFinish) finishList.forEach { it(count) }
    }
}
