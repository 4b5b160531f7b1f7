/*
 * Collects WeChat authorization results from the shared WxAuthBus while the phone-number login
 * fragment's view is at least started. Each code not yet processed shows a loading message and
 * starts a WeChat login through the fragment's loginViewModel. Success, error and phone-binding
 * outcomes go to callbacks built around the same fragment, and cancellation or failure only shows
 * a toast.
 */
package app.login.listeners

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.ToastUtils
import com.selbedex.crabapple.login.fragment.PhoneNumberLoginFragment
import wechat.WxAuthBus
import wechat.WxAuthState

/**
 * 手机号登录页面 - 微信授权状态观察者
 */
class PhoneNumberWxAuthObserver(private val fragment: PhoneNumberLoginFragment) {

    suspend fun observe() {
        // repeatOnLifecycle starts collecting whenever the view reaches STARTED and cancels below
        // it. It returns only once the view lifecycle is destroyed.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            WxAuthBus.authEvents.collect { state ->
                when (state) {
                    is WxAuthState.WxAuthSuccess -> {
                        // 防止重复处理同一个 code
                        if (WxAuthBus.processedCodes.add(state.code)) {
                            // This is reached only when the shared processedCodes set accepts the
                            // code as new. A code already handled by this or another observer
                            // sharing WxAuthBus is ignored, so no second loading message or login
                            // request is made for it.
                            fragment.showLoading("登录中...")
                            fragment.loginViewModel.wxLogin(
                                code = state.code,
                                appId = "WX_APP_ID_PLACEHOLDER",
                                type = "1",
                                ticket = "",
                                phone = "",
                                onSuccess = PhoneNumberLoginSuccessNavigation(fragment),
                                onError = PhoneNumberLoginErrorHandler(fragment),
                                onNeedBindPhone = PhoneNumberLoginBindPhoneNavigation(fragment, state.code)
                            )
                        }
                    }
                    is WxAuthState.WxAuthCancelled -> {
                        ToastUtils.show2("微信授权已取消")
                    }
                    is WxAuthState.WxAuthFailed -> {
                        ToastUtils.show2(state.message)
                    }
                }
            }
        }
    }
}
