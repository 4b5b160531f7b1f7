/*
 * Sends one length-prefixed JSON request over a TCP socket, then reads UTF responses until one
 * counts as final. invokeSuspend writes the request through writeRequest and loops. A status
 * object with an error code either sends a token-refresh command on the same connection or raises
 * IllegalArgumentException. A token reply while refreshTokenFlag is set is saved through
 * LocalSave, put into requestJson and sent again. Any other non-empty response is returned.
 * requestJson and refreshTokenFlag change during the loop and keep their new values on the
 * instance after the call.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.ext.logBx
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.net.Socket

/**
 * description := 重试网络请求
 */
 class RetryQuestSocketRequest(
        private val server: String,
        private val port: Int,
        requestJsonString: String,
        private var refreshTokenFlag: Boolean) {
    /**
     * Starts as the caller's string and is replaced after a token refresh, so the resend carries
     * the new token.
     */
    private var requestJson: String = requestJsonString

    /**
     * Frame is a 4-byte big-endian length of the UTF-8 bytes, then the bytes; for "{}" that is
     * writeInt(2) plus two bytes. The flush pushes the whole frame out before the loop blocks on a
     * read.
     */
    @Throws(IOException::class)
    private fun writeRequest(stream: DataOutputStream, json: String) {
        val bytes = json.toByteArray(Charsets.UTF_8)
        stream.writeInt(bytes.size)
        stream.write(bytes)
        stream.flush()
    }

    /**
     * Returns the first final response and throws on socket failures or server error codes.
     */
    fun invokeSuspend(): String? {
        var socket: Socket? = null
        try {
            socket = Socket(server, port).apply {
                // Each read blocks at most 10000 ms before throwing SocketTimeoutException, which
                // reaches the catch below.
                soTimeout = 10000
                keepAlive = true
            }
            logBx("socket connect success")
            // use closes the socket, and finally closes it again; closing an already closed Socket
            // has no effect.
            socket.use {
                val outStream = DataOutputStream(socket.getOutputStream())
                val inStream = DataInputStream(socket.getInputStream())
                outStream.use {
                    inStream.use {
                        writeRequest(outStream, requestJson)
                        logBx("向服务器写完了数据")
                        while (true) {
                            logBx("read data")
                            // readUTF expects a 2-byte unsigned length followed by modified UTF-8
                            // bytes.
                            val response = inStream.readUTF()
                            logBx("response length ${response.length}")
                            // An empty response is skipped and the loop reads again.
                            if (response.isNotEmpty()) {
                                val responseJson = JsonParser().parse(response)
                                if (responseJson.isJsonObject) {
                                    // getAsJsonObject throws when "status" is not an object, and
                                    // that case counts as having no status.
                                    val statusObject = try {
                                        responseJson.asJsonObject.getAsJsonObject("status")
                                    } catch (e: Exception) {
                                        null
                                    }
                                    val refreshToken =
                                            responseJson.asJsonObject["token"]?.asString
                                    logBx("statusObject $statusObject   refreshToken ${if (refreshToken != null) "***" else null}")
                                    // The error branch is checked first, so a reply with both an
                                    // error_code and a token is handled as an error.
                                    if (statusObject?.get("error_code") != null) {
                                        val errorCode = statusObject["error_code"].asString
                                        val message = statusObject["message"]?.asString
                                        // AUTH_0011: the token has expired, ask the server for a new one
                                        if ("AUTH_0011" == errorCode) {
                                            // Setting the flag lets the later token reply count as
                                            // the refreshed token. A token that arrives without an
                                            // earlier expiry falls through to the return below.
                                            refreshTokenFlag = true
                                            logBx("token过期 ->>>>>>>>>>>")
                                            // linkedMapOf keeps the fields in insertion order when
                                            // serialized.
                                            val refreshTokenMapMessage = linkedMapOf(
                                                    "cmd" to "actxgetRefreshUserToken",
                                                    "url" to BleBloodGluDataUtil.gluModel.remoteServiceUrl,
                                                    "applicationid" to BleBloodGluDataUtil.gluModel.applicationId,
                                                    "key" to BleBloodGluDataUtil.gluModel.authKey,
                                                    "secret" to BleBloodGluDataUtil.gluModel.authKeySecret,
                                                    "userID" to LocalSave.getGluUserId()
                                            )
                                            val sendRequestString = Gson().toJson(refreshTokenMapMessage, object : TypeToken<HashMap<String, String>>() {}.type)
                                            outStream.writeInt(sendRequestString.toByteArray(Charsets.UTF_8).size)
                                            val jsonString = Gson().toJson(refreshTokenMapMessage, object : TypeToken<HashMap<Any, Any>>() {}.type)
                                            val out = jsonString.toByteArray(Charsets.UTF_8)
                                            outStream.write(out)
                                            outStream.flush()
                                            // Skips to the next read; the reply to the refresh
                                            // command is read on this same connection.
                                            continue
                                        }
                                        // Uses the message when there is one, otherwise the code;
                                        // a reply with only error_code "X" gives the exception
                                        // text "X".
                                        throw IllegalArgumentException(message ?: errorCode)
                                    } else if (refreshToken != null && refreshTokenFlag) {
                                        // a refreshed token arrived: store it and resend the original request with it
                                        logBx(">>>>>>>>>>>refreshToken")
                                        // Clearing the flag makes a second token reply be returned
                                        // rather than trigger another resend.
                                        LocalSave.setGluToken(refreshToken)
                                        refreshTokenFlag = false
                                        val jsonObject = JsonParser().parse(requestJson)
                                        if (jsonObject.isJsonObject) {
                                            // Removing the key and adding it again replaces the
                                            // token value. If requestJson is not an object,
                                            // nothing is resent and the loop waits for the next
                                            // response.
                                            jsonObject.asJsonObject.remove("jwtusertoken")
                                            jsonObject.asJsonObject.addProperty("jwtusertoken", refreshToken)
                                            requestJson = Gson().toJson(jsonObject.asJsonObject, object : TypeToken<JsonObject>() {}.type)
                                            logBx("刷新token重新请求")
                                            writeRequest(outStream, requestJson)
                                        }
                                    } else {
                                        // With no error code and no pending refresh, the raw
                                        // string is returned, including one that carries a token.
                                        return response
                                    }
                                } else {
                                    // A JSON array or primitive is returned as it is; malformed
                                    // text throws while parsing and reaches the catch.
                                    return response
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            logBx("socket error $e")
            // The exception is logged and rethrown unchanged, so callers see its original type.
            throw e
        } finally {
            logBx("close socket")
            socket?.close()
        }
        return null
    }

}
