/*
 * Backs a login screen by holding the phone, password, agreement and loading state as LiveData and
 * recomputing whether the login button is enabled whenever one of them changes. Three login flows
 * (phone and password through loginWithSms, one-tap through loginWithPassword, and WeChat through
 * loginWithCaptcha) each clear the session first. On success they store the access and refresh
 * tokens, mark the session logged in, and then ask the user repository to load user info. Results
 * reach the view through LiveData fields or through caller-supplied lambdas.
 */
package com.selbedex.crabapple.login.viewmodel

import androidx.lifecycle.MutableLiveData
import com.selbedex.crabapple.base.BaseViewModel
import com.selbedex.crabapple.login.model.TokenResponse
import com.selbedex.crabapple.mine.model.UserInfo
import app.mine.callback.MineActions
import com.therouter.router.Navigator
import app.login.network.LoginRegisterApi
import app.login.network.LoginResult
import app.login.network.ResultCallback
import user.session.UserSession
import login.register.InputValidator
import login.register.SingleLiveEvent

/**
 * Both repositories are passed in through the constructor, and every network result arrives
 * through a ResultCallback.
 */
class LoginViewModel(
    private val loginRepository: LoginRegisterApi,
    private val userRepository: MineActions
) : BaseViewModel() {

    /**
     * The form fields start as empty strings and false, so the reads below rarely fall back to
     * their null defaults.
     */
    val phoneNumber = MutableLiveData("")
    val password = MutableLiveData("")
    val isAgreeProtocol = MutableLiveData(false)
    val isLoading = MutableLiveData(false)
    val loginSuccess = MutableLiveData<Boolean>()
    val errorMessage = SingleLiveEvent<String>()
    /**
     * login() switches this text to the in-progress label, and only its error path sets it back.
     */
    val loginButtonText = MutableLiveData("登录")
    val isLoginButtonEnabled = MutableLiveData(false)
    val isPasswordVisible = MutableLiveData(true)

    // One-tap login state
    val isOneKeyLoginLoading = MutableLiveData(false)
    val oneKeyLoginSuccess = MutableLiveData<Boolean>()
    val oneKeyLoginErrorMessage = SingleLiveEvent<String>()

    /**
     * observeForever needs no lifecycle owner and delivers the current value at once, so the
     * button state is first computed while the object is being built.
     */
    init {

        phoneNumber.observeForever {
            updateLoginButtonState()
        }
        password.observeForever {
            updateLoginButtonState()
        }
        isAgreeProtocol.observeForever {
            updateLoginButtonState()
        }
        isLoading.observeForever {
            updateLoginButtonState()
        }
    }

    /**
     * The agreement checkbox does not affect this result and is only checked at submit time in
     * validateLoginInfo. For example, a valid phone and password with isLoading true gives false.
     * A null field counts as empty or as not loading.
     */
    fun updateLoginButtonState() {
        val loading = isLoading.value ?: false
        val phone = phoneNumber.value ?: ""
        val phoneValid = InputValidator.validatePhone(phone) is InputValidator.ValidationResult.Valid
        
        val pwd = password.value ?: ""
        val passwordValid = InputValidator.validatePassword(pwd) is InputValidator.ValidationResult.Valid
        
        isLoginButtonEnabled.value = phoneValid && passwordValid  && !loading
    }

    /**
     * Checks run in a fixed order (phone, then password, then agreement), and only the first
     * failure's message is published. Because it uses setValue, it must run on the main thread.
     */
    private fun validateLoginInfo(): Boolean {
        val phoneResult = InputValidator.validatePhone(phoneNumber.value ?: "")
        val passwordResult = InputValidator.validatePassword(password.value ?: "")
        val protocolResult = if (isAgreeProtocol.value == true) InputValidator.ValidationResult.Valid.VALID else InputValidator.ValidationResult.Error("您尚未阅读并同意协议")
        
        when {
            phoneResult !is InputValidator.ValidationResult.Valid -> {
                errorMessage.value = phoneResult.message
                return false
            }
            passwordResult !is InputValidator.ValidationResult.Valid -> {
                errorMessage.value = passwordResult.message
                return false
            }
            protocolResult !is InputValidator.ValidationResult.Valid -> {
                errorMessage.value = protocolResult.message
                return false
            }
        }
        return true
    }

    /**
     * This publishes an empty string rather than null, so observers must treat "" as meaning no
     * message.
     */
    fun clearErrorMessage() {
        errorMessage.value = ""
    }

    /**
     * When the session is not logged in, nothing happens and isLoading keeps its value.
     */
    fun getUserInfo() {
        if (UserSession.isLoggedIn()) {
            // It is set synchronously here, while the callbacks use postValue, so those callbacks
            // may run on any thread.
            isLoading.value = true
            // 加载用户信息
            userRepository.loadUserInfo(object : ResultCallback<UserInfo> {
                override fun onSuccess(data: UserInfo?) {
                    val userInfo = data as UserInfo?
                    userInfo?.let {
                        UserSession.setUserInfo(it)
                    }
                    // 用户信息加载成功后，触发登录成功
                    loginSuccess.postValue(true)
                    isLoading.postValue(false)
                    // The isLoading observer recomputes the button state once the posted value lands.
                }

                // The direct recompute reads isLoading before the posted false has landed. The
                // observer from init recomputes again once it does.
                override fun onError(errorCode: Int, errorMsg: String) {
                    isLoading.postValue(false)
                    loginSuccess.postValue(false)
                    updateLoginButtonState()
                }
            })
        }
    }

    fun login() {
        // If validation fails, no network call is made and no loading state is set.
        if (!validateLoginInfo()) return

        isLoading.value = true
        loginButtonText.value = "登录中..."
        // 清理旧的登录凭证
        UserSession.clearSession()

        // The current field values are captured here and passed after the callback object.
        val phone = phoneNumber.value ?: ""
        val pwd = password.value ?: ""

        loginRepository.loginWithSms(object : ResultCallback<TokenResponse> {
            override fun onSuccess(data: TokenResponse?) {
                // When data or its accessToken is null, no token is stored and no route fires, but
                // user info is still requested.
                val tokenResponse = data as TokenResponse?
                tokenResponse?.let {
                    // 保存 token 到 UserSession
                    it.accessToken?.let { accessToken ->
                        UserSession.setToken(accessToken)
                        UserSession.setRefreshToken(it.refreshToken)
                        // 写入登录态
                        UserSession.markLoggedIn()
                        // 发送登录成功事件
                        // The success route fires before user info has loaded.
                        Navigator("action_login_success").action()
                    }
                }
                //获取用户信息
                userRepository.loadUserInfo(LoginCallback(this@LoginViewModel))
            }

            // postValue lets this error path run off the main thread; it restores the idle button
            // text and loading flag.
            override fun onError(errorCode: Int, errorMsg: String) {
                isLoading.postValue(false)
                errorMessage.postValue(errorMsg)
                loginButtonText.postValue("登录")
            }
        }, phone, pwd)
    }

    /**
     * 一键登录（通用回调）
     * @param token 登录token
     * @param appId 应用ID
     * @param type 类型
     * @param onSuccess 登录成功回调
     * @param onError 登录失败回调
     */
    fun oneKeyLoginWithCallback(
        token: String,
        appId: String,
        type: String,
        onSuccess: () -> Unit,
        onError: (errorCode: Int, errorMsg: String) -> Unit
    ) {
        // The one-tap flow uses its own loading and error fields, so it does not change the form's
        // button state.
        isOneKeyLoginLoading.value = true
        // 清理旧的登录凭证
        UserSession.clearSession()

        // Only the token, appId and type are sent; the phone and password fields are not read
        // here.
        loginRepository.loginWithPassword(token, appId, type, object : ResultCallback<TokenResponse> {
            override fun onSuccess(data: TokenResponse?) {
                // 登录成功
                val tokenResponse = data as TokenResponse?
                tokenResponse?.let {
                    it.accessToken?.let { accessToken ->
                        UserSession.setToken(accessToken)
                        UserSession.setRefreshToken(it.refreshToken)
                        UserSession.markLoggedIn()
                    }
                }
                // 获取用户信息
                userRepository.loadUserInfo(OneKeyLoginCallback(this@LoginViewModel, onSuccess, onError))
            }

            // Unlike login(), this callback uses setValue, so it must be delivered on the main
            // thread.
            override fun onError(errorCode: Int, errorMsg: String) {
                isOneKeyLoginLoading.value = false
                oneKeyLoginErrorMessage.value = errorMsg
                // 清理已设置的 token
                UserSession.clearSession()
                // The caller's lambda runs only after the session has been cleared and the
                // LiveData fields have been updated.
                onError.invoke(errorCode, errorMsg)
            }
        })
    }

    /**
     * 校验密码
     */
    fun validatePasswordInRealTime(password: String): InputValidator.ValidationResult {
        // This delegates directly, so its result matches what updateLoginButtonState checks for
        // the same text.
        return InputValidator.validatePassword(password)
    }

    /**
     * 实时校验手机号
     */
    fun validatePhoneNumberInRealTime(phone: String): String {
        val phoneResult = InputValidator.validatePhone(phone)
        // An empty field yields "", so no error is shown while the field is blank. Any other input
        // returns the validator's message, whatever the result.
        return if (phone.isEmpty()) "" else phoneResult.message
    }

    /**
     * 微信登录
     * @param code 微信授权code
     * @param appId 微信AppId
     * @param type 微信类型
     * @param ticket 票据（首次调用留空，二次调用传入）
     * @param phone 手机号（仅二次调用传入）
     * @param onSuccess 登录成功回调
     * @param onError 登录失败回调
     * @param onNeedBindPhone 需要绑定手机号回调，传入ticket（java.lang.String）
     */
    fun wxLogin(
        code: String,
        appId: String,
        type: String,
        ticket: String = "",
        phone: String = "",
        onSuccess: () -> Unit,
        onError: (errorCode: Int, errorMsg: String) -> Unit,
        onNeedBindPhone: (String) -> Unit
    ) {
        // 清理旧的登录凭证
        UserSession.clearSession()

        // ticket and phone default to empty strings for the first call. This flow sets no loading
        // flag of its own.
        loginRepository.loginWithCaptcha(code, appId, type, ticket, phone, object : ResultCallback<LoginResult> {
            override fun onSuccess(data: LoginResult?) {
                // The cast requires non-null data. Only the token and ticket results are handled;
                // any other subtype does nothing.
                when (val result = data as LoginResult) {
                    is LoginResult.TokenResult -> {
                        // 登录成功，保存token并获取用户信息
                        result.data?.let { tokenResponse ->
                            tokenResponse.accessToken?.let { accessToken ->
                                UserSession.setToken(accessToken)
                                // The refresh token is stored alongside the access token, and it
                                // is written only when an access token is present.
                                UserSession.setRefreshToken(tokenResponse.refreshToken)
                                UserSession.markLoggedIn()
                            }
                        }
                        // 获取用户信息
                        userRepository.loadUserInfo(SimpleLoginCallback(onSuccess, onError))
                    }
                    is LoginResult.TicketResult -> {
                        // 需要绑定手机号
                        onNeedBindPhone(result.data)
                    }
                }
            }

            // There is no loading state to reset here, so clearing the session and notifying the
            // caller is the whole error path.
            override fun onError(errorCode: Int, errorMsg: String) {
                // 清理已设置的token
                UserSession.clearSession()
                onError.invoke(errorCode, errorMsg)
            }
        })
    }
}
