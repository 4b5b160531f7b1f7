/*
 * Sends PPI interval data to a remote emotion-analysis service over HTTPS and turns the JSON reply
 * into results. Both suspend methods follow the same path. They sum the intervals and round down
 * to a multiple of 10000, then build a parameter map with the current MAC and the first stored
 * auth entry's key. They POST it as JSON to that entry's service URL, using the socket factory
 * from HttpSslManager and a whitelist hostname verifier, and parse the body with Gson. request
 * returns the raw result list or throws. requestEmotion keeps only the first result, converts it
 * into an EmotionModel and reports network and parse failures as an EmotionBaseModel instead of
 * throwing.
 */
package com.obdevex.ringsdk.emotion

import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.be.getCurrentMac
import com.obdevex.ringsdk.bean.EmotionAlgoResult
import com.obdevex.ringsdk.bean.EmotionBase
import com.obdevex.ringsdk.bean.EmotionBaseModel
import com.obdevex.ringsdk.bean.EmotionModel
import com.obdevex.ringsdk.bean.EmotionRawData
import com.obdevex.ringsdk.bean.PpiItemBean
import com.obdevex.ringsdk.ext.cleanDay
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.logEx
import com.obdevex.ringsdk.ext.toDataString
import com.obdevex.ringsdk.ssl.HttpSslManager
import com.google.gson.Gson
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 算法APP内部处理Http请求
 */
object EmotionHttp {
    /**
     * 请求超时时间, 15s
     */
    const val TIME_OUT = 15 * 1000L

    /**
     * 返回算法结果
     * @param list ppi数据
     */
    suspend fun request(list: List<PpiItemBean>): List<EmotionAlgoResult> {
        // Fetched before the timeout starts, so any time spent here does not count toward the 15 s
        // limit.
        val tls = HttpSslManager.getSslSocketFactory()

        // The block of suspendCancellableCoroutine runs the whole blocking request on the calling
        // thread and resumes before it returns, so the 15 s connect and read timeouts set below
        // are what actually bound the network calls.
        return withTimeout(TIME_OUT) {
            suspendCancellableCoroutine {
                //求ppi总和
                var timeTotal = 0
                // Each item's ppi is added as an Int, and the total is then cut down to a whole
                // multiple of 10000. For example, a total of 23456 becomes 20000, and any total
                // under 10000 becomes 0.
                list.forEachIndexed { index, item ->
                    timeTotal += item.ppi.toInt()
                }
                //按10000向下取整
                timeTotal =
                    (timeTotal / 10000) * 10000

                //入参数
                val urlParams = mapOf(
                    "mac_id" to getCurrentMac(),
                    "api_key" to LocalSave.getMoodAuthInfo()[0].authKey,
                    "type" to "jsonFile",
                    "ppi" to Gson().toJson(list, RequestPpiListTypeToken().type),
                    "with_fft" to "0",
                    "with_nc" to "0",
                    "with_stacking" to "1",
                    "milliseconds_to_generate" to timeTotal
                )

                // The parameter map above is built outside the try, so a failure there (for
                // example an empty auth info list) propagates to the caller rather than reaching
                // the catch below.
                var conn: HttpsURLConnection? = null
                try {
                    // The path is appended directly to serviceUrl, so the stored base URL must end
                    // with a slash for the two parts to join correctly.
                    conn =
                        URL(LocalSave.getMoodAuthInfo()[0].serviceUrl + "api/v6/algoppi/emotion-calculation")
                            .openConnection() as HttpsURLConnection
                    // Every connection uses the shared TLS socket factory and a verifier that
                    // accepts only whitelisted hosts.
                    conn.sslSocketFactory = tls.sSLSocketFactory
                    conn.hostnameVerifier = RequestHostnameVerifier
                    conn.requestMethod = "POST"
                    conn.connectTimeout = 15 * 1000  //设置连接超时为15秒
                    conn.readTimeout = 15 * 1000 //设置读取超时为15秒
                    conn.useCaches = false //禁止缓存
                    conn.setRequestProperty("Content-Type", "application/json")
                    conn.setRequestProperty("charset", "UTF-8")
                    conn.setRequestProperty("Accept", "application/json")
                    // Must be set before the output stream is requested, or the request body
                    // cannot be written.
                    conn.doOutput = true //是否输入参数

                    // Connect
                    conn.connect()


                    //UTF-8编码
                    val os: OutputStream = conn.outputStream
                    logBx("请求情绪分析REST API.")
                    // The outer map is serialized as one JSON object, while the ppi entry is
                    // already a JSON string, so the list arrives nested as a string value inside
                    // it.
                    os.write(
                        Gson().toJson(
                            urlParams,
                            RequestPpiMapTypeToken().type
                        ).toByteArray(StandardCharsets.UTF_8)
                    )
                    os.close()

                    // The status is only logged. For error statuses, conn.inputStream below throws
                    // an IOException, which the catch turns into an exception for the caller.
                    val responseCode: Int = conn.responseCode
                    logBx("请求结果code $responseCode")

                    BufferedReader(InputStreamReader(conn.inputStream, StandardCharsets.UTF_8)).use { br ->
                        val responseStrBuilder = br.readText()
                        logBx("请求response $responseStrBuilder")

                        val osEncodeResponseJsonObj: EmotionBase? = Gson().fromJson(
                            responseStrBuilder,
                            RequestEmotionBaseTypeToken().type
                        )
                        // Gson yields null for an empty body, which fails like any other error; a
                        // non-null result resumes with its data list.
                        if (osEncodeResponseJsonObj != null) {
                            it.resume(osEncodeResponseJsonObj.data)
                        } else {
                            throw IllegalStateException("empty response body")
                        }
                    }
                } catch (e: Exception) {
                    logEx("激活异常 $e")
                    e.printStackTrace()
                    // Any failure, including the empty-body IllegalStateException, is rethrown to
                    // the caller of request.
                    it.resumeWithException(e)
                } finally {
                    // Runs after the continuation has already been resumed or failed, so the
                    // connection is released on both paths.
                    conn?.disconnect()
                }
            }
        }
    }


    /**
     * 请求情绪分析, 并转换成情绪模型
     * @param data ppi原始数据
     */
    suspend fun requestEmotion(data: EmotionRawData): EmotionBaseModel {
        // Uses the same TLS setup, payload and endpoint as request. Only the handling of the
        // outcome differs.
        val tls = HttpSslManager.getSslSocketFactory()

        return withTimeout(TIME_OUT) {
            suspendCancellableCoroutine {
                //求ppi总和
                var timeTotal = data.ppiData.sumOf { it.ppi.toInt() }
                //按10000向下取整
                timeTotal =
                    (timeTotal / 10000) * 10000

                //入参数
                val urlParams = mapOf(
                    "mac_id" to getCurrentMac(),
                    "api_key" to LocalSave.getMoodAuthInfo()[0].authKey,
                    "type" to "jsonFile",
                    "ppi" to Gson().toJson(
                        data.ppiData,
                        RequestEmotionPpiListTypeToken().type
                    ),
                    "with_fft" to "0",
                    "with_nc" to "0",
                    "with_stacking" to "1",
                    "milliseconds_to_generate" to timeTotal
                )

                // As in request, the map above is built outside the try, so failures there are
                // thrown to the caller instead of producing a -1 model.
                var conn: HttpsURLConnection? = null
                try {
                    conn =
                        URL(LocalSave.getMoodAuthInfo()[0].serviceUrl + "api/v6/algoppi/emotion-calculation")
                            .openConnection() as HttpsURLConnection
                    conn.sslSocketFactory = tls.sSLSocketFactory
                    conn.hostnameVerifier = RequestEmotionHostnameVerifier
                    conn.requestMethod = "POST"
                    conn.connectTimeout = 15 * 1000  //设置连接超时为15秒
                    conn.readTimeout = 15 * 1000 //设置读取超时为15秒
                    conn.useCaches = false //禁止缓存
                    conn.setRequestProperty("Content-Type", "application/json")
                    conn.setRequestProperty("charset", "UTF-8")
                    conn.setRequestProperty("Accept", "application/json")
                    conn.doOutput = true //是否输入参数

                    // Connect
                    conn.connect()


                    //UTF-8编码
                    val os: OutputStream = conn.outputStream
                    logBx("请求情绪分析REST API.")
                    os.write(
                        Gson().toJson(
                            urlParams,
                            RequestEmotionMapTypeToken().type
                        ).toByteArray(StandardCharsets.UTF_8)
                    )
                    os.close()

                    logBx("请求结果code ${conn.responseCode} , message: ${conn.responseMessage ?: conn.toString()}")
                    // Any status other than exactly 200, including other 2xx codes such as 201,
                    // produces a model with the server's message and code and no data, and the
                    // body is never read.
                    if (conn.responseCode != HttpURLConnection.HTTP_OK) {
                        it.resume(
                            EmotionBaseModel(
                                message = conn.responseMessage,
                                errorCode = conn.responseCode,
                                null
                            )
                        )
                    } else {
                        BufferedReader(
                            InputStreamReader(
                                conn.inputStream,
                                StandardCharsets.UTF_8
                            )
                        ).use { br ->
                            val responseStrBuilder = br.readText()
                            logBx("请求response $responseStrBuilder")

                            val osEncodeResponseJsonObj: EmotionBase? = Gson().fromJson(
                                responseStrBuilder,
                                RequestEmotionResultTypeToken().type
                            )
                            // Only data[0] is used. An empty body or data list throws, and catch
                            // turns that into an error model with code -1.
                            if (osEncodeResponseJsonObj != null) {
                                //只需要第一个结果
                                val result = osEncodeResponseJsonObj.data[0]
                                val stress_level = result.stress_level
                                val stress_label = result.stress_label
                                val emotion_label = result.emotion_label
                                val valence_level = result.valence_level

                                //转成情绪相关数据
                                val valence = MoodAlgorithm.UpmoodValenceMap(valence_level)
                                val stress = MoodAlgorithm.UpmoodStressMap(stress_level)
                                val emotion_level =
                                    MoodAlgorithm.emotionLabel2EmotionLevel(emotion_label)
                                // Fatigue takes the raw stress_level from the response but the
                                // already mapped valence value.
                                val fatigue = MoodAlgorithm.calcuFatigue(
                                    stress = stress_level,
                                    valence = valence
                                )
                                val fatigue_level = MoodAlgorithm.fatigue2FatigueLevel(fatigue)
                                // The MAC is read again here, and date is derived from the
                                // measurement datetime rather than from the time of the response.
                                val res = EmotionModel(
                                    address = getCurrentMac(),
                                    datetime = data.datetime,
                                    date = data.datetime.cleanDay(),
                                    valence = valence,
                                    stress = stress,
                                    emotionLevel = emotion_level,
                                    rpe = fatigue
                                )
                                this.logBx(
                                    "生成Mood对象, 测量时间=${
                                        data.datetime.toDataString("yyyy-MM-dd HH:mm:ss")
                                    }"
                                )
                                // On success the model carries the HTTP message and the 200 code
                                // together with the converted result.
                                it.resume(
                                    EmotionBaseModel(
                                        conn.responseMessage,
                                        conn.responseCode,
                                        res
                                    )
                                )
                            } else {
                                throw IllegalStateException("empty response body")
                            }
                        }
                    }
                } catch (e: Throwable) {
                    logEx("激活异常 $e")
                    e.printStackTrace()
                    // The isActive check stops a second resume when the continuation was already
                    // resumed or was cancelled by the timeout. The message joins e.message and
                    // e.cause as text, so a null cause shows up as a trailing "null".
                    if (it.isActive) {
                        it.resume(EmotionBaseModel(message = "${e.message}${e.cause}", -1, null))
                    }
                } finally {
                    // Always disconnects, on the success, error-status and exception paths alike.
                    conn?.disconnect()
                }
            }
        }
    }
}
