/*
 * Sends one length-prefixed JSON request over a plain TCP socket and reads replies until one can
 * be turned into a UserUpdate, which is returned. Empty replies are skipped. An error reply with
 * code AUTH_0011 sends a token-refresh command built from BleBloodGluDataUtil.gluModel and
 * LocalSave; the next reply that carries a token is saved and used to resend the request. The
 * local vars refreshToken and requestJson carry this state between loop passes, and any other
 * error code or socket failure is thrown to the caller.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.bean.UserUpdate
import com.obdevex.ringsdk.ext.logBx
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.Socket

suspend fun CoroutineScope.updateUserSocketRequest(
    server: String,
    port: Int,
    requestJsonString: String,
    refreshTokenFlag: Boolean
): UserUpdate? {
    // The parameters are copied into vars because the loop rewrites both: requestJson gets the new
    // token, and refreshToken marks that a token reply is expected.
    var requestJson = requestJsonString
    var refreshToken = refreshTokenFlag
    var userUpdate: UserUpdate? = null
    var socket: Socket? = null
    // The opening write uses this snapshot, and only resends after a refresh use the rewritten
    // requestJson.
    val firstRequestJson = requestJson
    try {
        socket = Socket(server, port)
        // Each blocking read waits at most 10000 ms; a silent server then raises
        // SocketTimeoutException, which the catch below logs and rethrows.
        socket.soTimeout = 10000
        socket.keepAlive = true
        logBx("socket connect success")
        socket.use {
            val dos = DataOutputStream(it.getOutputStream())
            val dis = DataInputStream(it.getInputStream())
            dos.use {
                dis.use {
                    //向服务器写数据

                    val utf8Content: ByteArray = firstRequestJson.toByteArray()
                    // Request frame: a 4-byte big-endian length from writeInt, then the raw bytes,
                    // so a 20-byte payload goes out as 24 bytes.
                    dos.writeInt(utf8Content.size)
                    dos.write(utf8Content)
                    dos.flush()
                    logBx("向服务器写完了数据")
                    // 空响应时继续读取，直到拿到结果
                    var reading = true
                    while (reading) {
                        logBx("read data")
                        // readUTF expects a 2-byte length followed by modified UTF-8, so replies
                        // are framed differently from requests.
                        val response = dis.readUTF()
                        logBx("response length ${response.length}")
                        if (response.isNotEmpty()) {
                            val jsonElement = JsonParser().parse(response)
                            if (jsonElement.isJsonObject) {
                                // getAsJsonObject throws when "status" is not an object, and that
                                // case is treated the same as having no status.
                                val statusObject = try {
                                    jsonElement.asJsonObject.getAsJsonObject("status")
                                } catch (e: Exception) {
                                    null
                                }
                                val refreshTokenNew = jsonElement.asJsonObject.get("token")?.asString
                                // The token itself is masked as *** so it never reaches the log.
                                logBx("statusObject $statusObject   refreshToken ${if (refreshTokenNew != null) "***" else null}")
                                if (statusObject?.get("error_code") != null) {
                                    val error = statusObject["error_code"].asString
                                    val msg = statusObject["message"]?.asString
                                    // Only AUTH_0011 is recoverable; the loop stays open and waits
                                    // for the reply to the refresh command.
                                    if (error == "AUTH_0011") {
                                        //token过期
                                        refreshToken = true
                                        logBx("token过期 ->>>>>>>>>>>")
                                        //token过期，需要刷新token并重新发送数据
                                        val authUrl = BleBloodGluDataUtil.gluModel.remoteServiceUrl
                                        val authId = BleBloodGluDataUtil.gluModel.applicationId
                                        val key = BleBloodGluDataUtil.gluModel.authKey
                                        val secret = BleBloodGluDataUtil.gluModel.authKeySecret
                                        val map = linkedMapOf<String, Any?>()
                                        map["cmd"] = "actxgetRefreshUserToken"
                                        map["url"] = authUrl
                                        map["applicationid"] = authId
                                        map["key"] = key
                                        map["secret"] = secret
                                        map["userID"] = LocalSave.getGluUserId()

                                        val ankoMap = Gson().toJson(map, object : TypeToken<Map<String, Any>>() {}.type)
                                        // Same framing as the first request: the length of the
                                        // JSON bytes, then the bytes.
                                        dos.writeInt(ankoMap.toByteArray().size)
                                        val tokenUtf8Content: ByteArray = Gson().toJson(map, object : TypeToken<Map<String, Any>>() {}.type).toByteArray()
                                        dos.write(tokenUtf8Content)
                                        dos.flush()
                                    } else {
                                        // With no message field, the error code itself becomes the
                                        // exception text.
                                        val msgStr = msg ?: error
                                        throw IllegalArgumentException(msgStr)
                                    }
                                } else if (refreshTokenNew != null && refreshToken) {
                                    logBx(">>>>>>>>>>>refreshToken")
                                    LocalSave.setGluToken(refreshTokenNew)
                                    // Clearing the flag means a later token reply is parsed as the
                                    // final result instead of causing another resend.
                                    refreshToken = false
                                    //新的Token， 重新发送数据
                                    val requestJsonJsonElement = JsonParser().parse(requestJson)
                                    if (requestJsonJsonElement.isJsonObject) {
                                        // The old jwtusertoken is replaced with the fresh one, and
                                        // the whole request is serialized again before it is
                                        // resent.
                                        requestJsonJsonElement.asJsonObject.remove("jwtusertoken")
                                        requestJsonJsonElement.asJsonObject.addProperty("jwtusertoken", refreshTokenNew)
                                        requestJson = Gson().toJson(requestJsonJsonElement.asJsonObject, object : TypeToken<JsonObject>() {}.type)
                                        logBx("刷新token重新请求")
                                        //向服务器写数据
                                        val requestJsonUtf8Content: ByteArray = requestJson.toByteArray()
                                        dos.writeInt(requestJsonUtf8Content.size)
                                        dos.write(requestJsonUtf8Content)
                                        dos.flush()
                                    }
                                } else {
                                    userUpdate = Gson().fromJson<UserUpdate>(response, object : TypeToken<UserUpdate>() {}.type)
                                    // 不需要接收更多服务器
                                    reading = false
                                }
                            } else {
                                // A reply that parses as something other than a JSON object also
                                // ends the loop and is handed to Gson as a UserUpdate.
                                userUpdate = Gson().fromJson<UserUpdate>(response, object : TypeToken<UserUpdate>() {}.type)
                                reading = false
                            }
                        }
                    }
                }
            }
        }
    } catch (exception: Exception) {
        logBx("socket error $exception")
        // Rethrowing lets the caller see the failure, and the finally block still closes the
        // socket.
        throw exception
    } finally {
        logBx("close socket")
        // This also closes the socket when a failure happens before socket.use takes over, for
        // example while the timeout is being set.
        socket?.close()
    }
    return userUpdate

}
