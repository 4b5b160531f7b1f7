/*
 * Performs one length-prefixed JSON exchange over a TCP socket and suspends the caller until a
 * GetActxaJWTToken is decoded from a reply. The request goes out as a four-byte length followed by
 * its bytes, and replies are read in a loop as DataInputStream UTF strings. When a reply carries
 * the expired-token error code, the loop sends a refresh request on the same connection. When the
 * next reply brings a token, the loop stores it through LocalSave, writes it into the original
 * request and sends that request again. Any other error code, parse failure or I/O failure cancels
 * the caller with that exception.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.bean.GetActxaJWTToken
import com.obdevex.ringsdk.ext.logBx
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.Socket
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * requestJsonString and refreshTokenFlag are var because the refresh path rewrites the request and
 * toggles the flag, so this state persists on the instance across send calls.
 */
class SocketRequest(
    private val server: String,
    private val port: Int,
    private var requestJsonString: String,
    private var refreshTokenFlag: Boolean = false,
    //判断token过期 避免重复刷新
) {

    suspend fun send(): GetActxaJWTToken = suspendCancellableCoroutine { continuation ->
        var socket: Socket? = null
        // socket stays null until the constructor below returns, so a cancellation that arrives
        // before then has nothing to close.
        continuation.invokeOnCancellation { runCatching { socket?.close() } }
        try {
            socket = Socket(server, port)
            // This bounds each blocking read, so a silent server makes readUTF throw
            // SocketTimeoutException, which the catch below turns into cancellation.
            socket.soTimeout = 10000 // 设置10秒的超时时间
            socket.keepAlive = true
            logBx("socket connect success")

            // use closes the socket and both streams on any exit, so the finally close below acts
            // on a socket that is already closed, which has no effect.
            socket.use { connected ->
                // 向服务器端发送数据
                DataOutputStream(connected.getOutputStream()).use { dos ->
                    DataInputStream(connected.getInputStream()).use { dis ->
                        val requestBytes = requestJsonString.toByteArray()
                        // The prefix is the count of encoded bytes, not characters, written as a
                        // big-endian int; toByteArray encodes as UTF-8.
                        dos.writeInt(requestBytes.size)
                        dos.write(requestBytes)
                        dos.flush()

                        logBx("向服务器写完了数据")

                        // 接收服务器端返回的数据
                        var isReading = true
                        while (isReading) {
                            logBx("read data")
                            // readUTF expects a two-byte length and modified UTF-8 bytes, which
                            // caps a reply at 65535 encoded bytes; end of stream raises
                            // EOFException and ends the exchange through the catch.
                            val response = dis.readUTF()
                            // the response carries the JWT token, so only its size is logged
                            logBx("response length ${response.length}")
                            if (response.isEmpty()) {
                                continue
                            }
                            // Malformed JSON throws here and ends the exchange, while valid
                            // non-object JSON such as an array skips the status checks and goes
                            // straight to decoding.
                            val root = JsonParser().parse(response)
                            if (root.isJsonObject) {
                                var statusObject: JsonObject? = null
                                // getAsJsonObject throws when status is present but not an object,
                                // and the empty catch then leaves statusObject null, so the reply
                                // is handled as having no error.
                                try {
                                    statusObject = root.asJsonObject.getAsJsonObject("status")
                                } catch (e: Exception) {
                                }
                                val refreshToken = root.asJsonObject["token"]?.asString
                                logBx("statusObject $statusObject   refreshToken ${refreshToken != null}")
                                // Only an error_code inside status counts as an error; a status
                                // object without one falls through to the token and success
                                // handling.
                                if (statusObject?.get("error_code") != null) {
                                    val errorCode = statusObject.get("error_code").asString
                                    val message = statusObject.get("message")?.asString
                                    if (errorCode == "AUTH_0011") { //错误码为认证已经过期时 刷新token
                                        // The flag marks the next token-bearing reply as the
                                        // refresh answer instead of the final result.
                                        refreshTokenFlag = true
                                        logBx("token过期 ->>>>>>>>>>>")

                                        // linkedMapOf keeps insertion order, so the JSON fields
                                        // are written in this order, with values read at the
                                        // moment of expiry.
                                        val requestRefreshToken = linkedMapOf(
                                            "cmd" to "actxgetRefreshUserToken",
                                            "url" to BleBloodGluDataUtil.gluModel.remoteServiceUrl,
                                            "applicationid" to BleBloodGluDataUtil.gluModel.applicationId,
                                            "key" to BleBloodGluDataUtil.gluModel.authKey,
                                            "secret" to BleBloodGluDataUtil.gluModel.authKeySecret,
                                            "userID" to LocalSave.getGluUserId()
                                        )

                                        // The map is serialized twice with the same inputs, so the
                                        // length prefix matches the bytes written next.
                                        dos.writeInt(
                                            Gson().toJson(
                                                requestRefreshToken,
                                                StringObjectMapTypeToken().type
                                            ).toByteArray().size
                                        )
                                        dos.write(
                                            Gson().toJson(
                                                requestRefreshToken,
                                                StringObjectMapTypeToken().type
                                            ).toByteArray()
                                        )
                                        dos.flush()
                                        // The connection stays open and the loop waits for the
                                        // refresh reply.
                                        continue
                                    } else {
                                        // The catch below logs this and cancels the caller with
                                        // it, using message when present and the bare code
                                        // otherwise.
                                        throw IllegalArgumentException(message ?: errorCode)
                                    }
                                } else {
                                    // Without the flag, a token in a reply is treated as part of
                                    // the final result.
                                    if (refreshToken != null && refreshTokenFlag) {
                                        logBx(">>>>>>>>>>>refreshToken")
                                        LocalSave.setGluToken(refreshToken)
                                        refreshTokenFlag = false
                                        // The new token replaces jwtusertoken in the stored
                                        // request, so this resend and any later send on this
                                        // instance carry it; when the request is not a JSON
                                        // object, nothing is resent and the loop reads the next
                                        // reply.
                                        val jsonRoot =  JsonParser().parse(requestJsonString)
                                        if (jsonRoot.isJsonObject) {
                                            jsonRoot.asJsonObject.remove("jwtusertoken")
                                            jsonRoot.asJsonObject.addProperty("jwtusertoken", refreshToken)
                                            requestJsonString = Gson().toJson(jsonRoot.asJsonObject,object : TypeToken<JsonObject>() {}.type)
                                            logBx("刷新token重新请求")
                                            val retryBytes = requestJsonString.toByteArray()
                                            dos.writeInt(retryBytes.size)
                                            dos.write(retryBytes)
                                            dos.flush()
                                        }
                                        continue
                                    }
                                    // The whole reply is decoded, not only token; resume completes
                                    // the suspended send, and clearing isReading ends the loop.
                                    continuation.resume(
                                        Gson().fromJson(
                                            response,
                                            object : TypeToken<GetActxaJWTToken>() {}.type
                                        )
                                    )
                                    isReading = false
                                }
                            } else {
                                continuation.resume(
                                    Gson().fromJson(
                                        response,
                                        object : TypeToken<GetActxaJWTToken>() {}.type
                                    )
                                )
                                isReading = false
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            logBx("socket error $e")
            // This fails the suspended send with e as the cause instead of resuming it with a
            // value.
            continuation.cancel(e)
        } finally {
            logBx("close socket")
            socket?.close()
        }
    }
}
