package app.login.network

import com.selbedex.crabapple.login.model.RegisterRequest
import com.selbedex.crabapple.login.viewmodel.RegisterViewModel
import com.selbedex.crabapple.network.NetworkClient
import com.selbedex.crabapple.network.NetworkHelper
import ff.h0_2
import io.reactivex.rxjava3.disposables.Disposable

class SmsCodeRepositoryImpl : AccountApi {

    private var smsCodeDisposable: Disposable? = null
    private var mathCodeDisposable: Disposable? = null
    private var verifyCodeDisposable: Disposable? = null
    private var registerDisposable: Disposable? = null
    private var phoneLoginCodeDisposable: Disposable? = null

    override fun sendSmsCode2(scene: Long, callback: ResultCallback<Any>, phone: String) {
        smsCodeDisposable = NetworkHelper.executeRequest(
            source = NetworkClient.getApiService().sendSmsCode(phone, scene),
            callback = SendSmsCodeNullCallback(callback)
        )
    }

    override fun getUserInfo(callback: ResultCallback<Any>, phone: String) {
        // sendSmsCode2 and this method share smsCodeDisposable without disposing it first, so the
        // field keeps only the latest handle.
        smsCodeDisposable = NetworkHelper.executeRequest(
            source = NetworkClient.getApiService().sendPhoneLoginSmsCode(phone),
            callback = SendSmsCodeResponseCallback(callback)
        )
    }

    /**
     * This sends the same sendPhoneLoginSmsCode request as getUserInfo, but stores its handle
     * separately and uses a different callback.
     */
    override fun refreshToken(callback: ResultCallback<Any>, phone: String) {
        phoneLoginCodeDisposable = NetworkHelper.executeRequest(
            source = NetworkClient.getApiService().sendPhoneLoginSmsCode(phone),
            callback = SendSmsCodeCallback(callback)
        )
    }

    override fun checkSmsCode(
        scene: Long,
        callback: ResultCallback<Any>,
        code: String
    ) {
        // Disposing the earlier check first means a slower, older verification can no longer
        // report to its callback after a newer one starts.
        verifyCodeDisposable?.dispose()
        verifyCodeDisposable = NetworkHelper.executeRequest(
            source = NetworkClient.getApiService().verifyMathCode(scene, code),
            callback = BooleanCallback(callback)
        )
    }

    override fun fetchCaptcha(scene: Long, callback: ResultCallback<ByteArray>) {
        // A new captcha request cancels the pending one, so only the latest image is delivered.
        mathCodeDisposable?.dispose()
        mathCodeDisposable = NetworkHelper.executeByteRequest(
            source = NetworkClient.getApiService().getMathCode(scene),
            callback = ImageCaptchaCallback(callback)
        )
    }

    override fun registerAccount(
        scene: Long,
        phone: String,
        password: String,
        smsCode: String,
        inviteCode: String,
        callback: RegisterViewModel.RegisterListener
    ) {
        registerDisposable = NetworkHelper.executeRequest(
            source = NetworkClient.getApiService().register(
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
    ) : NetworkHelper.NetworkCallback {
        /**
         * The handled flag is ignored, so every failure is forwarded.
         */
        override fun onFailure(
            errorMsg: String,
            errorCode: Int,
            handled: Boolean
        ) {
            callback.onError(errorCode, errorMsg)
        }

        override fun onSuccess(result: Any?) {
            // The cast sits outside the try, so only failures from s() become "解析" errors.
            val body = result as h0_2?
            try {
                val bytes = body?.s()
                // A null result or null bytes reports -1 instead of success.
                bytes?.let {
                    callback.onSuccess(it)
                } ?: callback.onError(-1, "获取图形验证码失败")
            } catch (e: Exception) {
                callback.onError(-1, "解析图形验证码失败: ${e.message}")
            }
        }
    }
}
