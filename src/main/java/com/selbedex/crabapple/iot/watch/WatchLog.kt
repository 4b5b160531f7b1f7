/*
 * Writes info-level logcat lines under one tag for connection, capability and sync events. It also
 * turns objects into length-capped JSON text using the shared Gson instance from ViewUtils.
 */
package com.selbedex.crabapple.iot.watch

import android.util.Log

import app.ui.ViewUtils

/**
 * 手表日志管理类
 * 提供统一的日志接口
 */
object WatchLog {
    /**
     * A single tag lets every category be filtered together in logcat.
     */
    private const val TAG = "WatchSDK"
    /**
     * Character cap used by trimJson: a 5000-char string keeps its first 4000 chars plus a suffix
     * giving the full length, 5000.
     */
    private const val JSON_MAX = 4000

    /**
     * 超长JSON截断
     */
    private fun trimJson(s: String): String {
        return if (s.length <= JSON_MAX) s else s.take(JSON_MAX) + "...(截断,总长" + s.length + ")"
    }

    /**
     * 连接相关日志
     */
    fun connect(msg: String) = Log.i(TAG, "【连接】$msg")

    /**
     * 能力查询相关日志
     */
    fun capability(msg: String) = Log.i(TAG, "【能力】$msg")

    /**
     * 设备同步相关日志
     */
    fun sync(msg: String) = Log.i(TAG, "【同步】$msg")

    /**
     * 错误日志
     */
    fun err(msg: String, throwable: Throwable? = null) {

    }

    /**
     * Returns the text "null" for null input. Otherwise it serializes with Gson and trims, and
     * falls back to toString() if serialization throws.
     */
    fun toJson(any: Any?): String {
        if (any == null) return "null"
        return try {
            trimJson(ViewUtils.gson.toJson(any))
        } catch (_: Exception) {
            any.toString()
        }
    }


    /**
     * 数据上报处理
     */
    fun report(name: String, summary: String, status: String, json: String? = null) {
        if (!json.isNullOrBlank()) {
            trimJson(json)
        }
    }

    /**
     * 数据获取处理
     */
    fun got(name: String, summary: String, obj: Any? = null) {
        if (obj != null) {
            toJson(obj)
        }
    }

    /**
     * 上报异常
     */
    fun reportErr(name: String, summary: String, e: Throwable?) {
        if (e != null) {
            e.message
        }
    }
}
