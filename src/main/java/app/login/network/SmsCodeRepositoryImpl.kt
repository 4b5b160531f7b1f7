/*
 * Starts account requests (SMS codes, image captcha, captcha check and registration) and keeps the
 * Disposable that NetworkHelper returns for each kind. Every method sends its request through
 * NetworkClient's api service and wraps the caller's ResultCallback in a callback that interprets
 * the response. Only the captcha fetch and the captcha check dispose of their previous request
 * before starting a new one, so only the newest of those can deliver a result. The other fields
 * are simply overwritten, and sendSmsCode2 and getUserInfo share smsCodeDisposable.
 */
package app.login.network

import com.selbedex.crabapple.login.model.RegisterRequest
import com.selbedex.crabapple.network.NetworkClient
import com.selbedex.crabapple.network.NetworkHelper
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody

class SmsCodeRepositoryImpl : AccountApi {

    private var smsCodeDisposable: Disposable? = null
    private var mathCodeDisposable: Disposable? = null
    private var verifyCodeDisposable: Disposable? = null
    private var registerDisposable: Disposable? = null
    private var phoneLoginCodeDisposable: Disposable? = null

    override fun sendSmsCode2(scene: Long, callback: ResultCallback<Any>, phone: String) {
        smsCodeDisposable = NetworkHelper.executeRequest(
            observable = NetworkClient.getApiService().sendSmsCode(phone, scene),
            callback = SendSmsCodeNullCallback(callback)
        )
    }

    override fun getUserInfo(callback: ResultCallback<Any>, phone: String) {
        smsCodeDisposable = NetworkHelper.executeRequest(
            observable = NetworkClient.getApiService().sendPhoneLoginSmsCode(phone),
            callback = SendSmsCodeResponseCallback(callback)
        )
    }

    override fun refreshToken(callback: ResultCallback<Any>, phone: String) {
        phoneLoginCodeDisposable = NetworkHelper.executeRequest(
            observable = NetworkClient.getApiService().sendPhoneLoginSmsCode(phone),
            callback = SendSmsCodeCallback(callback)
        )
    }

    override fun checkSmsCode(
        scene: Long,
        callback: ResultCallback<Any>,
        code: String
    ) {
        // Disposing first means an earlier, slower check cannot report after a newer one.
        verifyCodeDisposable?.dispose()
        verifyCodeDisposable = NetworkHelper.executeRequest(
            observable = NetworkClient.getApiService().verifyMathCode(scene, code),
            callback = BooleanCallback(callback)
        )
    }

    override fun fetchCaptcha(scene: Long, callback: ResultCallback<ByteArray>) {
        mathCodeDisposable?.dispose()
        // The captcha arrives as raw bytes, so this uses executeByteRequest and a ResponseBody
        // callback instead of a parsed model.
        mathCodeDisposable = NetworkHelper.executeByteRequest(
            observable = NetworkClient.getApiService().getMathCode(scene),
            callback = ImageCaptchaCallback(callback)
        )
    }

    override fun registerAccount(
        scene: Long,
        phone: String,
        password: String,
        smsCode: String,
        inviteCode: String,
        callback: ResultCallback<Any>
    ) {
        // RegisterRequest takes its fields by position, so this argument order must match its
        // constructor.
        registerDisposable = NetworkHelper.executeRequest(
            observable = NetworkClient.getApiService().register(
                RegisterRequest(
                    scene,
                    phone,
                    password,
                    smsCode,
                    inviteCode
                )
            ),
            callback = RegisterCallback(callback)
        )
    }

    private class ImageCaptchaCallback(
        private val callback: ResultCallback<ByteArray>
    ) : NetworkHelper.NetworkCallback<ResponseBody> {
        override fun onFailure(
            errorMsg: String,
            errorCode: Int,
            handled: Boolean
        ) {
            // The handled flag is ignored, so every failure reaches the caller with its code and
            // message.
            callback.onError(errorCode, errorMsg)
        }

        override fun onSuccess(result: ResponseBody) {
            // The cast sits outside the try, so only failures from bytes() become "解析" errors.
            val body = result as ResponseBody?
            try {
                // bytes() reads the whole body into memory and consumes it. A null body falls
                // through to the "获取" error with code -1.
                val bytes = body?.bytes()
                bytes?.let {
                    // onSuccess runs inside the try, so an exception thrown by the caller's
                    // handler is also reported back as a parse error.
                    callback.onSuccess(it)
                } ?: callback.onError(-1, "获取图形验证码失败")
            } catch (e: Exception) {
                callback.onError(-1, "解析图形验证码失败: ${e.message}")
            }
        }
    }
}
