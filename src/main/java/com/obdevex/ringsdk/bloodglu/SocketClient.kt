/*
 * Sends one JSON request to the blood glucose server over a plain TCP socket and decodes the reply
 * into the caller's type, handling token expiry inside the same connection. Each request is
 * written as a four-byte length followed by the JSON bytes, and each reply is read with readUTF,
 * which expects a two-byte length prefix. On error code AUTH_0011 the client asks for a fresh
 * token, stores it through LocalSave, and resends the original request with that token before
 * returning the final reply. Any other error code, a read timeout, or an I/O failure fails the
 * caller's suspension.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.ext.logBx
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.Socket
import kotlin.coroutines.resume

object SocketClient {
    const val AUTH_0007 = "AUTH_0007"
    //客户端与服务器端超时间设定为10秒
    const val TIMEOUT = 10000L
    const val TOKEN_EXPIRED = "AUTH_0011"

    /**
     * The function is inline with a reified T so that TypeToken<T> keeps the real target type when
     * Gson decodes the reply.
     */
    suspend inline fun <reified T> request(
        requestJson: String,
        server: String,
        port: Int
    ): T {
        // This copy is rebuilt with the new token after a refresh, so a later retry sends the
        // updated request.
        var requestJsonString = requestJson
        // true 收到新token后刷新并重新请求   false 无需刷新token
        var refreshTokenFlag = false
        // Runs the blocking socket work on the IO dispatcher and suspends until the read loop
        // either resumes the continuation or cancels it.
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { cont ->
                var socket: Socket? = null
                // Closing the socket when the caller cancels makes a read that is blocked in
                // readUTF throw, which ends the loop.
                cont.invokeOnCancellation { runCatching { socket?.close() } }
                try {
                    // If the read limit is set to 10000, any readUTF that waits more than 10
                    // seconds throws a timeout, which the catch below turns into a cancellation.
                    socket = Socket(server, port)
                    //Socket常见的两种超时验证
                    socket.soTimeout = TIMEOUT.toInt() //读数据时阻塞的最大毫秒数 如果 0 代表永远不会超时 默认为0
                    socket.keepAlive = true

                    logBx("socket connect success")

                    socket.use {
                        DataOutputStream(socket.getOutputStream()).use { out ->
                            DataInputStream(socket.getInputStream()).use { input ->

                                val requestBytes = requestJsonString.toByteArray()
                                out.writeInt(requestBytes.size)
                                out.write(requestBytes)
                                out.flush()
                                logBx("向服务器写完了数据")
                                // One connection can carry several exchanges: the original
                                // request, a token refresh request, and the retried request. The
                                // loop only exits through the break statements or an exception.
                                while (true) {
                                    logBx("read data")
                                    // readUTF reads an unsigned two-byte length and then modified
                                    // UTF-8, so each server reply on this connection must use that
                                    // framing.
                                    val response = input.readUTF()
                                    logBx("response length ${response.length}")

                                    // Empty replies are skipped, and the loop waits for the next
                                    // one.
                                    if (response.isNotEmpty()) {

                                        // A reply that is not a JSON object goes straight to Gson
                                        // as a T, in the else branch at the bottom.
                                        val responserJson = JsonParser().parse(response)
                                        if (responserJson.isJsonObject) {
                                            // If "status" is missing this gives null, and if
                                            // "status" is not an object getAsJsonObject throws, so
                                            // that case also gives null.
                                            val status: JsonObject? =
                                                try {
                                                    responserJson.asJsonObject.getAsJsonObject("status")
                                                } catch (e: Exception) {
                                                    null
                                                }
                                            val refreshToken = responserJson.asJsonObject.get("token")?.asString
                                            logBx("statusObject $status   hasRefreshToken ${refreshToken != null}")
                                            // A status with no error_code counts as success, and
                                            // so does a reply with no status at all.
                                            if (status?.get("error_code") == null) {
                                                // A token is taken as a refresh reply only when
                                                // AUTH_0011 came earlier on this connection. Without
                                                // that flag, a reply that holds a token is returned
                                                // to the caller as an ordinary result.
                                                if (refreshToken != null && refreshTokenFlag) {
                                                    logBx(">>>>>>>>>>>refreshToken")
                                                    LocalSave.setGluToken(refreshToken)
                                                    // The flag is cleared so that the reply to the
                                                    // retried request is decoded and returned, not
                                                    // treated as another refresh.
                                                    refreshTokenFlag = false

                                                    //构建新的json 重新请求
                                                    val jsonElement = JsonParser().parse(requestJsonString)
                                                    if (jsonElement.isJsonObject) {
                                                        // The old jwtusertoken is removed so the rebuilt
                                                        // request carries just the new value.
                                                        jsonElement.asJsonObject.remove("jwtusertoken")
                                                        jsonElement.asJsonObject.addProperty(
                                                            "jwtusertoken",
                                                            refreshToken
                                                        )
                                                        // If the original request is not a JSON object,
                                                        // nothing is resent, and the loop waits for a reply
                                                        // that never comes until the read timeout fires.
                                                        requestJsonString = Gson().toJson(
                                                            jsonElement.asJsonObject,
                                                            object : TypeToken<JsonObject>() {}.type
                                                        )
                                                        logBx("刷新token重新请求")
                                                        val retryBytes = requestJsonString.toByteArray()
                                                        out.writeInt(retryBytes.size)
                                                        out.write(retryBytes)
                                                        out.flush()
                                                    }
                                                } else {
                                                    // Decodes the whole reply, not only its payload,
                                                    // into T and ends the loop.
                                                    cont.resume(
                                                        Gson().fromJson<T>(
                                                            response,
                                                            object : TypeToken<T>() {}.type
                                                        )
                                                    )
                                                    break
                                                }
                                            } else {
                                                // Only reached when error_code exists, so status is
                                                // non-null here.
                                                val errorCode = status["error_code"].asString
                                                val message = status["message"]?.asString

                                                // The when runs before logging. For any code other
                                                // than AUTH_0011 it throws before anything is
                                                // logged.
                                                logBx(
                                                    when (errorCode) {
                                                        TOKEN_EXPIRED -> {
                                                            refreshTokenFlag = true
                                                            "token过期 ->>>>>>>>>>>"
                                                        }
                                                        else -> {
                                                            // The exception leaves the loop and reaches the
                                                            // catch below, so the caller fails with the server's
                                                            // message, or with the code if there is no message.
                                                            throw IllegalArgumentException(
                                                                message
                                                                    ?: errorCode
                                                            )
                                                        }
                                                    }
                                                )


                                                /*
                                                * 重新获取token并请求
                                                *
                                                * */

                                                val requestMap: MutableMap<String, Any?> = mutableMapOf(
                                                    "cmd" to "actxgetRefreshUserToken",
                                                    "url" to BleBloodGluDataUtil.gluModel.remoteServiceUrl,
                                                    "applicationid" to BleBloodGluDataUtil.gluModel.applicationId,
                                                    "key" to BleBloodGluDataUtil.gluModel.authKey,
                                                    "secret" to BleBloodGluDataUtil.gluModel.authKeySecret,
                                                    "userID" to LocalSave.getGluUserId()
                                                )
                                                // Sends the refresh request framed the same way as
                                                // the original: the byte count, then the JSON bytes.
                                                // The map is serialized twice, once to get its
                                                // length and once to write it. The userID comes from
                                                // LocalSave and may be null.
                                                out.writeInt(
                                                    Gson().toJson(
                                                        requestMap,
                                                        object : TypeToken<Map<String, Any>>() {}.type
                                                    ).toByteArray().size
                                                )
                                                out.write(
                                                    Gson().toJson(
                                                        requestMap,
                                                        object : TypeToken<Map<String, Any>>() {}.type
                                                    ).toByteArray()
                                                )
                                                out.flush()
                                            }
                                        } else {
                                            cont.resume(
                                                Gson().fromJson<T>(
                                                    response,
                                                    object : TypeToken<T>() {}.type
                                                )
                                            )
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }


                } catch (e: Exception) {
                    logBx("socket error $e")
                    // Cancelling with the exception makes the awaiting caller see the failure
                    // instead of staying suspended.
                    cont.cancel(e)
                } finally {
                    logBx("close socket")
                    // socket.use has already closed the socket on the normal path. This close
                    // covers failures that happen before use is reached, such as a failed connect
                    // leaving a null socket or an exception while setting options.
                    socket?.close()
                }
            }
        }
    }
}
