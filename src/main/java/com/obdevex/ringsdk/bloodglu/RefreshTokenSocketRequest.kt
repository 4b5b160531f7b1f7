/*
 * Sends a JSON request over a raw TCP socket and reads replies until one can be returned as a
 * RefreshToken. The request is framed as a 4-byte length followed by UTF-8 bytes, and replies are
 * read with readUTF. A reply whose status carries error code AUTH_0011 causes a token-refresh
 * command to be sent on the same connection and sets flag. The next reply with a token is then
 * saved through LocalSave, written into the request's jwtusertoken field, and the rewritten
 * request is sent again. Any other error code, or any I/O or parse failure, reaches the catch and
 * cancels the continuation, and the socket is closed both in finally and on cancellation.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.bean.RefreshToken
import com.obdevex.ringsdk.ext.logBx
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.Socket
import java.nio.charset.StandardCharsets
import kotlin.coroutines.resume

internal suspend fun refreshTokenSocketRequest(
    server: String,
    port: Int,
    requestJsonString: String
): RefreshToken? = suspendCancellableCoroutine { cont ->
    var flag = false
    var requestString = requestJsonString
    var socket: Socket? = null
    // socket is still null until the constructor returns, so a cancellation before that closes
    // nothing, and runCatching absorbs any exception thrown by close.
    cont.invokeOnCancellation { runCatching { socket?.close() } }
    try {
        socket = Socket(server, port)
        // A read that blocks longer than 10000 ms throws SocketTimeoutException, which ends in the
        // catch block below.
        socket.soTimeout = 10000 // 设置超时，10秒钟
        socket.keepAlive = true
        logBx("socket connect success")
        socket.use { client ->
            DataOutputStream(client.getOutputStream()).use { dos ->
                DataInputStream(client.getInputStream()).use { dis ->
                    val requestBytes = requestString.toByteArray(StandardCharsets.UTF_8)
                    // The frame is a 4-byte big-endian byte count followed by the bytes
                    // themselves, so a request of "{}" is sent as writeInt(2) followed by 2 bytes.
                    dos.writeInt(requestBytes.size)
                    dos.write(requestBytes)
                    dos.flush()
                    logBx("向服务器写完了数据")
                    // 接收服务器返回数据
                    var isRunning = true
                    while (isRunning) {
                        logBx("read data")
                        // readUTF expects a 2-byte unsigned length and then modified UTF-8, so
                        // each reply is limited to 65535 encoded bytes, and end of stream throws
                        // EOFException into the catch.
                        val responseJsonString = dis.readUTF()
                        logBx("response length ${responseJsonString.length}")
                        // A zero-length reply is skipped and the loop blocks for the next one.
                        if (responseJsonString.isEmpty()) {
                            continue
                        }
                        when {
                            // Malformed text makes parse throw into the catch, while valid JSON
                            // that is not an object goes to the outer else and is deserialized
                            // directly.
                            JsonParser().parse(responseJsonString).isJsonObject -> {
                                val responseJson = JsonParser().parse(responseJsonString)
                                // A missing "status" gives null, and a "status" that is not an
                                // object throws inside getAsJsonObject and is also mapped to null.
                                val statusJson = try {
                                    responseJson.asJsonObject.getAsJsonObject("status")
                                } catch (e: Exception) {
                                    null
                                }
                                val refreshToken = responseJson.asJsonObject.get("token")?.asString
                                logBx("statusObject $statusJson   refreshToken ${if (refreshToken != null) "***" else null}")

                                when {
                                    // The error check comes first, so a reply that has both
                                    // status.error_code and a token is handled as an error.
                                    statusJson != null && statusJson.get("error_code") != null -> {
                                        val errorCode = statusJson.get("error_code").asString
                                        val message =
                                            statusJson.get("message")?.asString
                                        when (errorCode) {
                                            // token过期
                                            "AUTH_0011" -> {
                                                // flag marks that a refresh is pending, so the next
                                                // reply with a token is taken as the new token
                                                // rather than as the final result.
                                                flag = true
                                                logBx("token过期 ->>>>>>>>>>>")
                                                val requestMap = mapOf(
                                                    "cmd" to "actxgetRefreshUserToken",
                                                    "url" to BleBloodGluDataUtil.gluModel.remoteServiceUrl,
                                                    "applicationid" to BleBloodGluDataUtil.gluModel.applicationId,
                                                    "key" to BleBloodGluDataUtil.gluModel.authKey,
                                                    "secret" to BleBloodGluDataUtil.gluModel.authKeySecret,
                                                    "userID" to LocalSave.getGluUserId()
                                                )
                                                val parameters = Gson().toJson(requestMap, object : TypeToken<Map<String, Any>>() {}.type)
                                                // The length prefix counts UTF-8 bytes, not
                                                // characters: a 10-character string that contains
                                                // one 3-byte character is sent with a prefix of 12.
                                                val length = parameters.toByteArray(StandardCharsets.UTF_8).size
                                                dos.writeInt(length)

                                                val body = Gson().toJson(requestMap, object : TypeToken<Map<String, Any?>>() {}.type)
                                                dos.write(
                                                    body.toByteArray(StandardCharsets.UTF_8)
                                                )
                                                dos.flush()
                                            }
                                            else -> {
                                                throw IllegalArgumentException(message ?: errorCode)
                                            }
                                        }
                                    }
                                    // A token reply that arrives while no refresh is pending falls
                                    // through to the else branch and is returned as the result.
                                    refreshToken != null && flag -> {
                                        logBx(">>>>>>>>>>>refreshToken")
                                        LocalSave.setGluToken(refreshToken)
                                        // Clearing flag here lets the response to the resent
                                        // request complete the call.
                                        flag = false
                                        // requestString is reassigned below, so a second expiry
                                        // rewrites the latest request and not the original one.
                                        val jsonObject = JsonParser().parse(requestString)
                                        // If the request is not a JSON object, nothing is resent
                                        // and the loop waits for another reply.
                                        when {
                                            jsonObject.isJsonObject -> {
                                                jsonObject.asJsonObject.remove("jwtusertoken")
                                                jsonObject.asJsonObject.addProperty(
                                                    "jwtusertoken",
                                                    refreshToken
                                                )
                                                requestString =
                                                    Gson().toJson(jsonObject.asJsonObject, object : TypeToken<JsonObject>() {}.type)
                                                logBx("刷新token重新请求")
                                                val retryBytes = requestString.toByteArray(StandardCharsets.UTF_8)
                                                dos.writeInt(retryBytes.size)
                                                dos.write(retryBytes)
                                                dos.flush()
                                            }
                                        }
                                    }
                                    else -> {
                                        // This branch also returns replies whose status has no
                                        // error_code, and clearing isRunning lets the use blocks
                                        // close the streams and the socket.
                                        cont.resume(Gson().fromJson<RefreshToken>(responseJsonString, object : TypeToken<RefreshToken>() {}.type))
                                        isRunning = false
                                    }
                                }
                            }
                            else -> {
                                cont.resume(Gson().fromJson<RefreshToken>(responseJsonString, object : TypeToken<RefreshToken>() {}.type))
                                isRunning = false
                            }
                        }
                    }
                }
            }
        }
    } catch (e: Exception) {
        logBx("socket error $e")
        // The continuation is cancelled with the caught exception instead of being resumed, so no
        // RefreshToken is delivered.
        cont.cancel(e)
    } finally {
        logBx("close socket")
        socket?.close()
    }
}
