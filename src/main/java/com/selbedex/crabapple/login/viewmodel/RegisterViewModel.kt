/*
 * Each form's inputs are LiveData observed forever from init, so every edit reruns that form's
 * button-state check, which enables its send button only for a valid phone and no running
 * countdown. A send validates the phone, then asks needsMathCode; past the allowance, the captcha
 * takes over and stores which form's sender to run once checkSmsCode confirms the answer.
 * Successful sends from any form add to one shared counter and start that form's 60 s countdown in
 * viewModelScope. Submits validate every field in a fixed order and report only the first error.
 */
package com.selbedex.crabapple.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.selbedex.crabapple.base.BaseViewModel
import com.selbedex.crabapple.login.model.TokenResponse

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.login.network.AccountApi
import app.login.network.LoginRegisterApi
import app.login.network.LoginRemoteSourceImpl
import app.login.network.ResultCallback
import app.mine.callback.MineActions
import app.mine.callback.MineRepositoryImpl

import login.register.InputValidator
import login.register.SingleLiveEvent

import app.ui.ToastUtils
import com.therouter.router.Navigator
import user.session.UserSession

/**
 * Serves three forms that share the SMS code and the image captcha: register, login with phone
 * and SMS code, and binding a phone after a WeChat login. Each form has its own fields, button
 * states and countdown; the captcha dialog answers for the form that asked for it.
 */
class RegisterViewModel @JvmOverloads constructor(
    private val registerRepository: AccountApi,
    private val loginRepository: LoginRegisterApi = LoginRemoteSourceImpl(),
    private val userRepository: MineActions = MineRepositoryImpl()
) : BaseViewModel() {

    // ========================= 注册 =========================
    val phoneNumber = MutableLiveData("")
    val verificationCode = MutableLiveData("")
    val password = MutableLiveData("")
    val confirmPassword = MutableLiveData("")
    val isAgreeProtocol = MutableLiveData(false)
    val isPasswordVisible = MutableLiveData(true)
    val isConfirmPasswordVisible = MutableLiveData(true)
    val verifyButtonText = MutableLiveData("获取验证码")
    val isVerifyButtonEnabled = MutableLiveData(false)
    val registerButtonText = MutableLiveData("注册")
    val isRegisterButtonEnabled = MutableLiveData(false)
    val isLoading = MutableLiveData(false)
    val registerSuccess = MutableLiveData(false)
    val errorMessage = SingleLiveEvent<String>()

    // ========================= 手机号验证码登录 =========================
    val phoneLoginPhoneNumber = MutableLiveData("")
    val phoneLoginVerificationCode = MutableLiveData("")
    val isPhoneLoginAgreeProtocol = MutableLiveData(false)
    val phoneLoginVerifyButtonText = MutableLiveData("获取验证码")
    val isPhoneLoginVerifyButtonEnabled = MutableLiveData(false)
    val isPhoneLoginButtonEnabled = MutableLiveData(false)
    val isPhoneLoginLoading = MutableLiveData(false)
    /**
     * Starts with no value, unlike registerSuccess, so a new observer gets no callback until it is
     * assigned.
     */
    val phoneLoginSuccess = MutableLiveData<Boolean>()
    val phoneLoginErrorMessage = SingleLiveEvent<String>()

    // ========================= 绑定手机号 =========================
    val bindPhoneNumber = MutableLiveData("")
    val bindCode = MutableLiveData("")
    val bindPhoneVerifyButtonText = MutableLiveData("获取验证码")
    val isBindPhoneVerifyButtonEnabled = MutableLiveData(false)
    val isBindPhoneButtonEnabled = MutableLiveData(false)
    val isBindPhoneLoading = MutableLiveData(false)
    val bindPhoneErrorMessage = SingleLiveEvent<String>()

    // ========================= 图形验证码 =========================
    /** 是否需要图形验证码 */
    val needMathCode = MutableLiveData(false)

    /** 图形验证码图片 */
    val mathCodeImage = MutableLiveData<ByteArray?>()

    /** 图形验证码输入值 */
    val mathCode = MutableLiveData("")

    /** Key of the captcha image on screen, checked together with the answer. */
    private var mathCodeRandomStr = 0L

    /** Send time of the register SMS, also the key the register request is sent with. */
    private var smsTimestamp = 0L

    // 短信发送次数计数器（三个表单共用）
    private var smsRequestCount = 0

    /**
     * Each form has its own countdown, so one form's wait never disables another form's send
     * button. The button-state checks read isActive from these.
     */
    private var countdownJob: Job? = null
    private var phoneLoginCountdownJob: Job? = null
    private var bindPhoneCountdownJob: Job? = null

    /**
     * The form whose send request brought up the captcha: once the answer is right, its SMS is
     * sent and its error field shows captcha errors.
     */
    private var mathCodeErrorMessage: SingleLiveEvent<String> = errorMessage
    /**
     * Both default to the register form, and needsMathCode replaces them together before the
     * captcha is shown.
     */
    private var sendSmsAfterMathCode: () -> Unit = ::sendRegisterSms

    companion object {
        // After this many sends, the next send request shows an image captcha first.
        private const val MAX_SMS_REQUEST_COUNT = 5
        private const val COUNTDOWN_SECONDS = 60
    }

    /**
     * Every LiveData here starts with a value, so observeForever calls each observer at once and
     * the button states are computed during init. The observers have no lifecycle owner and run
     * for as long as the view model exists.
     */
    init {
        listOf(phoneNumber, verificationCode, password, confirmPassword).forEach { liveData ->
            liveData.observeForever { updateRegisterButtonState() }
        }
        listOf(phoneLoginPhoneNumber, phoneLoginVerificationCode).forEach { liveData ->
            liveData.observeForever { updatePhoneLoginButtonState() }
        }
        listOf(bindPhoneNumber, bindCode).forEach { liveData ->
            liveData.observeForever { updateBindPhoneButtonState() }
        }
    }

    // ========================= 注册 =========================

    private fun updateRegisterButtonState() {
        val phoneValid = InputValidator.validatePhone(phoneNumber.value ?: "") is InputValidator.ValidationResult.Valid
        // For example, a valid phone while countdownJob is still active gives false. Once the job
        // ends, the button is enabled again by startCountdown itself or by the next edit.
        isVerifyButtonEnabled.value = phoneValid && countdownJob?.isActive != true
        // isLoading is part of the check, so the submit button stays disabled while a register
        // request is in flight.
        isRegisterButtonEnabled.value = phoneValid &&
            InputValidator.validateSmsCode(verificationCode.value ?: "") is InputValidator.ValidationResult.Valid &&
            InputValidator.validatePassword(password.value ?: "") is InputValidator.ValidationResult.Valid &&
            InputValidator.validatePasswordConfirmation(password.value ?: "", confirmPassword.value ?: "") is InputValidator.ValidationResult.Valid &&
            isLoading.value != true
    }

    /**
     * 注册页获取验证码
     */
    fun sendVerificationCode() {
        val validation = InputValidator.validatePhone(phoneNumber.value ?: "")
        if (validation !is InputValidator.ValidationResult.Valid) {
            errorMessage.value = validation.message
            return
        }
        // When this returns true, sendRegisterSms has been stored, and the send happens later from
        // verifyMathCodeAndSendSms instead of here.
        if (needsMathCode(errorMessage, ::sendRegisterSms)) return
        sendRegisterSms()
    }

    private fun sendRegisterSms() {
        // The button is disabled before the request so a second tap cannot start another send.
        // onError turns it back on, while on success the countdown keeps it off.
        isVerifyButtonEnabled.value = false
        val randomStr = System.currentTimeMillis()
        // register() sends this same value, so each new send replaces the key it will use. Before
        // any send it is still 0.
        smsTimestamp = randomStr
        registerRepository.sendSmsCode2(randomStr, object : ResultCallback<Any?> {
            override fun onSuccess(data: Any?) {
                // Only successful sends are counted, so failed sends do not bring the captcha any
                // closer.
                smsRequestCount++
                ToastUtils.show2("验证码已发送，可能会有延后请耐心等等")
                // Any running countdown is cancelled before a new one starts, so two coroutines
                // never write the same button text.
                countdownJob?.cancel()
                countdownJob = startCountdown(verifyButtonText, isVerifyButtonEnabled)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                isVerifyButtonEnabled.value = true
                errorMessage.value = errorMsg
            }
        }, phoneNumber.value ?: "")
    }

    /**
     * 注册：依次校验手机号、验证码、密码、确认密码和协议，只提示第一个错误
     */
    fun register() {
        val phone = phoneNumber.value ?: ""
        val code = verificationCode.value ?: ""
        val pwd = password.value ?: ""
        val results = listOf(
            InputValidator.validatePhone(phone),
            InputValidator.validateSmsCode(code),
            InputValidator.validatePassword(pwd),
            InputValidator.validatePasswordConfirmation(pwd, confirmPassword.value ?: ""),
            if (isAgreeProtocol.value == true) InputValidator.ValidationResult.Valid.VALID else InputValidator.ValidationResult.Error("您尚未阅读并同意协议")
        )
        // The list keeps a fixed order, so if both the code and the password fail, only the code's
        // message is shown because it comes earlier.
        val firstError = results.firstOrNull { it !is InputValidator.ValidationResult.Valid }
        if (firstError != null) {
            errorMessage.value = firstError.message
            return
        }
        // isLoading is set before updateRegisterButtonState, so that check already sees it and
        // disables the submit button.
        isLoading.value = true
        registerButtonText.value = "注册中..."
        updateRegisterButtonState()
        registerRepository.registerAccount(smsTimestamp, phone, pwd, code, "", object : ResultCallback<Any?> {
            override fun onSuccess(data: Any?) {
                isLoading.value = false
                registerButtonText.value = "注册"
                ToastUtils.show2("注册成功")
                // The value stays true afterwards, so an observer attached later, such as one from
                // a rebuilt view, receives true again.
                registerSuccess.value = true
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                isLoading.value = false
                registerButtonText.value = "注册"
                errorMessage.value = errorMsg
                // Recomputed after loading ends, so the submit button is enabled again for a
                // retry.
                updateRegisterButtonState()
            }
        })
    }

    fun clearErrorMessage() {
        // Sends an empty string through the same event, not null.
        errorMessage.value = ""
    }

    // ========================= 手机号验证码登录 =========================

    private fun updatePhoneLoginButtonState() {
        val phoneValid = InputValidator.validatePhone(phoneLoginPhoneNumber.value ?: "") is InputValidator.ValidationResult.Valid
        isPhoneLoginVerifyButtonEnabled.value = phoneValid && phoneLoginCountdownJob?.isActive != true
        isPhoneLoginButtonEnabled.value = phoneValid &&
            InputValidator.validateSmsCode(phoneLoginVerificationCode.value ?: "") is InputValidator.ValidationResult.Valid
    }

    /**
     * 手机号登录页获取验证码
     */
    fun sendPhoneLoginVerificationCode() {
        val validation = InputValidator.validatePhone(phoneLoginPhoneNumber.value ?: "")
        if (validation !is InputValidator.ValidationResult.Valid) {
            phoneLoginErrorMessage.value = validation.message
            return
        }
        if (needsMathCode(phoneLoginErrorMessage, ::sendPhoneLoginSms)) return
        sendPhoneLoginSms()
    }

    private fun sendPhoneLoginSms() {
        isPhoneLoginVerifyButtonEnabled.value = false
        // Success and error handling follow sendRegisterSms, but use this form's button, text and
        // countdown while sharing the same send counter.
        registerRepository.refreshToken(object : ResultCallback<Any?> {
            override fun onSuccess(data: Any?) {
                smsRequestCount++
                ToastUtils.show2("验证码已发送，可能会有延后请耐心等等")
                phoneLoginCountdownJob?.cancel()
                phoneLoginCountdownJob = startCountdown(phoneLoginVerifyButtonText, isPhoneLoginVerifyButtonEnabled)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                isPhoneLoginVerifyButtonEnabled.value = true
                phoneLoginErrorMessage.value = errorMsg
            }
        }, phoneLoginPhoneNumber.value ?: "")
    }

    /**
     * 手机号 + 短信验证码登录
     */
    fun phoneNumberLogin(code: String, appId: String, type: String, phone: String) {
        // The phone and code come in as arguments rather than from phoneLoginPhoneNumber and
        // phoneLoginVerificationCode, so the caller decides which values are checked.
        val results = listOf(
            InputValidator.validatePhone(phone),
            InputValidator.validateSmsCode(code),
            if (isPhoneLoginAgreeProtocol.value == true) InputValidator.ValidationResult.Valid.VALID else InputValidator.ValidationResult.Error("您尚未阅读并同意协议")
        )
        val firstError = results.firstOrNull { it !is InputValidator.ValidationResult.Valid }
        if (firstError != null) {
            phoneLoginErrorMessage.value = firstError.message
            return
        }
        // The old session is cleared before the request is sent, so a failed login leaves no one
        // signed in rather than keeping the previous account.
        isPhoneLoginLoading.value = true
        // 清理旧的登录凭证
        UserSession.clearSession()
        loginRepository.register(code, appId, type, phone, object : ResultCallback<TokenResponse> {
            override fun onSuccess(data: TokenResponse?) {
                // Without an access token, no token is stored and no success event is sent, but
                // the user info is still requested.
                data?.accessToken?.let { accessToken ->
                    UserSession.setToken(accessToken)
                    UserSession.setRefreshToken(data.refreshToken)
                    UserSession.markLoggedIn()
                    // 发送登录成功事件, as the password login does
                    Navigator("action_login_success").action()
                }
                // 获取用户信息
                userRepository.loadUserInfo(RegisterCallback(this@RegisterViewModel))
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                isPhoneLoginLoading.value = false
                phoneLoginErrorMessage.value = errorMsg
            }
        })
    }

    // ========================= 绑定手机号 =========================

    private fun updateBindPhoneButtonState() {
        val phoneValid = InputValidator.validatePhone(bindPhoneNumber.value ?: "") is InputValidator.ValidationResult.Valid
        isBindPhoneVerifyButtonEnabled.value = phoneValid && bindPhoneCountdownJob?.isActive != true
        isBindPhoneButtonEnabled.value = phoneValid &&
            InputValidator.validateSmsCode(bindCode.value ?: "") is InputValidator.ValidationResult.Valid
    }

    /**
     * 绑定手机号页获取验证码
     */
    fun sendBindPhoneVerificationCode() {
        val validation = InputValidator.validatePhone(bindPhoneNumber.value ?: "")
        if (validation !is InputValidator.ValidationResult.Valid) {
            bindPhoneErrorMessage.value = validation.message
            return
        }
        if (needsMathCode(bindPhoneErrorMessage, ::sendBindPhoneSms)) return
        sendBindPhoneSms()
    }

    private fun sendBindPhoneSms() {
        isBindPhoneVerifyButtonEnabled.value = false
        // The same send flow as the other two forms, using the bind form's button, text and
        // countdown.
        registerRepository.getUserInfo(object : ResultCallback<Any?> {
            override fun onSuccess(data: Any?) {
                smsRequestCount++
                ToastUtils.show2("验证码已发送，可能会有延后请耐心等等")
                bindPhoneCountdownJob?.cancel()
                bindPhoneCountdownJob = startCountdown(bindPhoneVerifyButtonText, isBindPhoneVerifyButtonEnabled)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                isBindPhoneVerifyButtonEnabled.value = true
                bindPhoneErrorMessage.value = errorMsg
            }
        }, bindPhoneNumber.value ?: "")
    }

    // ========================= 图形验证码 =========================

    /**
     * With the send allowance used up, shows the captcha and keeps the send for after a right
     * answer.
     */
    private fun needsMathCode(error: SingleLiveEvent<String>, send: () -> Unit): Boolean {
        // For example, five successful sends across any of the three forms make smsRequestCount 5,
        // so the sixth request returns true and shows the captcha. Below 5, it returns false and
        // the caller sends right away.
        if (smsRequestCount < MAX_SMS_REQUEST_COUNT) return false
        // The error target and the sender are replaced together, so the captcha always answers the
        // form that asked last.
        mathCodeErrorMessage = error
        sendSmsAfterMathCode = send
        needMathCode.value = true
        return true
    }

    /**
     * 获取新的图形验证码
     */
    fun refreshMathCode() {
        // Each new image gets a new key. The answer is checked against the latest key, which
        // belongs to the image fetched last.
        val randomStr = System.currentTimeMillis()
        mathCodeRandomStr = randomStr
        registerRepository.fetchCaptcha(randomStr, object : ResultCallback<ByteArray?> {
            override fun onSuccess(data: ByteArray?) {
                mathCodeImage.value = data
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                mathCodeErrorMessage.value = errorMsg
            }
        })
    }

    /**
     * 验证图形验证码，正确后发送短信
     */
    fun verifyMathCodeAndSendSms() {
        val code = mathCode.value ?: ""
        // An empty answer is rejected here, with no network call.
        if (code.isEmpty()) {
            mathCodeErrorMessage.value = "请输入图形验证码"
            return
        }
        registerRepository.checkSmsCode(mathCodeRandomStr, object : ResultCallback<Any?> {
            override fun onSuccess(data: Any?) {
                // Only true passes. False or null counts as a wrong answer and fetches a new
                // image.
                if (data as Boolean? == true) {
                    // The counter resets to 0, which allows five more sends before the captcha
                    // returns. needMathCode is lowered before the stored send runs.
                    smsRequestCount = 0
                    needMathCode.value = false
                    sendSmsAfterMathCode()
                } else {
                    mathCodeErrorMessage.value = "图形验证码错误，请重新输入"
                    refreshMathCode()
                }
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                mathCodeErrorMessage.value = "验证失败: $errorMsg"
                refreshMathCode()
            }
        }, code)
    }

    // ========================= 校验与倒计时 =========================

    /**
     * 60 one-second ticks on the button, then the button is enabled again.
     */
    private fun startCountdown(text: MutableLiveData<String>, enabled: MutableLiveData<Boolean>): Job =
        viewModelScope.launch {
            // For example, the text shows 60, then 59, and so on down to 1, each held for one
            // second, so the button comes back about 60 s after the send. A cancelled job stops
            // inside delay and never reaches the lines that re-enable the button.
            var secondsRemaining = COUNTDOWN_SECONDS
            while (secondsRemaining > 0) {
                text.value = "${secondsRemaining}秒后重新获取"
                delay(1000L)
                secondsRemaining--
            }
            text.value = "重新获取验证码"
            enabled.value = true
        }

    /**
     * An empty field gives no message, so an untouched input is not flagged.
     */
    fun validatePhoneNumberInRealTime(phone: String): String {
        return if (phone.isEmpty()) "" else InputValidator.validatePhone(phone).message
    }

    /**
     * Returns the whole validation result, not just its message as the other two real-time checks
     * do.
     */
    fun validatePasswordInRealTime(password: String): InputValidator.ValidationResult {
        return InputValidator.validatePassword(password)
    }

    fun validateConfirmPasswordInRealTime(password: String, confirmPassword: String): String {
        return InputValidator.validatePasswordConfirmation(password, confirmPassword).message
    }

    override fun onCleared() {
        super.onCleared()
        countdownJob?.cancel()
        phoneLoginCountdownJob?.cancel()
        bindPhoneCountdownJob?.cancel()
    }
}
