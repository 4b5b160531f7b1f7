package com.selbedex.crabapple.login

import android.os.Looper
import com.selbedex.crabapple.HomeActivity
import com.selbedex.crabapple.ai.AiTestServer
import com.selbedex.crabapple.login.activity.BindPhoneActivity
import com.selbedex.crabapple.login.fragment.BindPhoneFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import user.session.UserSession
import wechat.WxAuthBus
import wechat.WxAuthState
import java.time.Duration

/**
 * A WeChat login that no phone is bound to yet: the login page gets a ticket from the server and
 * opens bind phone; one-key binding can't get the number here, so the user binds a phone with an
 * SMS code, which signs in and opens home; the user's next WeChat sign-in goes home.
 */
@RunWith(RobolectricTestRunner::class)
class BindPhoneTest {

    @get:Rule
    val signedOutAndOnline = SignedOutLoginPages(withInternet = true)

    private val server get() = AiTestServer.server

    @Test
    fun weChatLoginWithoutPhoneBindsOneAndSignsIn() {
        val phone = "13800001006"
        openRoute("/login")
        // WeChat's app answers with an auth code (its entry activity posts it).
        WxAuthBus.post(WxAuthState.WxAuthSuccess(server.weChatCode("wx-user-1")))

        val bind = startedActivity()
        assertEquals(BindPhoneActivity::class.java.name, bind.javaClass.name)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("无法获取本机号码，请使用其他方式登录", toast())

        val b = bind.page<BindPhoneFragment>().binding
        b.etPhoneNumber.setText(phone)
        b.btnGetVerifyCode.performClick()
        AiTestServer.await { server.smsCode(phone) != null }
        b.etVerifyCode.setText(server.smsCode(phone))
        submitSignsInAndOpensHome(b.btnSubmit)
        assertNotNull(server.user(phone))

        // The next WeChat sign-in of the same user (a new code) goes home with the bound phone.
        UserSession.clearSession()
        openRoute("/login")
        WxAuthBus.post(WxAuthState.WxAuthSuccess(server.weChatCode("wx-user-1")))
        assertEquals(HomeActivity::class.java.name, startedActivity().javaClass.name)
        assertEquals(phone, UserSession.getUserInfo()?.phoneNumber)
    }
}
