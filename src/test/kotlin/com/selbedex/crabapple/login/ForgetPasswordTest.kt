package com.selbedex.crabapple.login

import androidx.fragment.app.FragmentActivity
import com.selbedex.crabapple.HomeActivity
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.AiTestServer
import com.selbedex.crabapple.login.fragment.ForgetPasswordStep1Fragment
import com.selbedex.crabapple.login.fragment.ForgetPasswordStep2Fragment
import com.selbedex.crabapple.login.fragment.ForgetPasswordStep3Fragment
import com.selbedex.crabapple.login.fragment.LoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import user.session.UserSession

/**
 * Forget password from the login page, in its three steps: a bad phone shows its error line, a wrong SMS code is toasted, the phone is proved with an SMS code,
 * a new password that keeps the rules is set on the server and signs the user in, and the last
 * step goes home by itself.
 */
@RunWith(RobolectricTestRunner::class)
class ForgetPasswordTest {

    @get:Rule
    val signedOut = SignedOutLoginPages(withInternet = false)

    private val server get() = AiTestServer.server

    @Test
    fun resetInThreeStepsSignsInAndGoesHome() {
        val phone = "13800001005"
        existingAccountSignedOut(phone, "old123!")

        openRoute("/login").page<LoginFragment>().binding.tvForgotPassword.performClick()
        val forget = startedActivity() as FragmentActivity
        val step1 = forget.page<ForgetPasswordStep1Fragment>().binding
        step1.etPhoneNumber.setText("1380000")
        assertEquals("手机号需11位数字", step1.phoneNumberError.text.toString())
        assertTrue(step1.phoneNumberError.isShown)
        step1.etPhoneNumber.setText(phone)
        assertFalse(step1.phoneNumberError.isShown)
        step1.btnGetVerifyCode.performClick()
        AiTestServer.await { server.smsCode(phone) != null }
        step1.etVerifyCode.setText(if (server.smsCode(phone) == "000000") "111111" else "000000")
        step1.btnGoStep2.performClick()
        AiTestServer.await { toast() == "验证码错误" }
        step1.etVerifyCode.setText(server.smsCode(phone))
        step1.btnGoStep2.performClick()
        AiTestServer.await { forget.supportFragmentManager.findFragmentById(R.id.fragment_container) is ForgetPasswordStep2Fragment }

        val step2 = forget.page<ForgetPasswordStep2Fragment>().binding
        step2.etPassword.setText("new123")
        assertEquals("需包含特殊符号", step2.pwdError.text.toString())
        assertFalse(step2.btnReset.isEnabled)
        step2.etPassword.setText("new123!")
        step2.etConfirmPassword.setText("new123!")
        step2.btnReset.performClick()
        AiTestServer.await { toast() == "重置成功" }
        ShadowLooper.idleMainLooper()
        assertTrue(forget.supportFragmentManager.findFragmentById(R.id.fragment_container) is ForgetPasswordStep3Fragment)
        assertEquals("new123!", server.user(phone).password)
        assertTrue(UserSession.isLoggedIn())

        // Step 3 counts down five seconds, then opens home.
        assertEquals(HomeActivity::class.java.name, startedActivity().javaClass.name)
        assertTrue(forget.isFinishing)
    }

    /** Step 1 is the page's first: its back button leaves the page. */
    @Test
    fun backOnTheFirstStepLeavesThePage() {
        openRoute("/login").page<LoginFragment>().binding.tvForgotPassword.performClick()
        val forget = startedActivity() as FragmentActivity
        forget.page<ForgetPasswordStep1Fragment>().binding.btnBack.performClick()
        assertTrue(forget.isFinishing)
    }
}
