package com.selbedex.crabapple.login

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.selbedex.crabapple.HomeActivity
import com.selbedex.crabapple.ai.AiTestServer
import com.selbedex.crabapple.login.activity.LoginActivity
import com.selbedex.crabapple.login.activity.PhoneNumberLoginActivity
import com.selbedex.crabapple.login.fragment.LoginFragment
import com.selbedex.crabapple.login.fragment.OneKeyLoginFragment
import com.selbedex.crabapple.login.fragment.PhoneNumberLoginFragment
import com.selbedex.crabapple.mine.activity.UserProtocolActivity
import com.selbedex.crabapple.network.NetworkClient
import com.therouter.router.Navigator
import com.therouter.TheRouter
import ai.session.LoginSuccessHandler
import app.ui.MmkvHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import user.session.UserSession

/** Pages a test opened. Closed after it, so a later test's WeChat answer reaches only that test's page. */
val openedPages = mutableListOf<ActivityController<*>>()

/** Each login test starts signed out against the test server (online where asked) and closes the pages it opened. */
class SignedOutLoginPages(private val withInternet: Boolean) : ExternalResource() {
    override fun before() {
        NetworkClient.baseUrl = AiTestServer.server.baseUrl()
        UserSession.clearSession()
        if (withInternet) online()
    }

    override fun after() {
        openedPages.forEach { runCatching { it.pause().stop().destroy() } }
        openedPages.clear()
    }
}

/** An account for [phone] with [password] on the server, signed out again. */
fun existingAccountSignedOut(phone: String, password: String) {
    AiTestServer.signIn(phone)
    AiTestServer.server.user(phone).password = password
    UserSession.clearSession()
}

/** Opens [route] as the app's router does and returns the page it started. */
fun openRoute(route: String): Activity {
    Navigator(route).navigation()
    return startedActivity()
}

/** Opens the activity the app's last route or start asked for, with the intent it built. */
fun startedActivity(): Activity {
    val intent = AiTestServer.started()
    @Suppress("UNCHECKED_CAST")
    val cls = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(cls, intent).also { openedPages += it }.setup().get()
}

/** The one fragment an activity of the login screens shows. */
inline fun <reified F : Fragment> Activity.page(): F =
    (this as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<F>().single()

fun toast(): String? = ShadowToast.getTextOfLatestToast()

/** Taps [submit] and waits for the app to sign in and open home. */
fun submitSignsInAndOpensHome(submit: View) {
    submit.performClick()
    AiTestServer.await { toast() == "登录成功" }
    assertEquals(HomeActivity::class.java.name, startedActivity().javaClass.name)
    assertTrue(UserSession.isLoggedIn())
}

/** Robolectric's network has no internet capability until a test gives it one. */
fun online() {
    val network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    val internet = ShadowNetworkCapabilities.newInstance()
    shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(network).setNetworkCapabilities(network.activeNetwork, internet)
}

/**
 * The login screens as the app opens them through its routes: one-key login falls back to the
 * phone and SMS code login when the carrier can't give the number; password login and phone + code
 * login check their fields, show the server's refusal, and open home once signed in (and the translation languages
 * load after a phone + code sign-in); the agreement
 * link opens the protocol page.
 */
@RunWith(RobolectricTestRunner::class)
class LoginScreensTest {

    @get:Rule
    val signedOut = SignedOutLoginPages(withInternet = false)

    private val server get() = AiTestServer.server

    @Test
    fun oneKeyLoginWithoutNumberFallsBackToPhoneLogin() {
        val oneKey = openRoute("/oneKeyLogin")

        assertEquals("无法获取本机号码，请使用其他方式登录", toast())
        assertEquals(PhoneNumberLoginActivity::class.java.name, startedActivity().javaClass.name)
        assertTrue(oneKey.isFinishing)

        // Its other ways in: password login and phone + code login.
        val b = oneKey.page<OneKeyLoginFragment>().binding
        b.ibLoginAccount.performClick()
        assertEquals(LoginActivity::class.java.name, startedActivity().javaClass.name)
        b.ibLoginPhone.performClick()
        assertEquals(PhoneNumberLoginActivity::class.java.name, startedActivity().javaClass.name)
    }

    @Test
    fun passwordLoginChecksFieldsThenOpensHome() {
        val phone = "13800001001"
        existingAccountSignedOut(phone, "abc123!")

        val page = openRoute("/login").page<LoginFragment>()
        val b = page.binding
        assertFalse(b.loginPwdError.isShown)
        b.etPhoneNumber.setText(phone)
        b.etLoginPassword.setText("a")
        b.etLoginPassword.setText("")
        assertEquals("请输入密码", b.loginPwdError.text.toString())
        assertFalse(b.btnLogin.isEnabled)

        b.etLoginPassword.setText("abc123?")
        b.btnLogin.performClick()
        assertEquals("您尚未阅读并同意协议", toast())

        b.cbAgree.isChecked = true
        b.btnLogin.performClick()
        AiTestServer.await { toast() == "账号或密码错误" }

        b.etLoginPassword.setText("abc123!")
        submitSignsInAndOpensHome(b.btnLogin)
    }

    @Test
    fun phoneCodeLoginSendsCodeThenOpensHomeAndLoadsLanguages() {
        val phone = "13800001002"
        val page = openRoute("/phoneNumberLogin").page<PhoneNumberLoginFragment>()
        val b = page.binding
        b.etPhoneNumber.setText(phone)
        b.btnGetVerifyCode.performClick()
        assertEquals("当前网络异常", toast())

        online()
        b.btnGetVerifyCode.performClick()
        AiTestServer.await { server.smsCode(phone) != null }
        AiTestServer.await { toast() == "验证码已发送，可能会有延后请耐心等等" }
        assertFalse(b.btnGetVerifyCode.isEnabled)

        b.etVerifyCode.setText("000000")
        b.cbAgree.isChecked = true
        b.btnPhoneNumberLogin.performClick()
        AiTestServer.await { toast() == "验证码错误" }

        // Signed in, the app loads the translation languages (MyApplication registers the handler when it starts
        // signed out; an earlier test may have left this start signed in).
        TheRouter.addActionInterceptor("action_login_success", LoginSuccessHandler())
        val stored = "language_mapper_code_to_name"
        MmkvHolder.putString(stored, "")
        b.etVerifyCode.setText(server.smsCode(phone))
        submitSignsInAndOpensHome(b.btnPhoneNumberLogin)
        AiTestServer.await { MmkvHolder.mmkv.getString(stored, "")!!.contains("英语") }
    }

    @Test
    fun agreementLinkOpensUserProtocol() {
        val agreement = openRoute("/login").page<LoginFragment>().binding.tvAgreement
        val text = agreement.text as Spanned
        val link = text.getSpans(0, text.length, ClickableSpan::class.java)
            .first { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() == "《海棠智家用户协议》" }
        link.onClick(agreement)

        val protocol = startedActivity()
        assertEquals(UserProtocolActivity::class.java.name, protocol.javaClass.name)
        ShadowLooper.idleMainLooper()
        val web = protocol.findViewById<View>(com.selbedex.crabapple.R.id.web_view) as android.webkit.WebView
        assertEquals("https://app.example/terms-of-service/", shadowOf(web).lastLoadedUrl)
    }
}
