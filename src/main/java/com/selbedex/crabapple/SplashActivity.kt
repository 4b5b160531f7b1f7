/*
 * Shows a launch screen that asks for privacy consent on first run and otherwise routes by login
 * state. initViews reads a stored consent flag and either shows the consent dialog or starts the
 * login check. initListeners watches loginViewModel.loginSuccess and opens the home route once it
 * turns true. Each path that leaves this screen also calls finish.
 */
package com.selbedex.crabapple

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.login.factory.LoginViewModelFactory
import app.ui.MmkvHolder
import app.ui2.CommonDialog
import com.therouter.router.Navigator
import com.selbedex.crabapple.base.BaseActivity
import com.selbedex.crabapple.databinding.ActivitySplashBinding
import com.selbedex.crabapple.login.viewmodel.LoginViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import splash.AgreeClick
import splash.ExitClick
import splash.PrivacyLinkSpan
import user.session.UserSession

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity<ViewBinding>() {


    val appId: String = "YOUR_APP_ID"
    val appSecret: String = "YOUR_APP_SECRET"
     companion object{
        const  val DEFAULT_FLAG = 0
    }



    /**
     * MMKV key for the consent flag. A missing entry reads as false, so a fresh install shows the
     * dialog.
     */
    val privacyKey = "privacy_key"

    /**
     * This model is used by getUserInfo in initViews and by the loginSuccess observer in
     * initListeners.
     */
    private val loginViewModel: LoginViewModel by viewModels{
        LoginViewModelFactory()
    }


    override fun createBinding(): ViewBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that views inflated during creation use it.
        setTheme(R.style.Theme_AndroidTemplate)
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {

        val isFirst = MmkvHolder.mmkv.getBoolean(privacyKey,false)
        if (!isFirst) {
            val dialog = CommonDialog(this)
            dialog.title = "欢迎使用海棠智家"
            val content = SpannableStringBuilder()
            content.append("海棠智家是一款基于海棠AI技术的智能家居产品，旨在为用户提供便捷、智能的智能家居体验。")
            content.append("请您在使用前查阅")
            // Arguments are evaluated left to right. The start is the length before the title is
            // appended and the end is the length after, so the link span covers exactly the
            // bracketed title.
            content.setSpan(
                PrivacyLinkSpan(this),
                content.length,
                content.append("《海棠智家隐私政策》").length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            content.append("，了解我们对您提供的服务及收集的信息。如您同意隐私政策，仅代表您同意使用海棠智家APP基本功能，我们处理相关个人信息。")
            content.append("为了向你提供更好的服务，我们可能在你使用本产品的过程中提供电商购物等扩展功能，扩展功能收集的其他个人信息将在你使用功能时具体征求您的同意。")
            dialog.content = SpannedString(content)
            dialog.rightText = "同意"
            dialog.rightClickAction = AgreeClick(this)
            dialog.leftText = "退出应用"
            dialog.leftClickAction = ExitClick(this)
            // Outside taps cannot dismiss the dialog, so the user must pick one of its two
            // buttons.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        } else {

            if (!UserSession.isLoggedIn()) {
                // The task runs in lifecycleScope, so the 2 second wait is cancelled if the
                // activity is destroyed first.
                lifecycleScope.launch {
                    delay(2000) // 2 second delay
                    val routeBuilder = Navigator("/oneKeyLogin")
                    routeBuilder.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    routeBuilder.navigation()

                    finish()
                }
            }

            // This call runs whether or not the session is logged in.
            loginViewModel.getUserInfo()
        }



    }

    override fun initListeners() {

        // Only a true value acts; false leaves the screen as it is.
        loginViewModel.loginSuccess.observe(this) { success ->
            if (success) {
                Navigator("/home").navigation(this)
                finish()
            }
        }

    }

}
