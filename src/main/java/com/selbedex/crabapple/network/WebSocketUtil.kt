/*
 * Builds signed WebSocket connection URLs and converts messages to and from their wire form. Each
 * URL builder takes a timestamp, packs the user data as Base64 JSON, signs an md5 over the app
 * key, the timestamp and either the param or the secret, and appends all of these as query
 * parameters. The timestamp is SNTP-corrected when an offset is known. Messages travel as
 * unwrapped Base64 of Gson JSON, and deserializeMessage undoes serializeMessage step by step. The
 * object holds no mutable state; the Gson instance is the only thing its methods share.
 */
package com.selbedex.crabapple.network

import android.os.SystemClock
import android.util.Base64
import com.selbedex.crabapple.network.model.WebSocketMessage
import com.google.android.exoplayer2.util.SntpClient
import com.google.gson.Gson
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.UUID

/**
 * WebSocket 工具类
 * 负责生成时间戳、签名、URL 构建和消息处理
 */
object WebSocketUtil {
    /**
     * Shared by serializeMessage and deserializeMessage so that both use the same JSON mapping.
     */
    private val gson = Gson()
    private const val APP_KEY = "your_app_key"
    private const val APP_SECRET = ""

    /**
     * 获取当前秒级时间戳
     * SNTP 偏移可用时使用校准后的时间，否则回退为系统时间秒级。
     */
    fun generateTimestamp(): String {
        val offset = SntpClient.getElapsedRealtimeOffsetMs()
        // Only a positive offset counts as calibrated. For example, elapsedRealtime 5000 plus
        // offset 1700000000000 gives 1700000005000 ms, which becomes 1700000005 s. A zero or
        // negative offset falls back to the wall clock.
        val ts = if (offset > 0) {
            (SystemClock.elapsedRealtime() + offset) / 1000
        } else {
            System.currentTimeMillis() / 1000
        }
        return ts.toString()
    }

    /**
     * 获取当前毫秒级时间戳
     * SNTP 偏移可用时使用校准后的时间，否则回退为系统时间毫秒级。
     */
    fun generateMillisecondTimestamp(): String {
        val offset = SntpClient.getElapsedRealtimeOffsetMs()
        // This follows the same offset rule as generateTimestamp but keeps milliseconds, so the
        // result is 1000 times larger and has no truncation.
        val ts = if (offset > 0) {
            SystemClock.elapsedRealtime() + offset
        } else {
            System.currentTimeMillis()
        }
        return ts.toString()
    }

    /**
     * 生成 UUID
     * 去掉其中的 "-"，主意length=32
     *
     */
    fun generateUUID(): String {
        val uuid = UUID.randomUUID().toString()
        // The standard 36-character form has four hyphens, so removing them leaves only hex
        // digits.
        return uuid.replace("-", "")
    }

    /**
     * 生成签名
     * 签名计算方式：md5(appKey + timestamp + param)
     */
    fun generateSign(timestamp: String, param: String ): String {
        // The parts are joined with no separator, so appKey "k", timestamp "17" and param "p" give
        // md5("k17p").
        val message = APP_KEY + timestamp + param
        return md5(message)
    }

    /**
     * 生成 AI 翻译 WebSocket 签名
     * iot appSecret 为空时签名为 md5(appKey + timestamp + param)
     */
    private fun generateAiTranslateSign(timestamp: String, param: String): String {
        // When a secret is set, the param is left out of the signed text entirely.
        val message = if (APP_SECRET.isNotEmpty()) {
            APP_KEY + APP_SECRET + timestamp
        } else {
            APP_KEY + timestamp + param
        }
        return md5(message)
    }

    /**
     * MD5 加密
     */
    private fun md5(input: String): String {
        val digest = MessageDigest.getInstance("MD5")
        val hashBytes = digest.digest(input.toByteArray(Charsets.UTF_8))
        val sb = StringBuilder()
        
        for (b in hashBytes) {
            // Java's formatter turns a negative byte into its unsigned value, so -1 becomes "ff"
            // and 16 bytes always give 32 lowercase characters.
            sb.append(String.format("%02x", b))
        }
        
        val result = sb.toString()
        println("md5  data: $input >>> result: $result")

        return result
    }

    /**
     * URL 编码
     */
    private fun urlEncode(value: String): String {
        // This is form encoding, so a space becomes "+" and Base64's "+", "/" and "=" are
        // percent-escaped.
        return URLEncoder.encode(value, "UTF-8")
    }

    /**
     * 构建 WebSocket URL
     */
    fun buildWebSocketUrl(baseUrl: String, imei: String, userId: String): String {
        val timestamp = generateTimestamp()
        val paramData = createParam(imei, userId)
        // The sign covers the raw Base64 param. Only the copy placed in the query string is
        // URL-encoded.
        val sign = generateSign(timestamp, paramData)

        return "$baseUrl?appkey=$APP_KEY&timestamp=$timestamp&sign=$sign&param=${urlEncode(paramData)}"
    }

    /**
     * AI 语音笔记 WebSocket URL
     */
    fun buildAiNoteWebSocketUrl(baseUrl: String, userId: Long, businessId: String? = null): String {
        val timestamp = generateTimestamp()
        // userId is a Long, so it is inserted as digits only inside the quoted JSON value.
        val baseParam = "{\"userId\":\"$userId\"}"
        val paramData = Base64.encodeToString(baseParam.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        val sign = generateSign(timestamp, paramData)
        val builder = StringBuilder()
            .append(baseUrl)
            .append("?wsType=")
            .append(urlEncode("app_asr_ws"))
            .append("&userId=")
            .append(userId)
            .append("&appkey=")
            .append(urlEncode(APP_KEY))
            .append("&timestamp=")
            .append(timestamp)
            .append("&sign=")
            .append(urlEncode(sign))
        builder.append("&param=")
            .append(urlEncode(paramData))
        // client_flag repeats the userId without URL encoding.
        builder.append("&client_flag=")
            .append(userId)
        // sessionId is added only when businessId is neither null nor blank.
        if (!businessId.isNullOrBlank()) {
            builder.append("&sessionId=")
                .append(urlEncode(businessId))
        }
        return builder.toString()
    }

    /**
     * AI 翻译 WebSocket URL
     * @param baseUrl wsUrl（如 ws://...）
     * @param userId 参数 userId
     */
    fun buildAiTranslateWebSocketUrl(baseUrl: String, userId: String): String {
        // This URL uses a millisecond timestamp, while the other builders use seconds.
        val timestamp = generateMillisecondTimestamp()
        val baseParam = "{\"userId\":\"$userId\"}"
        val paramData = Base64.encodeToString(baseParam.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        val sign = generateAiTranslateSign(timestamp, paramData)
        val builder = StringBuilder()
            .append(baseUrl)
            .append("?wsType=")
            .append(urlEncode("capability_gateway_app_ws"))
            .append("&appkey=")
            .append(urlEncode(APP_KEY))
            .append("&timestamp=")
            .append(timestamp)
            .append("&sign=")
            .append(urlEncode(sign))
            .append("&param=")
            .append(urlEncode(paramData))
            .append("&userId=")
            .append(urlEncode(userId))
            .append("&client_flag=")
            .append(userId)
        return builder.toString()
    }

    /**
     * 创建参数：imei 与 userId 组成的 JSON，Base64 (NO_WRAP) 编码
     */
    private fun createParam(deviceCode: String, userId: String): String {
        // For example, imei "123" and userId "7" give {"imei":"123","userId":"7"} before Base64
        // encoding.
        val jsonString = "{\"imei\":\"$deviceCode\",\"userId\":\"$userId\"}"
        return Base64.encodeToString(jsonString.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }

    /**
     * 反序列化接收到的消息
     */
    fun deserializeMessage(encodedMessage: String): WebSocketMessage {
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException, and JSON that does
        // not match makes Gson throw.
        val jsonString = String(Base64.decode(encodedMessage, Base64.NO_WRAP), Charsets.UTF_8)
        return gson.fromJson(jsonString, WebSocketMessage::class.java)
    }

    /**
     * 序列化发送的消息
     */
    fun serializeMessage(message: WebSocketMessage): String {
        val jsonString = gson.toJson(message)
        // NO_WRAP keeps the output on one line with no inserted line breaks.
        return Base64.encodeToString(jsonString.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }
}
