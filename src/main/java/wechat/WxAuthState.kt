package wechat

/**
 * Outcome of one WeChat authorization, posted by WXEntryActivity and read by the login pages.
 */
sealed class WxAuthState {
    class WxAuthSuccess(val code: String) : WxAuthState()

    class WxAuthCancelled(val errCode: Int) : WxAuthState()

    class WxAuthFailed(val errCode: Int) : WxAuthState() {
        val message: String
            get() = "微信授权失败($errCode)"
    }
}
