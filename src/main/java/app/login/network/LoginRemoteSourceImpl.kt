/*
 * Turns login and registration calls into remote requests against UserApiService. Each method
 * packs its arguments, gets the service from NetworkClient, and passes the resulting observable to
 * NetworkHelper.executeRequest with a wrapper around the caller's ResultCallback. The wrapper type
 * decides how the response is read: password login and registration both hit oneKeyLogin but use
 * different wrappers. Results arrive only through the callbacks, and no method keeps a handle to
 * its request.
 */
package app.login.network

import app.ui.AesHexCipher
import com.selbedex.crabapple.api.UserApiService
import com.selbedex.crabapple.login.model.TokenResponse
import com.selbedex.crabapple.network.NetworkClient
import com.selbedex.crabapple.network.NetworkHelper
import com.google.gson.Gson

class LoginRemoteSourceImpl : LoginRegisterApi {

    override fun loginWithPassword(
        code: String,
        appId: String,
        type: String,
        callback: ResultCallback<TokenResponse>
    ) {
        // The keys are the field names oneKeyLogin receives; register sends these same three plus
        // phone.
        val params: Map<String, String> = mapOf(
            "code" to code,
            "appId" to appId,
            "type" to type
        )
        NetworkClient.getService(serviceClass = UserApiService::class.java)
            .oneKeyLogin(params)
            .let { source ->
                NetworkHelper.executeRequest(
                    observable = source,
                    callback = PasswordLoginCallback(callback)
                )
            }
    }

    override fun loginWithCaptcha(
        code: String,
        appId: String,
        type: String,
        ticket: String,
        phone: String,
        callback: ResultCallback<LoginResult>
    ) {
        // These are the password-login fields plus ticket and phone. They go to wxAuth and are
        // read through LoginResultCallback, so the caller gets a LoginResult rather than a
        // TokenResponse.
        val params: Map<String, String> = mapOf(
            "code" to code,
            "appId" to appId,
            "type" to type,
            "ticket" to ticket,
            "phone" to phone
        )
        NetworkClient.getService(serviceClass = UserApiService::class.java)
            .wxAuth(params)
            .let { source ->
                NetworkHelper.executeRequest(
                    observable = source,
                    callback = LoginResultCallback(callback)
                )
            }
    }

    override fun loginWithSms(
        callback: ResultCallback<TokenResponse>,
        account: String,
        password: String
    ) {
        try {
            // The password is hex-encoded through AesHexCipher before sending, while the account
            // goes as given.
            val encryptedPassword = AesHexCipher.toHex(password)
            val tokenResponseObservable = NetworkClient.getService(serviceClass = UserApiService::class.java)
                .login(account, encryptedPassword)
            NetworkHelper.executeRequest(
                observable = tokenResponseObservable,
                callback = LoginTokenCallback(callback)
            )
        } catch (e: Exception) {
            // Any exception from encryption, or from building and starting the request, lands here
            // and is reported with code -1 instead of propagating.
            callback.onError(-1, "密码加密失败: ${e.message}")
        }
    }

    override fun register(
        code: String,
        appId: String,
        type: String,
        phone: String,
        callback: ResultCallback<TokenResponse>
    ) {
        val params: Map<String, String> = mapOf(
            "code" to code,
            "appId" to appId,
            "type" to type,
            "phone" to phone
        )
        NetworkClient.getService(serviceClass = UserApiService::class.java)
            .oneKeyLogin(params)
            .let { source ->
                NetworkHelper.executeRequest(
                    observable = source,
                    callback = RegisterTokenCallback(callback)
                )
            }
    }

    companion object {
        private val gson = Gson()
    }
}
