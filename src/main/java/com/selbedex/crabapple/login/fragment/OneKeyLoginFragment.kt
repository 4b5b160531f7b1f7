/*
 * Runs the carrier one-key login page. On view creation it wires the other login entries, starts
 * collecting WeChat auth results in lifecycleScope, themes the carrier auth page and calls
 * loginAuth with the loading overlay shown. The token listener may be called off the main thread,
 * so it posts the JSON answer through runOnUiThread to a task that receives this fragment. The
 * public fields and the navigation methods are what the listener and task objects built with this
 * fragment can reach. onDestroy closes the auth page and releases the helper.
 */
package com.selbedex.crabapple.login.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.login.factory.LoginViewModelFactory
import app.login.listeners.OneKeyAgreementClickConsumer
import app.login.listeners.OneKeyLoginPasswordClickListener
import app.login.listeners.OneKeyLoginPhoneClickListener
import app.login.listeners.OneKeyLoginResultTask
import app.login.listeners.OneKeyWxAuthObserver
import app.ui.StackTraceConsumer
import com.cmic.gen.sdk.auth.GenAuthnHelper
import com.cmic.gen.sdk.auth.GenTokenListener
import com.cmic.gen.sdk.view.GenAuthThemeConfig
import com.jakewharton.rxbinding4.view.clicks
import com.selbedex.crabapple.HomeActivity
import com.selbedex.crabapple.R
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentOneKeyLogin2Binding
import com.selbedex.crabapple.login.viewmodel.LoginViewModel
import com.therouter.router.Navigator
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 一键登录 Fragment
 * 请求运营商一键登录；取不到本机号码时转到手机号验证码登录
 */
class OneKeyLoginFragment : BaseFragment<FragmentOneKeyLogin2Binding>() {

    /**
     * Exposed as the Lazy itself rather than as a delegated property, so the view model is created
     * on the first read of value, by whichever code reads it first.
     */
    @JvmField
    val viewModelDelegate: Lazy<LoginViewModel> = viewModels { LoginViewModelFactory() }

    /**
     * Null before onViewCreated and after onDestroy. Every use goes through ?., so calls made
     * outside that window do nothing.
     */
    @JvmField
    var authHelper: GenAuthnHelper? = null

    /**
     * Read by the token result on the main thread; results that come after the view is gone are
     * dropped.
     */
    @Volatile
    @JvmField
    var isPageActive = false

    /** Lets only one one-key login request run at a time. */
    @JvmField
    var authInProgress = false

    /** 隐私协议勾选状态，在运营商授权页上勾选 */
    @JvmField
    var isAgreed = false

    private val tokenListener = object : GenTokenListener {
        override fun onGetTokenComplete(requestCode: Int, jObj: JSONObject) {
            // The time is taken when the callback fires, before the post, so it records when the
            // answer arrived rather than when the task runs.
            val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(Date())
            // When the fragment is no longer attached, activity is null and the result is dropped
            // without running the task.
            activity?.runOnUiThread(OneKeyLoginResultTask(this@OneKeyLoginFragment, time, jObj))
        }
    }

    override fun createContentBinding(inflater: LayoutInflater, container: FrameLayout): FragmentOneKeyLogin2Binding {
        return FragmentOneKeyLogin2Binding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isPageActive = true

        // 其他登录方式
        binding.ibLoginAccount.setOnClickListener(OneKeyLoginPasswordClickListener())
        binding.ibLoginPhone.setOnClickListener(OneKeyLoginPhoneClickListener())
        // throttleFirst lets one click through and drops the rest for 500 ms, so a double tap
        // starts a single WeChat attempt. Errors only print their stack trace.
        binding.ibLoginWechat.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(OneKeyAgreementClickConsumer(binding.ibLoginWechat, this), StackTraceConsumer)

        // 监听微信授权结果
        lifecycleScope.launch { OneKeyWxAuthObserver(this@OneKeyLoginFragment).observe() }

        // 初始化一键登录
        authHelper = GenAuthnHelper.getInstance(requireContext())
        // The theme is built and set on the helper before loginAuth below, so the request starts
        // with this theme in place.
        val authThemeConfig = GenAuthThemeConfig.Builder()
            .setThemeId(R.style.MyTransparent2)
            .setLogBtnText("本机号码一键登录")
            .setNumberColor(Color.parseColor("#343965"))
            .setStatusBar(Color.parseColor("#FAFBFF"), true)
            .build()
        authHelper?.setAuthThemeConfig(authThemeConfig)
        // hideLoading is not called anywhere in this class, so the overlay stays visible until
        // code outside this class clears it.
        showLoading()
        // The answer comes back to tokenListener.
        authHelper?.loginAuth("YOUR_APP_ID", "YOUR_APP_KEY", tokenListener, 1001)
    }

    fun showLoading() {
        binding.llLoadingOverlay.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.llLoadingOverlay.visibility = View.GONE
    }

    /**
     * Leaves for the phone and SMS code login; this page is closed so Back does not start the
     * one-key request again.
     */
    fun navigateToPhoneLogin() {
        Navigator("/phoneNumberLogin").navigation(requireContext())
        requireActivity().finish()
    }

    fun goHome() {
        val intent = Intent(requireContext(), HomeActivity::class.java)
        // CLEAR_TASK together with NEW_TASK empties the task before home starts, so Back from home
        // cannot return to any login screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        requireActivity().finish()
    }

    /**
     * WeChat answered, so the carrier's auth page, if open, is closed.
     */
    fun onWxAuthSuccess() {
        authHelper?.quitAuthActivity()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This is tied to the view, not the fragment: a fragment kept in the back stack keeps its
        // instance but loses its view.
        isPageActive = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the carrier page if it is still open and deletes the theme before dropping the
        // reference, so nothing keeps the helper's page alive after this fragment is destroyed.
        authHelper?.quitAuthActivity()
        authHelper?.deleteAuthThemeConfig()
        authHelper = null
    }
}
