package com.selbedex.crabapple.login

import app.ui.ToastUtils
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import login.LoginRequestLauncher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import wechat.WeChatManager

/**
 * The WeChat login button asks the WeChat app for an auth code; this host has no WeChat app, so
 * the request ends with the app's own notice.
 */
@RunWith(RobolectricTestRunner::class)
class WeChatLoginTest {

    @Test
    fun withoutWeChatAppTheUserIsTold() {
        val context = RuntimeEnvironment.getApplication()
        ToastUtils.appContext = context
        // As MyApplication does at start.
        WeChatManager.getInstance().api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)

        LoginRequestLauncher.launch()

        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast())
    }
}
