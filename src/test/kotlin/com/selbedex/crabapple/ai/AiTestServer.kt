package com.selbedex.crabapple.ai

import android.content.Intent
import android.os.Looper
import app.login.network.ResultCallback
import com.google.gson.JsonParser
import com.selbedex.crabapple.network.NetworkClient
import com.selbedex.crabapple.mine.model.UserInfo
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowStatFs
import server.AppServer
import java.time.Duration
import user.session.UserSession

/** The server stand-in the AI tests talk to, and a user signed in on it as the login screens do. */
object AiTestServer {
    /** Started on first use; it sets the setting the app's base URL comes from (read again here, as an earlier test class may have read it). */
    val server: AppServer by lazy { AppServer.startForApp().also { NetworkClient.baseUrl = it.baseUrl() } }

    /**
     * Phone + SMS code login on this server (the AI tests' one unless named), which the app is pointed at (another test
     * class may have pointed it at its own); stores the token and the user as the app does. Returns the user's id.
     */
    fun signIn(phone: String, server: AppServer = this.server): Int {
        val base = server.baseUrl()
        NetworkClient.baseUrl = base
        val http = OkHttpClient()
        http.newCall(Request.Builder().url(base + "marketing-aiot/api/v1/sms/code/login/send?phone=$phone").build()).execute().close()
        val login = """{"type":"3","phone":"$phone","code":"${server.smsCode(phone)}"}"""
        val reply = http.newCall(Request.Builder().url(base + "auth/oauth/expand/auth")
            .post(login.toRequestBody("application/json".toMediaType())).build()).execute().body!!.string()
        val data = JsonParser.parseString(reply).asJsonObject["data"].asJsonObject
        UserSession.setToken(data["access_token"].asString)
        UserSession.setUserInfo(UserInfo(data["user_id"].asInt, phone, null, 0, 0, false))
        UserSession.markLoggedIn()
        return data["user_id"].asInt
    }

    /** Hands the call a callback, runs the main looper until it answers, and returns its result (an error fails the test). */
    fun <T> result(seconds: Long = 10, call: (ResultCallback<T>) -> Unit): T {
        var value: T? = null
        var error: String? = null
        call(object : ResultCallback<T> {
            override fun onSuccess(result: T) { value = result }
            override fun onError(errorCode: Int, errorMessage: String) { error = errorMessage }
        })
        await(seconds) { value != null || error != null }
        return value ?: throw AssertionError(error)
    }

    /**
     * The microphone as Robolectric's audio record gives it (silence), read at the pace of real
     * recording: 16 kHz, 16-bit mono, so a read of n bytes takes n / 32 ms.
     */
    fun realTimeMicrophone() {
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                Thread.sleep(sizeInBytes / 32L)
                return sizeInBytes
            }
        })
    }

    /** Robolectric's storage reports no free space; a phone's has room for the recordings the app downloads. */
    fun storageWithRoom() {
        ShadowStatFs.registerStats("/", 1 shl 20, 1 shl 19, 1 shl 19)
    }

    /** The intent of the screen the app started last (TheRouter holds a route back until its route map is loaded in the background). */
    fun started(): Intent {
        var intent: Intent? = null
        await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.also { intent = it } != null }
        return intent!!
    }

    /**
     * Runs the main looper until the condition holds: the server answers on other threads, and the
     * looper's clock moves on with real time so delayed posts run when due.
     */
    fun await(seconds: Long = 10, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000
        var last = System.currentTimeMillis()
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting" }
            Thread.sleep(20)
            val now = System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last))
            last = now
        }
    }
}
