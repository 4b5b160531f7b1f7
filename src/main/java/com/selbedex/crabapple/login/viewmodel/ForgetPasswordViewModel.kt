/*
 * Runs a two-step password reset by phone. Step one validates the number, sends an SMS code and
 * starts a 60-second resend countdown. Once the send count reaches its limit, a captcha check is
 * required before the next send. verifyCode sends the stored send time with the typed code and
 * stores the returned token. resetPassword then sends that token with the new password.
 * Button-enable flags are recomputed by forever-observers registered in init, and the flow expects
 * sendVerificationCode, then verifyCode, then resetPassword.
 */
package com.selbedex.crabapple.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.selbedex.crabapple.base.BaseViewModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.login.network.AccountApi
import app.login.network.ForgetPasswordApi
import app.login.network.ForgetPasswordRepository
import app.login.network.ResultCallback
import app.login.network.SmsCodeRepositoryImpl

import login.register.InputValidator
import login.register.SingleLiveEvent

import app.ui.ToastUtils

/**
 * Both repositories are constructor parameters with default implementations, so any other
 * ForgetPasswordApi or AccountApi can be passed in instead.
 */
class ForgetPasswordViewModel(
    private val forgetPasswordRepository: ForgetPasswordApi = ForgetPasswordRepository(),
    private val registerRepository: AccountApi = SmsCodeRepositoryImpl()
) : BaseViewModel() {

    // 倒计时协程
    private var countdownJob: Job? = null

    /** Whether the resend countdown is running. */
    val isTimerCounting: Boolean
        get() = countdownJob?.isActive == true

    // 基础 LiveData
    val phoneNumber = MutableLiveData<String>("")
    val verificationCode = MutableLiveData<String>("")
    val password = MutableLiveData<String>("")
    val confirmPassword = MutableLiveData<String>("")
    val verifyButtonText = MutableLiveData<String>("获取验证码")
    /**
     * Starts false and is recomputed from phone validity, countdown and isSmsSending by
     * updateGoStep2ButtonState, but the send and reset paths also write it directly, so the value
     * seen is whichever write ran last.
     */
    val isVerifyButtonEnabled = MutableLiveData<Boolean>(false)

    // 状态 LiveData
    val isVerifyCodeCorrect = MutableLiveData<Boolean>(false)
    /**
     * The observers registered in init are attached to the instance created here, so assigning a
     * new MutableLiveData to this var would leave them watching the old one.
     */
    var isLoading = MutableLiveData<Boolean>(false)
    val resetSuccess = MutableLiveData<Boolean>(false)
    /**
     * Every failing path (validation, expiry, network error, captcha) reports its message through
     * this event.
     */
    val errorMessage = SingleLiveEvent<String>()
    /**
     * Empty until verifyCode succeeds; resetPassword sends whatever is stored here, so calling it
     * before a successful verify sends an empty token.
     */
    val resetToken = MutableLiveData<String>("")

    // First form validation state
    val isGoStep2ButtonEnabled = MutableLiveData<Boolean>(false)

    // Second form validation state
    val isResetButtonEnabled = MutableLiveData<Boolean>(false)
    val resetButtonText = MutableLiveData<String>("确定")

    val isVerifyCodeVisible = MutableLiveData<Boolean>(true)
    val isPasswordVisible = MutableLiveData<Boolean>(true)
    val isConfirmPasswordVisible = MutableLiveData<Boolean>(true)
    /**
     * Holds the millisecond time of the last SMS send request, which is also passed to
     * sendSmsCode2 and verifySmsCode2 as the value binding the two calls; 0 means no usable code.
     */
    private val smsTimestamp = MutableLiveData<Long>(0)

    // ========================= 短信验证和图形验证码 LiveData =========================

    /** 是否需要图形验证码 */
    val needMathCode = MutableLiveData(false)

    /** 图形验证码图片 */
    val mathCodeImage = MutableLiveData<ByteArray?>()

    /** 图形验证码输入值 */
    val mathCode = MutableLiveData("")

    /** 图形验证码随机数 (用于绑定) */
    private val mathCodeRandomStr = MutableLiveData(0L)

    companion object {
        // After this many successful sends through sendVerificationCode, the next tap requests a
        // captcha instead of an SMS.
        private const val MAX_SMS_REQUEST_COUNT = 5
        // 15 × 60 × 1000 = 900000 ms, compared in verifyCode against the age of smsTimestamp.
        private const val VERIFICATION_CODE_EXPIRY_TIME = 15 * 60 * 1000L // 15分钟
    }


    // 短信发送次数计数器
    private var smsRequestCount = 0

    // 短信发送请求是否进行中
    private var isSmsSending = false

    /**
     * The observers are registered at construction; since every observed LiveData already holds an
     * initial value, each observer runs once immediately, giving both buttons a computed initial
     * state.
     */
    init {
        setupFirstFormObservers()
        setupSecondFormObservers()
    }

    /**
     * Starts the countdown operation using a coroutine.
     * Updates the button text and state based on the countdown progress.
     */
    // 协程计时器实现
    private fun startCountdownCoroutine() {
        // 取消之前的计时任务
        countdownJob?.cancel()
        // Launching in viewModelScope ties the countdown to this ViewModel's lifetime; the
        // previous job is cancelled first so two loops never write the button text at once.
        countdownJob = viewModelScope
            .launch {
                // Runs 60 ticks of one second, writing the text before each delay, so the button
                // shows 60 down to 1 and then the retry text; this job does not disable the button
                // itself, callers do that beforehand.
                var secondsRemaining = 60
                while (secondsRemaining > 0) {
                    verifyButtonText.value = "${secondsRemaining}秒后重新获取"
                    delay(1000L)
                    secondsRemaining--
                }
                verifyButtonText.value = "重新获取验证码"
                isVerifyButtonEnabled.value = true
            }
    }

    /**
     * 设置第一个表单（手机号/邮箱和验证码）的观察者
     * 用于实时验证表单输入并更新按钮状态
     */
    private fun setupFirstFormObservers() {
        // Any change to the number or code re-runs the step-one check, which also recomputes the
        // send button state.
        listOf(phoneNumber, verificationCode).forEach { liveData ->
            liveData.observeForever {
                updateGoStep2ButtonState()
            }
        }
        // Loading is observed too, so setting isLoading during verifyCode disables the next-step
        // button without any input change.
        isLoading.observeForever {
            updateGoStep2ButtonState()
        }
    }

    /**
     * 设置第二个表单（密码、确认密码）的观察者
     * 用于实时验证密码并更新按钮状态
     */
    private fun setupSecondFormObservers() {
        listOf(password, confirmPassword).forEach { liveData ->
            liveData.observeForever {
                updateResetButtonState()
            }
        }
        isLoading.observeForever {
            updateResetButtonState()
        }
    }

    /**
     * 发送验证码按钮点击时调用
     * 验证手机号后发送验证码；发送次数达到上限时改为获取图形验证码
     */
    fun sendVerificationCode() {
        val phone = phoneNumber.value ?: ""
        val validation = InputValidator.validatePhone(phone)
        // An invalid number stops here before the send counter or captcha logic is consulted.
        if (validation !is InputValidator.ValidationResult.Valid) {
            errorMessage.value = validation.message
            return
        }
        // With the counter at 5, the captcha image is fetched and the UI is expected to call
        // verifyMathCodeAndSendSms; no SMS is sent on this tap.
        if (smsRequestCount>=MAX_SMS_REQUEST_COUNT){
            //获取图形验证码
            needMathCode.value = true
            fetchMathCode()
            return
        }
        isVerifyButtonEnabled.value = false
        isSmsSending = true
        // The current time serves both as the request's random value and, via smsTimestamp, as the
        // start of the 15-minute validity window.
        val randomStr = System.currentTimeMillis()
        smsTimestamp.value = randomStr
        // 调用仓库方法
        registerRepository.sendSmsCode2(
            randomStr,
            object : ResultCallback<Any?> {
                // The counter only grows on success, so failed sends never push the user toward
                // the captcha.
                override fun onSuccess(data: Any?) {
                    // 发送验证码成功
                    //设置倒计时逻辑
                    smsRequestCount++
                    isSmsSending = false
                    ToastUtils.show2("验证码已发送，可能会有延后请耐心等等")
                    startCountdownCoroutine()
                }

                override fun onError(code: Int, errorMsg: String) {
                    isSmsSending = false
                    isVerifyButtonEnabled.value = true
                    errorMessage.value = errorMsg
                    resetSmsTimestamp()
                    // resetCountdown also zeros smsRequestCount and re-enables the button, so
                    // after any send error the count toward the captcha limit starts over.
                    resetCountdown()
                }
            }, phone
        )
    }

    /**
     * 更新第一个表单的“下一步”按钮状态
     * 条件：手机号有效、验证码有效
     */
    private fun updateGoStep2ButtonState() {
        val loading = isLoading.value ?: false
        val verifyCodeValidationResult = InputValidator.validateSmsCode(verificationCode.value ?: "")
        val phoneValidateResult = InputValidator.validatePhone(phoneNumber.value ?: "")
        val isPhoneValid =
            phoneValidateResult is InputValidator.ValidationResult.Valid
        val isCodeValid =
            verifyCodeValidationResult is InputValidator.ValidationResult.Valid
        // The send button is allowed only with a valid number, no active countdown and no send in
        // flight; countdown and isSmsSending are plain fields, so this is re-evaluated only when
        // number, code or loading change.
        isVerifyButtonEnabled.value = (
            phoneValidateResult is InputValidator.ValidationResult.Valid
                    && countdownJob?.isActive != true
                    && !isSmsSending
        )
        val enabled = isPhoneValid && isCodeValid
        // isLoading is read here and is also observed in setupFirstFormObservers.
        isGoStep2ButtonEnabled.value = enabled && !loading
    }

    /**
     * 更新第二个表单的“完成”按钮状态
     * 条件：密码有效、确认密码有效
     */
    private fun updateResetButtonState() {
        val loading = isLoading.value ?: false
        val passwordValidationResult = InputValidator.validatePassword(password.value ?: "")
        // Confirmation is checked against the current password, so editing either field re-runs
        // this through the observers.
        val confirmPasswordValidationResult = InputValidator.validatePasswordConfirmation(
            password.value ?: "", confirmPassword.value ?: ""
        )
        val isPasswordValid =
            passwordValidationResult is InputValidator.ValidationResult.Valid
        val isConfirmPasswordValid =
            confirmPasswordValidationResult is InputValidator.ValidationResult.Valid
        val enabled = isPasswordValid && isConfirmPasswordValid
        isResetButtonEnabled.value = enabled && !loading
    }

    /**
     * 校验第二个表单
     * 调用 InputValidator 验证密码和确认密码
     * @return Boolean - 输入是否有效
     */
    private fun validateForgetPasswordInfo(): Boolean {
        val passwordValidationResult = InputValidator.validatePassword(password.value ?: "")
        val confirmPasswordValidationResult = InputValidator.validatePasswordConfirmation(
            password.value ?: "", confirmPassword.value ?: ""
        )
        // Password errors are reported before confirmation errors; only the first failing message
        // is shown.
        if (passwordValidationResult !is InputValidator.ValidationResult.Valid) {
            errorMessage.value = passwordValidationResult.message
            return false
        } else if (confirmPasswordValidationResult !is InputValidator.ValidationResult.Valid) {
            errorMessage.value = confirmPasswordValidationResult.message
            return false
        }
        return true
    }

    /**
     * 校验第一个表单
     * 调用 InputValidator 验证手机号和验证码
     * @return Boolean - 输入是否有效
     */
    private fun validateInfo(): Boolean {
        val verifyCodeValidationResult = InputValidator.validateSmsCode(verificationCode.value ?: "")
        val phoneValidateResult = InputValidator.validatePhone(phoneNumber.value ?: "")
        // The phone error wins over the code error even though the code result is computed first.
        if (phoneValidateResult !is InputValidator.ValidationResult.Valid) {
            errorMessage.value = phoneValidateResult.message
            return false
        } else if (verifyCodeValidationResult !is InputValidator.ValidationResult.Valid) {
            errorMessage.value = verifyCodeValidationResult.message
            return false
        }
        return true
    }

    /**
     * 清除错误消息。
     */
    fun clearErrorMessage() {
        errorMessage.value = ""
    }

    /**
     * 重写 ViewModel 生命周期方法 onCleared
     * 在ViewModel销毁时取消倒计时任务
     */
    override fun onCleared() {
        super.onCleared()
        countdownJob?.cancel()
    }

    /**
     * 重置所有输入字段、验证状态和倒计时
     * 用于在用户离开页面或需要重新开始时清理数据
     */
    fun resetAll() {
        phoneNumber.value = ""
        verificationCode.value = ""
        password.value = ""
        confirmPassword.value = ""
        // resetCountdown leaves the send button enabled and the count at zero before the other
        // fields are cleared.
        resetCountdown()
        resetSmsTimestamp()

        resetToken.value = ""
        errorMessage.value = ""
        isLoading.value = false
        resetSuccess.value = false
        isVerifyCodeCorrect.value = false
        resetButtonText.value = "确定"
        // 清理短信和图形验证码状态
        needMathCode.value = false
        mathCode.value = ""
        mathCodeImage.value = null
        smsRequestCount = 0

    }

    /**
     * 停止倒计时并重置UI状态
     * 重置验证码按钮文本、按钮状态和短信发送次数
     */
    fun resetCountdown() {
        // Besides stopping the timer, this zeros smsRequestCount, so any caller also resets the
        // captcha threshold.
        countdownJob?.cancel()
        verifyButtonText.value = "获取验证码"
        isVerifyButtonEnabled.value = true
        smsRequestCount = 0
    }


    /**
     * 重置密码的核心逻辑
     * 验证表单数据后，调用仓库方法重置用户密码
     */
    fun resetPassword() {
        // 验证密码和确认密码
        if (!validateForgetPasswordInfo()) return
        // Setting loading disables the reset button through the observer registered in
        // setupSecondFormObservers.
        isLoading.value = true
        resetButtonText.value = "重置中..."
        // 调用仓库方法重置密码
        forgetPasswordRepository.resetPassword2(
            resetToken.value ?: "",
            password.value ?: "",
            confirmPassword.value ?: "",
            object : ResultCallback<Any?> {
                // Loading and the "resetting" text are left as set on success, so the reset button
                // stays disabled afterwards.
                override fun onSuccess(data: Any?) {
                    // 重置密码成功
                    resetSuccess.value = true
                }

                override fun onError(code: Int, errorMsg: String) {
                    isLoading.value = false
                    errorMessage.value = errorMsg
                    resetSuccess.value = false
                    resetButtonText.value = "确定"
                }
            }
        )
    }

    /**
     * 验证验证码的核心逻辑
     * 验证用户输入的验证码是否正确
     */
    fun verifyCode() {
        // 验证手机号和验证码
        if (!validateInfo()) return

        val randomString = smsTimestamp.value
        // 0 means no send happened, the send failed, or a previous verify already consumed the
        // code.
        if (randomString == null || randomString == 0L) {
            errorMessage.value = "验证码已经失效"
            return
        }
        val expireTime = System.currentTimeMillis()

        // Example: a code sent at time T and verified at T + 960000 ms is 60000 ms past the 900000
        // ms limit, so it is rejected and the user must request a new one.
        if (expireTime - randomString > VERIFICATION_CODE_EXPIRY_TIME) {
            errorMessage.value = "验证码已过期，请重新获取"
            resetSmsTimestamp()
            resetCountdown()
            isVerifyButtonEnabled.value = true
            return
        }
        isLoading.value = true
        // 调用仓库方法验证短信验证码
        forgetPasswordRepository.verifySmsCode2(
            phoneNumber.value ?: "",
            verificationCode.value ?: "",
            randomString,
            object : ResultCallback<Any?> {
                override fun onSuccess(data: Any?) {
                    // 验证验证码成功
                    isLoading.value = false
                    isVerifyCodeCorrect.value = true
                    // Any object's toString is stored as the token; a null result would be stored
                    // as the text "null".
                    resetToken.value = data.toString()
                    // Clearing the timestamp means a second verify of the same code fails locally
                    // until a new SMS is sent.
                    resetSmsTimestamp()
                }

                override fun onError(code: Int, errorMsg: String) {
                    isLoading.value = false
                    isVerifyCodeCorrect.value = false
                    errorMessage.value = errorMsg
                }
            }
        )
    }


    /**
     * 验证图形验证码并发送短信
     */
    fun verifyMathCodeAndSendSms() {
        // Normally holds the value set by the last fetchMathCode, binding this check to the image
        // the user saw; before any fetch it is 0.
        val randomStr = mathCodeRandomStr.value ?: System.currentTimeMillis()
        val code = mathCode.value ?: ""
        if (code.isEmpty()) {
            errorMessage.value = "请输入图形验证码"
            return
        }

        registerRepository.checkSmsCode(randomStr, object : ResultCallback<Any?> {
            override fun onSuccess(data: Any?) {
                // A null result counts as failure; a non-Boolean result makes the cast throw.
                val isSuccess = data as Boolean? == true
                if (isSuccess) {
                    // 图形验证码验证成功，发送短信
                    smsRequestCount = 0
                    needMathCode.value = false
                    sendSmsAfterMathCodeVerification()
                } else {
                    errorMessage.value = "图形验证码错误，请重新输入"
                    // A wrong answer fetches a fresh image, which also replaces mathCodeRandomStr.
                    fetchMathCode()
                }
            }

            override fun onError(code: Int, errorMsg: String) {
                errorMessage.value = "验证失败: $errorMsg"
                // 刷新图形验证码
                fetchMathCode()
            }
        }, code)
    }

    /**
     * 获取图形验证码
     */
    fun fetchMathCode() {
        // A new random value per fetch ties the later checkSmsCode call to this specific image.
        val randomStr = System.currentTimeMillis()
        mathCodeRandomStr.value = randomStr
        registerRepository.fetchCaptcha(randomStr, object : ResultCallback<ByteArray?> {
            override fun onSuccess(data: ByteArray?) {
                val captchaBitmap = data
                mathCodeImage.value = captchaBitmap
            }

            override fun onError(code: Int, errorMsg: String) {
                errorMessage.value = errorMsg
            }
        })
    }

    /**
     * 图形验证码验证成功后发送短信
     */
    private fun sendSmsAfterMathCodeVerification() {
        // The number is validated again because it may have changed while the captcha was shown.
        val phone = phoneNumber.value ?: ""
        val validation = InputValidator.validatePhone(phone)
        if (validation !is InputValidator.ValidationResult.Valid) {
            errorMessage.value = validation.message
            return
        }

        val randomStr = System.currentTimeMillis()
        smsTimestamp.value = randomStr
        isVerifyButtonEnabled.value = false
        isSmsSending = true
        registerRepository.sendSmsCode2(
            randomStr,
            object : ResultCallback<Any?> {
                override fun onSuccess(data: Any?) {
                    // 发送验证码成功
                    ToastUtils.show2("验证码已发送，可能会有延后请耐心等等")
                    // Set to 1 rather than incremented so the captcha-verified send counts as the
                    // first of a new round of five.
                    smsRequestCount = 1
                    isSmsSending = false
                    startCountdownCoroutine()
                }

                override fun onError(code: Int, errorMsg: String) {
                    errorMessage.value = errorMsg
                    resetSmsTimestamp()
                    isSmsSending = false
                    resetCountdown()
                    isVerifyButtonEnabled.value = true
                }
            }, phone
        )
    }

    /**
     * 重置短信验证时间戳
     */
    fun resetSmsTimestamp() {
        // 0 is the sentinel verifyCode treats as "no valid code".
        smsTimestamp.value = 0
    }


    /**
     * 提供一个给UI层调用的方法，用于实时验证确认密码。
     * @param confirmPassword 待验证的确认密码字符串。
     * @return String 验证结果的提示信息。
     */
    fun validateConfirmPasswordInRealTime(password: String, confirmPassword: String): String {
        // These checks are done locally rather than through
        // InputValidator.validatePasswordConfirmation: empty input and mismatch each give their
        // own message.
        val validationResult = if (confirmPassword.isEmpty()) {
            InputValidator.ValidationResult.Error("请再次输入密码")
        } else if (confirmPassword != password) {
            InputValidator.ValidationResult.Error("两次输入的密码不一致")
        } else {
            InputValidator.ValidationResult.Valid.VALID
        }
        return validationResult.message
    }

    /**
     * 提供一个给UI层调用的方法，用于实时验证密码。
     * @param password 待验证的密码字符串。
     * @return ValidationResult 密码验证结果。
     */
    fun validatePasswordInRealTime(password: String): InputValidator.ValidationResult {
        val validationResult = InputValidator.validatePassword(password)
        return validationResult
    }

    /**
     * 为特定的手机号输入框提供实时验证方法。
     * 这允许UI组件（如输入框失去焦点时）触发验证。
     * @param phone 待验证的手机号字符串。
     * @return String 用于输入框的错误消息，如果为空输入则为空字符串。
     */
    fun validatePhoneNumberInRealTime(phone: String): String {
        val validationResult = InputValidator.validatePhone(phone)
        // Empty input gives an empty string, so the field shows no error before the user types
        // anything.
        val errorMsg = if (phone.isEmpty()) "" else validationResult.message
        return errorMsg
    }
}
