/*
 * Sends one JSON request to the blood-glucose service over a raw TCP socket and suspends until a
 * risk-level answer arrives, refreshing an expired user token on the same connection. The request
 * map is turned into JSON and sent with a length prefix, and a read loop then handles each reply.
 * An AUTH_0011 status triggers a refresh request, and the next reply carrying a token is stored,
 * after which the original request is resent with that token. Any other reply is parsed as
 * RiskLevel. Errors cancel the wait, and a 10-second overall limit turns into an IOException.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.bean.RiskLevel
import com.obdevex.ringsdk.ext.logBx
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.net.Socket
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Callers get a RiskLevel or an exception; other service error codes, socket and parse failures,
 * and the timeout all end the call by throwing.
 */
internal suspend fun fetchCurrentDayRiskLevel(dataMap: Map<String, String>): RiskLevel {
    // Declared var because a successful token refresh rewrites its jwtusertoken field before the
    // request is resent.
    var processRequestData =
        Gson().toJson(dataMap, object : TypeToken<Map<String, String>>() {}.type)
    val serviceUrl: String = BleBloodGluDataUtil.gluModel.serviceUrl
    val servicePort: kotlin.Int = BleBloodGluDataUtil.gluModel.servicePort.toInt()

    // Set only when the server reports AUTH_0011, so a token field in a later reply is accepted as
    // a refresh only after this connection asked for one.
    var refreshTokenTag = false
    // 10_000 is milliseconds; if no value is produced by then the result is null and the elvis at
    // the end throws IOException.
    return withTimeoutOrNull(
        10_000
    ) {
        suspendCancellableCoroutine<RiskLevel> { continuation ->
            var socket: Socket? = null
            // Closing the socket on cancellation makes a blocked read fail at once instead of
            // waiting out the read timeout.
            continuation.invokeOnCancellation { runCatching { socket?.close() } }
            try {
                socket = Socket(serviceUrl, servicePort)
                // A single read blocking longer than 10 s throws SocketTimeoutException, which the
                // catch below turns into cancellation.
                socket.soTimeout = (10_000) // read timeout of 10s
                socket.keepAlive = true
                logBx("socket connect success")
                socket.use { client ->
                    DataOutputStream(client.getOutputStream()).use { writer ->
                        DataInputStream(client.getInputStream()).use { reader ->
                            val requestBytes = processRequestData.toByteArray(Charsets.UTF_8)
                            // Frame is a 4-byte big-endian length from writeInt followed by the
                            // UTF-8 bytes; the length counts bytes, not characters, so non-ASCII
                            // values are measured correctly.
                            writer.writeInt(requestBytes.size)
                            writer.write(requestBytes)
                            writer.flush()
                            logBx("向服务器写完了数据")
                            // 收到结果并回调后结束读取
                            var reading = true
                            // Loops because one request can take up to three round trips on this
                            // connection: original request, refresh request, then the resend with
                            // the new token.
                            while (reading) {
                                //读取响应数据
                                logBx("read data")
                                // readUTF expects a 2-byte unsigned length followed by modified
                                // UTF-8, so replies use a different frame than requests and cannot
                                // exceed 65535 encoded bytes; a closed stream throws EOFException.
                                val responseData = reader.readUTF()
                                logBx("response length ${responseData.length}")
                                // An empty reply is skipped and the loop blocks on the next read.
                                if (responseData.isNotEmpty()) {
                                    val responseJsonElement: JsonElement =
                                        JsonParser().parse(responseData)
                                    var refreshToken: String? = null
                                    if (responseJsonElement.isJsonObject) {
                                        //当token已过期时返回  获取内部的status对象
                                        val statusObject: JsonObject? =
                                            try {
                                                // getAsJsonObject throws if status exists but is not
                                                // an object; that case is treated the same as having
                                                // no status.
                                                responseJsonElement.asJsonObject.getAsJsonObject("status")
                                            } catch (e: Exception) {
                                                null
                                            }
                                        //获取refreshToken
                                        refreshToken =
                                            responseJsonElement.asJsonObject.get("token")?.asString
                                        logBx("statusObject $statusObject   refreshToken ${refreshToken?.let { "***" }}")


                                        //获取status对象中的error_code字段，token过期时为 AUTH_0011
                                        if (statusObject?.get("error_code") != null) {
                                            val statusValue = statusObject.get("error_code").asString
                                            // takeIf drops a JSON null message so the thrown text
                                            // falls back to the error code.
                                            val messageValue = statusObject.get("message")?.takeIf { !it.isJsonNull }?.asString
                                            if (statusValue == "AUTH_0011") {
                                                refreshTokenTag = true
                                                logBx("token过期 ->>>>>>>>>>>")

                                                // Refresh request built from the configured service
                                                // URL, application id and credentials plus the
                                                // stored user id; its reply is handled by the next
                                                // pass of the loop.
                                                val map = mapOf<String, Any?>(
                                                    "cmd" to "actxgetRefreshUserToken",
                                                    "url" to BleBloodGluDataUtil.gluModel.remoteServiceUrl,
                                                    "applicationid" to BleBloodGluDataUtil.gluModel.applicationId,
                                                    "key" to BleBloodGluDataUtil.gluModel.authKey,
                                                    "secret" to BleBloodGluDataUtil.gluModel.authKeySecret,
                                                    "userID" to LocalSave.getGluUserId()
                                                )
                                                val mapRefreshRequest = Gson().toJson(
                                                    map,
                                                    object :
                                                        TypeToken<Map<String, Any>>() {}.type
                                                )
                                                writer.writeInt(mapRefreshRequest.toByteArray(Charsets.UTF_8).size)
                                                writer.write(
                                                    Gson().toJson(
                                                        map,
                                                        object :
                                                            TypeToken<Map<String, Any>>() {}.type
                                                    ).toByteArray(Charsets.UTF_8)
                                                )
                                                writer.flush()

                                            } else {
                                                // Any other error code aborts; the exception reaches
                                                // the catch below, which cancels the continuation
                                                // with it.
                                                throw IllegalArgumentException(messageValue ?: statusValue)
                                            }

                                        } else if (refreshToken != null && refreshTokenTag) {
                                            // Reached only after an AUTH_0011 earlier in this
                                            // call, on a reply that has a token and no error_code.
                                            logBx(">>>>>>>>>>>refreshToken")
                                            //刷新token 如果结果为正确。那么重新检测
                                            LocalSave.setGluToken(refreshToken)
                                            // Cleared so a token in the following reply is not
                                            // taken as another refresh and that reply is parsed as
                                            // RiskLevel.
                                            refreshTokenTag = false

                                            val json = JsonParser().parse(processRequestData)
                                            if (json.isJsonObject) {
                                                // Replaces the old token, e.g.
                                                // {"cmd":"x","jwtusertoken":"old"} becomes
                                                // {"cmd":"x","jwtusertoken":"new"}; the field is
                                                // added even if the original map lacked it.
                                                json.asJsonObject.remove("jwtusertoken")
                                                json.asJsonObject.addProperty("jwtusertoken", refreshToken)
                                                processRequestData = Gson().toJson(
                                                    json.asJsonObject,
                                                    object :
                                                        TypeToken<Map<String, Any>>() {}.type
                                                )
                                                logBx("刷新token重新请求")
                                                val retryBytes = processRequestData.toByteArray(Charsets.UTF_8)
                                                writer.writeInt(retryBytes.size)
                                                writer.write(retryBytes)
                                                writer.flush()
                                            }

                                        } else {
                                            // Normal case: an object without error_code, or a
                                            // token reply that was not asked for, is mapped onto
                                            // RiskLevel and ends the loop.
                                            continuation.resume(
                                                Gson().fromJson(
                                                    responseData, object :
                                                        TypeToken<RiskLevel>() {}.type
                                                )
                                            )
                                            reading = false
                                        }
                                    } else {
                                        // Non-object JSON, such as an array or primitive, is also
                                        // handed to Gson as RiskLevel, and a failed mapping lands
                                        // in the catch.
                                        continuation.resume(
                                            Gson().fromJson(
                                                responseData, object :
                                                    TypeToken<RiskLevel>() {}.type
                                            )
                                        )
                                        reading = false
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                logBx("socket error $e")
                // The exception becomes the cancellation cause of the continuation, ending the
                // suspension with it.
                continuation.cancel(e)
            } finally {
                logBx("close socket")
                // use already closed the socket on normal exit, and closing a closed Socket has no
                // effect; this also covers failures before use was entered.
                socket?.close()
            }
        }
    } ?: throw IOException("Socket request timeout")
}
