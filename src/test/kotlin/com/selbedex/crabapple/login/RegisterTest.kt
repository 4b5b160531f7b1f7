package com.selbedex.crabapple.login

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.AiTestServer
import com.selbedex.crabapple.login.activity.LoginActivity
import com.selbedex.crabapple.login.fragment.LoginFragment
import com.selbedex.crabapple.login.fragment.RegisterFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Register as the login page opens it: the typed phone comes along, an SMS code is sent, the
 * form refuses to go on without the agreement, and a new account goes back to login with its
 * phone. After five codes the next request asks for the math code first.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterTest {

    @get:Rule
    val signedOutAndOnline = SignedOutLoginPages(withInternet = true)

    private val server get() = AiTestServer.server

    @Test
    fun registerFromLoginPageReturnsToLoginWithPhone() {
        val phone = "13800001003"
        val login = openRoute("/login").page<LoginFragment>().binding
        login.etPhoneNumber.setText(phone)
        login.tvRegister.performClick()
        val b = startedActivity().page<RegisterFragment>().binding
        assertEquals(phone, b.etPhone.text.toString())
        assertFalse(b.pwdError.isShown)

        b.btnGetVerifyCode.performClick()
        AiTestServer.await { server.smsCode(phone) != null }
        b.etVerifyCode.setText(server.smsCode(phone))
        b.etPassword.setText("abc123!")
        b.etConfirmPassword.setText("abc123!")
        b.btnRegister.performClick()
        assertEquals("您尚未阅读并同意协议", toast())

        b.cbAgree.isChecked = true
        b.btnRegister.performClick()
        AiTestServer.await { toast() == "注册成功" }
        val back = startedActivity()
        assertEquals(LoginActivity::class.java.name, back.javaClass.name)
        assertEquals(phone, back.page<LoginFragment>().binding.etPhoneNumber.text.toString())
        assertEquals("abc123!", server.user(phone).password)
    }

    /** The math code the server drew for an image fetched since [from] (its key is the fetch time). */
    private fun mathAnswer(from: Long): Int {
        var answer: Int? = null
        AiTestServer.await { (from..System.currentTimeMillis()).firstNotNullOfOrNull { server.mathAnswer(it) }.also { answer = it } != null }
        return answer!!
    }

    @Test
    fun sixthCodeRequestAsksForMathCodeFirst() {
        val phone = "13800001004"
        val b = openRoute("/register").page<RegisterFragment>().binding
        b.etPhone.setText(phone)
        repeat(5) { sent ->
            // Taps closer than 500 ms apart (RxJava's clock) are dropped; the button waits out its 60 s.
            Thread.sleep(600)
            b.btnGetVerifyCode.performClick()
            AiTestServer.await { ShadowToast.shownToastCount() == sent + 1 }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        }

        Thread.sleep(600)
        var from = System.currentTimeMillis()
        b.btnGetVerifyCode.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val input = dialog.findViewById<EditText>(R.id.et_math_code)
        mathAnswer(from)

        input.setText("99")
        from = System.currentTimeMillis()
        dialog.findViewById<TextView>(R.id.btn_confirm).performClick()
        AiTestServer.await { toast() == "图形验证码错误，请重新输入" }
        assertEquals("", input.text.toString())

        input.setText(mathAnswer(from).toString())
        dialog.findViewById<TextView>(R.id.btn_confirm).performClick()
        AiTestServer.await { toast() == "验证码已发送，可能会有延后请耐心等等" && ShadowToast.shownToastCount() == 7 }
        assertFalse(dialog.isShowing)
    }
}
