/*
 * Collects WeChat authorization results from the shared WxAuthBus while the one-key login
 * fragment's view is at least started. For each code not yet processed, it notifies the fragment,
 * shows a success toast and starts a WeChat login through the fragment's delegated view model.
 * Outcomes go to callbacks built around the fragment, and cancellation or failure only shows a
 * toast.
 */
package app.login.listeners

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.ToastUtils
import com.selbedex.crabapple.login.fragment.OneKeyLoginFragment
import wechat.WxAuthBus
import wechat.WxAuthState

/**
 * 一键登录页面 - 微信授权状态观察者
 */
class OneKeyWxAuthObserver(private val fragment: OneKeyLoginFragment) {

    suspend fun observe() {
        // Collection is restarted each time the view reaches STARTED and cancelled when it drops
        // below. The call stays suspended until the view lifecycle is destroyed.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            WxAuthBus.authEvents.collect { state ->
                when (state) {
                    is WxAuthState.WxAuthSuccess -> {
                        // 防止重复处理同一个 code
                        if (WxAuthBus.processedCodes.add(state.code)) {
                            // Both the fragment notification and the toast happen before the login
                            // request is issued. Unlike the other login observers, no loading
                            // indicator is shown here.
                            fragment.onWxAuthSuccess()
                            fragment.showToast("授权成功")
                            // The same authorization code goes to both the login request and the
                            // bind-phone callback.
                            fragment.viewModelDelegate.value.wxLogin(
                                code = state.code,
                                appId = "WX_APP_ID_PLACEHOLDER",
                                type = "1",
                                ticket = "",
                                phone = "",
                                onSuccess = OneKeyLoginSuccessCallback(fragment),
                                onError = OneKeyLoginErrorCallback(fragment),
                                onNeedBindPhone = BindPhoneRouteCallback(fragment, state.code)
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
