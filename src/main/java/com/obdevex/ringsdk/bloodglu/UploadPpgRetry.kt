/*
 * Sends one JSON request to the glucose service over a raw TCP socket and returns the reply parsed
 * as UploadPPG. Each outgoing message is framed as a 4-byte length followed by UTF-8 bytes, and
 * replies are read in a loop with readUTF. If a reply carries error code AUTH_0011, a
 * refresh-token request goes out on the same socket and a flag is set. The next reply holding a
 * token then has that token stored and written into the original request, which is sent again. The
 * whole exchange is bounded by a 10-second timeout, and the socket is closed on cancellation, on
 * error and when the block ends.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.bean.UploadPPG
import com.obdevex.ringsdk.ext.logBx
import com.google.gson.Gson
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

suspend fun uploadPpgRetry(jsonStr: String): UploadPPG {
    // If the port text is not a number, toInt throws here, before any socket is opened.
    val serviceUrl = BleBloodGluDataUtil.gluModel.serviceUrl
    val servicePort = BleBloodGluDataUtil.gluModel.servicePort.toInt()
    // Shadowed as a var so a token refresh can rewrite the request that is sent again.
    var jsonStr = jsonStr
    // Shared across loop iterations: set when a token-expiry error is seen, cleared once the new
    // token is used.
    var refreshTokenFlag = false
    // The timeout is 10000 ms; on timeout this returns null, and the null becomes the IOException
    // at the end.
    return withTimeoutOrNull(10000) {
        suspendCancellableCoroutine<UploadPPG> { continuation ->
            var socket: Socket? = null
            try {
                socket = Socket(serviceUrl, servicePort)
                // Closing the socket on cancellation makes a blocked read or write fail, so the
                // timeout can end the blocking I/O inside this block.
                continuation.invokeOnCancellation { socket?.close() }
                // A read that waits more than 10000 ms without data throws SocketTimeoutException,
                // which the catch below handles.
                socket!!.soTimeout = 10000
                socket!!.keepAlive = true
                logBx("socket connect success")
                socket!!.use {
                    DataOutputStream(it.getOutputStream()).use { dos ->
                        DataInputStream(it.getInputStream()).use { dis ->
                            // 第一步，先发送数据的长度给服务器进行解析
                            val requestBytes = jsonStr.toByteArray(Charsets.UTF_8)
                            // The frame is the byte count as a big-endian int, then the bytes. For
                            // example, "{}" goes out as 00 00 00 02 followed by 2 bytes.
                            dos.writeInt(requestBytes.size)
                            // 第二步，发送数据
                            dos.write(requestBytes)
                            dos.flush()
                            logBx("向服务器写完了数据")
                            // 收到最终结果后停止读取
                            var isReading = true
                            // The loop ends only when the continuation is resumed or an exception
                            // escapes to the catch.
                            while (isReading) {
                                logBx("read data")
                                // readUTF expects a 2-byte length prefix and modified UTF-8, so a
                                // single reply can be at most 65535 bytes.
                                val response = dis.readUTF()
                                logBx("response length ${response.length}")
                                // An empty reply is skipped and the loop reads again.
                                if (response.isNotEmpty()) {
                                    val jsonElement = JsonParser().parse(response)
                                    // A reply that is not a JSON object is handed to Gson as the
                                    // final result; if parsing fails, the exception reaches the
                                    // catch.
                                    if (!jsonElement.isJsonObject) {
                                        //非对象 导致下一个获取会崩溃
                                        val uploadPPG = Gson().fromJson<UploadPPG>(
                                            response,
                                            object : TypeToken<UploadPPG>() {}.type
                                        )
                                        continuation.resume(uploadPPG)
                                        isReading = false
                                    } else {
                                        // If "status" is present but is not an object, the cast
                                        // throws and the reply is treated as having no status.
                                        val statusObject = try {
                                            jsonElement.asJsonObject.getAsJsonObject("status")
                                        } catch (e: Exception) {
                                            null
                                        }
                                        val refreshToken = jsonElement.asJsonObject["token"]?.asString
                                        // The token value is masked in the log.
                                        logBx("statusObject $statusObject   refreshToken ${if (refreshToken != null) "***" else null}")
                                        if (statusObject != null &&
                                            statusObject.get("error_code") != null
                                        ) {
                                            val errorCode =
                                                statusObject.get("error_code").asString
                                            val message: String? =
                                                statusObject.get("message")?.asString
                                            // Only this code starts a refresh. The flag makes a
                                            // later reply's token count as the refreshed one.
                                            if (errorCode == "AUTH_0011") {
                                                refreshTokenFlag = true
                                                logBx("token过期 ->>>>>>>>>>>")
                                                //token过期，能去重新请求
                                                val refreshMap = linkedMapOf(
                                                    "cmd" to "actxgetRefreshUserToken",
                                                    "url" to BleBloodGluDataUtil.gluModel.remoteServiceUrl,
                                                    "applicationid" to BleBloodGluDataUtil.gluModel.applicationId,
                                                    "key" to BleBloodGluDataUtil.gluModel.authKey,
                                                    "secret" to BleBloodGluDataUtil.gluModel.authKeySecret,
                                                    "userID" to LocalSave.getGluUserId()
                                                )
                                                // 发送 JSON 消息给服务器
                                                dos.writeInt(
                                                    Gson().toJson(
                                                        refreshMap,
                                                        object : TypeToken<Map<String, Any?>>() {}.type
                                                    ).toByteArray(Charsets.UTF_8).size
                                                )
                                                // This serialises the same map with the same type
                                                // again, so the bytes match the length written just
                                                // before.
                                                dos.write(
                                                    Gson().toJson(
                                                        refreshMap,
                                                        object : TypeToken<Map<String, Any?>>() {}.type
                                                    ).toByteArray(Charsets.UTF_8)
                                                )
                                                dos.flush()
                                            } else {
                                                // Any other error code ends the exchange. The
                                                // exception is caught below and passed to
                                                // continuation.cancel, with the message preferred
                                                // over the code.
                                                throw IllegalArgumentException(message ?: errorCode)
                                            }
                                        } else if (refreshToken != null && refreshTokenFlag) {
                                            // A token that arrives while no refresh is pending is
                                            // not handled here; it falls to the last branch and is
                                            // returned as the result.
                                            logBx(">>>>>>>>>>>refreshToken")
                                            // The refreshed token is saved so later requests can
                                            // read it.
                                            LocalSave.setGluToken(refreshToken)
                                            //刷新token 重新写入请求
                                            refreshTokenFlag = false
                                            // If the original request is not a JSON object,
                                            // nothing is sent again and the loop keeps waiting for
                                            // a reply.
                                            val jsonObjectIn = JsonParser().parse(jsonStr)
                                            if (jsonObjectIn.isJsonObject) {
                                                jsonObjectIn.asJsonObject.remove("jwtusertoken")
                                                jsonObjectIn.asJsonObject.addProperty(
                                                    "jwtusertoken",
                                                    refreshToken
                                                )
                                                // The rewritten request is stored back in jsonStr,
                                                // so a second expiry during the same exchange is
                                                // retried with the newest token.
                                                jsonStr = Gson().toJson(
                                                    jsonObjectIn.asJsonObject,
                                                    object : TypeToken<JsonObject>() {}.type
                                                )
                                                logBx("刷新token重新请求")
                                                val retryBytes = jsonStr.toByteArray(Charsets.UTF_8)
                                                // The retry uses the same length-then-bytes framing
                                                // as the first send.
                                                dos.writeInt(retryBytes.size)
                                                dos.write(retryBytes)
                                                dos.flush()
                                            }
                                        } else {
                                            // A reply with no error status and no expected refresh
                                            // is parsed as the final result.
                                            val uploadPPG = Gson().fromJson<UploadPPG>(
                                                response,
                                                object : TypeToken<UploadPPG>() {}.type
                                            )
                                            continuation.resume(uploadPPG)
                                            isReading = false
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // This catches connect failures, read timeouts, closing on cancellation, JSON
                // parse errors and the error code thrown above.
                logBx("socket error $e")
                continuation.cancel(e)
            } finally {
                logBx("close socket")
                // The use block may already have closed the socket; closing it a second time does
                // nothing.
                socket?.close()
            }
        }
    } ?: throw IOException("Socket request timeout")
}
