package com.selbedex.crabapple.login

import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.selbedex.crabapple.HomeActivity
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.AiTestServer
import com.selbedex.crabapple.login.fragment.ForgetPasswordStep1Fragment
import com.selbedex.crabapple.login.fragment.ForgetPasswordStep2Fragment
import com.selbedex.crabapple.login.fragment.ForgetPasswordStep3Fragment
import com.selbedex.crabapple.login.fragment.LoginFragment
import com.selbedex.crabapple.login.viewmodel.ForgetPasswordViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import user.session.UserSession
import java.util.concurrent.TimeUnit

/**
 * Forget password from the login page, in its three steps: a bad phone shows its error line, the sixth code asks for
 * the picture code, whose right answer closes its dialog and sends the code, a wrong SMS code is toasted, the phone is
 * proved with an SMS code, a new password that keeps the rules is set on the server and signs the user in, and the last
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
        AiTestServer.await { server.smsCode(phone) != null && step1.btnGetVerifyCode.text.toString() == "60秒后重新获取" }

        // Four more codes, each once its minute has run out; the sixth request asks for the picture code, and a right
        // answer closes the picture's dialog and sends the code.
        val page = forget.page<ForgetPasswordStep1Fragment>()
        repeat(5) {
            ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
            assertEquals("重新获取验证码", step1.btnGetVerifyCode.text.toString())
            Thread.sleep(600)
            step1.btnGetVerifyCode.performClick()
            if (it < 4) AiTestServer.await { step1.btnGetVerifyCode.text.toString() == "60秒后重新获取" }
        }
        AiTestServer.await { page.mathCodeDialog.isShowing && page.mathCodeImageView.drawable != null }
        assertEquals("", page.mathCodeEditText.text.toString())
        val scene = ForgetPasswordViewModel::class.java.getDeclaredField("mathCodeRandomStr")
            .apply { isAccessible = true }.get(page.viewModel) as MutableLiveData<*>
        page.mathCodeEditText.setText(server.mathAnswer(scene.value as Long).toString())
        page.mathCodeDialog.findViewById<Button>(R.id.btn_confirm).performClick()
        AiTestServer.await { !page.mathCodeDialog.isShowing && step1.btnGetVerifyCode.text.toString() == "60秒后重新获取" }
        step1.etVerifyCode.setText(if (server.smsCode(phone) == "000000") "111111" else "000000")
        step1.btnGoStep2.performClick()
        AiTestServer.await { toast() == "验证码错误" }
        step1.etVerifyCode.setText(server.smsCode(phone))
        step1.btnGoStep2.performClick()
        AiTestServer.await { forget.supportFragmentManager.findFragmentById(R.id.fragment_container) is ForgetPasswordStep2Fragment }

        val step2 = forget.page<ForgetPasswordStep2Fragment>().binding
        assertFalse(step2.pwdError.isShown)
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
