/*
 * Runs a phone-binding screen with two routes. In one, the user types a phone number and an SMS
 * code, which are submitted together with the ticket from the fragment arguments. In the other, a
 * one-key authentication page is configured here. onViewCreated sets the shared active flags,
 * shows the math-code dialog, connects RegisterViewModel LiveData to observer classes, builds the
 * one-key page theme and schedules a deferred action one second later. initListeners handles
 * sending codes and submitting through throttled click streams, while tokenListener passes one-key
 * results to the UI thread only while the page is still active. onDestroyView and onDestroy clear
 * those flags, and onDestroy also tears down the authentication page.
 */
package com.selbedex.crabapple.login.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import app.ai.ui.DeferredActionRunnable
import app.callbacks.FragmentCallbackAdapter
import app.login.factory.LoginViewModelFactory
import app.login.factory.RegisterViewModelFactory
import app.login.listeners.BindCodeWatcher
import app.login.listeners.BindPhoneButtonTextHandler
import app.login.listeners.BindPhoneErrorHandler
import app.login.listeners.BindPhoneLoadingObserver
import app.login.listeners.BindPhoneNumberWatcher
import app.login.listeners.BindPhoneSubmitEnabledObserver
import app.login.listeners.BindPhoneVerifyCodeEnableObserver
import tasks.UiActionRunnable
import app.touch.TouchAreaUtils
import app.ui.StackTraceConsumer
import app.ui.ViewUtils
import com.cmic.gen.sdk.auth.GenAuthnHelper
import com.cmic.gen.sdk.auth.GenTokenListener
import com.cmic.gen.sdk.view.GenAuthThemeConfig
import com.cmic.gen.sdk.view.GenLoginPageInListener
import com.selbedex.crabapple.HomeActivity
import com.selbedex.crabapple.MyApplication
import com.selbedex.crabapple.R
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentBindPhoneBinding
import com.selbedex.crabapple.iot.fragment.HealthOrBindPhoneClickListener
import com.selbedex.crabapple.iot.fragment.HealthOrBindPhoneNavigator
import com.selbedex.crabapple.iot.fragment.TokenCompleteRunnable
import com.selbedex.crabapple.login.viewmodel.LoginViewModel
import com.selbedex.crabapple.login.viewmodel.RegisterViewModel
import com.jakewharton.rxbinding4.view.clicks
import login.register.MathCodeDialogHelper
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class BindPhoneFragment : BaseFragment<FragmentBindPhoneBinding>() {

    @Volatile
    private var isPageActive = false

    @Volatile
    @JvmField
    var isLoginInProgress = false

    //手机号绑定注册
    val registerViewModel: RegisterViewModel by viewModels<RegisterViewModel> {
        RegisterViewModelFactory()
    }

    // 获取 LoginViewModel 实例
    val loginViewModel:LoginViewModel by viewModels(
        factoryProducer = { LoginViewModelFactory() } // 自定义工厂如果需要
    )

    /**
     * Starts as an empty string, but onViewCreated replaces it with the "ticket" argument, which
     * may be null; the submit handler sends "" in that case.
     */
    private var ticket: String? = ""

    /**
     * Holds the inflated one-key layout that onViewCreated hands to the authentication theme as
     * its content view.
     */
    private var dialogView: View? = null

    override fun createContentBinding(inflater: LayoutInflater, contentView: FrameLayout) =
        FragmentBindPhoneBinding.inflate(inflater, contentView, false)

    /**
     * Button clicks are Rx streams with throttleFirst(500 ms), so only the first tap in each
     * half-second window runs its handler, and errors go to StackTraceConsumer.
     */
    override fun initListeners() {
        binding.btnBack.apply {
            // Expand touch area by 10dp on each side
            TouchAreaUtils.expandTouchArea(this, ViewUtils.dpToPxInt(10), ViewUtils.dpToPxInt(10))

            setOnClickListener(HealthOrBindPhoneClickListener(this@BindPhoneFragment, 1))
        }

        // 发送验证码
        binding.btnGetVerifyCode.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                // The network counts as usable only when an active network exists and reports
                // NET_CAPABILITY_INTERNET; a null network or null capabilities gives false.
                val connectivityManager =
                    requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetwork
                val networkCapabilities = activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
                val isNetworkAvailable =
                    networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
                if (isNetworkAvailable) {
                    registerViewModel.sendBindPhoneVerificationCode()
                }else{
                    showToast("当前网络异常")
                }
            }, StackTraceConsumer)

        // 提交按钮
        binding.btnSubmit.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                // Loading is shown before wxLogin. Only the failure and third callbacks hide it,
                // since the success path leaves this screen.
                showLoading("提交中...")
                // Arguments go in this order: verification code, "iot-app", "3", ticket, phone
                // number, then the success, failure and third callbacks.
                loginViewModel.wxLogin(binding.etVerifyCode.text.toString(),
                    "iot-app",
                    "3",
                    ticket ?: "",
                    binding.etPhoneNumber.text.toString(),
                    {
                        showToast("登录成功")
                        val intent = Intent(requireContext(), HomeActivity::class.java)
                        // NEW_TASK with CLEAR_TASK drops the login task, so Back cannot return
                        // here; finish() also closes the current activity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        requireActivity().finish()
                    },
                    { code, message ->
                        // 登录失败处理
                        showToast(message.ifEmpty { "微信登录失败" })
                        hideLoading()
                    },{
                        // This third callback hides loading and closes the hosting activity
                        // without opening the home screen.
                        hideLoading()
                        requireActivity().finish()
                    })
            }, StackTraceConsumer)
    }

    /**
     * Token results are posted to the UI thread in two ways. While the page is active and
     * MyApplication.isAppInitialized is set, a TokenCompleteRunnable with mode 1 runs; otherwise a
     * UiActionRunnable with mode 3 runs. If activity is null in either branch, nothing is posted.
     */
    @JvmField
    val tokenListener = object : GenTokenListener {
        override fun onGetTokenComplete(requestCode: Int, jObj: JSONObject) {
            val batchLogTimestamp = formatCurrentTime() // 确保在切换线程前获取时间戳

            if (isPageActive && MyApplication.isAppInitialized) {
                val currentActivity = activity ?: return // 如果activity为null，则安全退出

                currentActivity.runOnUiThread(
                    TokenCompleteRunnable(
                        1,
                        this@BindPhoneFragment,
                        jObj,
                        batchLogTimestamp
                    )
                )
            } else {
                activity?.runOnUiThread(UiActionRunnable(3, this@BindPhoneFragment))
            }
        }
    }

    /**
     * Opens the home screen as a new task, so Back cannot return to the login screens.
     */
    fun navigateToHome() {
        val intent = Intent(requireContext(), HomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        requireActivity().finish()
    }

    /**
     * Uses a new SimpleDateFormat on each call with a 24-hour pattern. For example, 2:03:07.052 PM
     * formats as "14:03:07.052".
     */
    private fun formatCurrentTime(): String {
        val sdf = SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault())
        return sdf.format(Date())
    }


    /**
     * Both flags are cleared here and in onDestroyView, so a token callback arriving after either
     * call takes the inactive branch. isAppInitialized is app-wide, so this also affects any other
     * reader of it.
     */
    override fun onDestroy() {
        super.onDestroy()
        isPageActive = false
        MyApplication.isAppInitialized = false

        // The auth page is closed and its theme removed before the reference is dropped, so this
        // fragment stops driving that page.
        authnHelper?.quitAuthActivity()

        authnHelper?.deleteAuthThemeConfig()
        authnHelper = null
        // The guard is needed because mathCodeDialogHelper is only assigned in onViewCreated;
        // reading it uninitialized would throw UninitializedPropertyAccessException.
        if (::mathCodeDialogHelper.isInitialized) {
            mathCodeDialogHelper.dismissMathCodeDialog()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isPageActive = false
        MyApplication.isAppInitialized = false
    }

    lateinit var mathCodeDialogHelper: MathCodeDialogHelper

    @JvmField
    var authnHelper: GenAuthnHelper? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val currentTime = formatCurrentTime()

        //标识页面可见
        isPageActive = true
        // The flags are set before the dialog, observers and delayed task are created, so any
        // token result that arrives afterwards is taken as active.
        MyApplication.isAppInitialized = true
        // The math-code dialog is shown as soon as the view exists, before the ViewModel observers
        // are attached.
        mathCodeDialogHelper = MathCodeDialogHelper(
            this,
            registerViewModel
        ).apply {
            showMathCodeDialog()
        }

        // The observers are bound to viewLifecycleOwner, so they detach when the view is destroyed
        // even though the fragment may remain.
        registerViewModel.isBindPhoneButtonEnabled.observe(viewLifecycleOwner, BindPhoneSubmitEnabledObserver(this))
        registerViewModel.isBindPhoneVerifyButtonEnabled.observe(viewLifecycleOwner, BindPhoneVerifyCodeEnableObserver(this))

        registerViewModel.isBindPhoneLoading.observe(viewLifecycleOwner, BindPhoneLoadingObserver(this))

        // 错误消息订阅（绑定专用）
        registerViewModel.bindPhoneErrorMessage.observe(viewLifecycleOwner, BindPhoneErrorHandler(this))
        registerViewModel.bindPhoneVerifyButtonText.observe(viewLifecycleOwner, BindPhoneButtonTextHandler(this))

        // 订阅小图形
        mathCodeDialogHelper.observeViewModel()

        // 手机号码变化监听
        binding.etPhoneNumber?.addTextChangedListener(BindPhoneNumberWatcher(this))

        // Text watchers on both fields receive this fragment, so they can act on its ViewModels
        // and views while typing.
        binding.etVerifyCode?.addTextChangedListener(BindCodeWatcher(this))

        val code = arguments?.getString("code")
        // Arguments are read again on each view creation, so a recreated view picks up the same
        // ticket.
        ticket = arguments?.getString("ticket")

        // Keeps the helper instance so that onDestroy can close the page and delete its theme.
        authnHelper = GenAuthnHelper.getInstance(requireContext())

        // 初始化一键登录
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_one_key_login, null)
        // MATCH_PARENT parameters let the custom layout fill the authentication window it is
        // placed in.
        dialogView.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        this.dialogView = dialogView

        val ibClose = dialogView.findViewById<ImageButton>(R.id.ib_close)
        ibClose?.setOnClickListener(HealthOrBindPhoneNavigator(
            this@BindPhoneFragment,
            1))


        // The page is built around dialogView with its back button turned off, "一键绑定" as the
        // button text, slide animations and a status-bar colour. Back presses are sent to a
        // FragmentCallbackAdapter for this fragment.
        var authThemeConfig = GenAuthThemeConfig.Builder()
            .setAuthContentView(dialogView)
            .setWindowBottom(1)
            .setBackButton(false)
            .setAuthPageWindowMode(
                375,
                286
            )
            .setNumFieldOffsetY(119)
            .setPrivacyOffsetY(150)
            .setLogBtnOffsetY(185)
            .setThemeId(R.style.MyTransparent2)
            .setLogBtnText("一键绑定")
            .setLogBtn(305, 50)
            .setAuthPageActIn("slide_in_bottom", "slide_out_bottom")
            .setAuthPageActOut("slide_in_bottom", "slide_out_bottom")
            .setNumberColor(Color.parseColor("#343965"))
            .setCheckBoxImgPath("one_key_login_choose", "one_key_login_unchoose", 12, 12)
            .setNumberSize(18,true)
            .displayLogo(true)
            .setPrivacyAnimation("umcsdk_anim_shake")
            .setStatusBar(Color.parseColor("#FAFBFF"),true)
            .setGenBackPressedListener (FragmentCallbackAdapter(this))
            .build()
        // The theme is applied to the helper here, before the delayed task is posted.
        authnHelper?.setAuthThemeConfig(authThemeConfig)

        authnHelper?.setPageInListener(object : GenLoginPageInListener {
            override fun onLoginPageInComplete(resultCode: String) {
                formatCurrentTime()
            }
        })

        // 确认 Fragment 已附加
        if (isAdded && activity != null) {
            // 使用 Handler 延迟执行
            val appInitializationDelay = 1000L
            // The task is posted on the main looper for 1000 ms, and only when the fragment is
            // added and has an activity at this point.
            val handler = android.os.Handler(android.os.Looper.getMainLooper()) // 使用主线程 Looper
            val delayedTask = DeferredActionRunnable(
                1,
                this@BindPhoneFragment
            )
            handler.postDelayed(delayedTask, appInitializationDelay)
        }
    }

}
