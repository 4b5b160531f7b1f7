/*
 * Runs the phone-number login screen. It inflates its view binding, wires click and check
 * listeners, and attaches text watchers that hand input to helper classes. It observes
 * `RegisterViewModel` LiveData to drive the button states, the verify-code label, errors, loading
 * and login success. A math-code dialog is created and shown when the view is built, and dismissed
 * in `onDestroyView`. Every binding access in `onViewCreated` comes after the `super` call.
 */
package com.selbedex.crabapple.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.callbacks.CheckedChangeListener
import app.login.factory.LoginViewModelFactory
import app.login.factory.RegisterViewModelFactory
import app.login.listeners.PhoneLoginBackClickListener
import app.login.listeners.PhoneLoginCodeClickListener
import app.login.listeners.PhoneLoginCodeWatcher
import app.login.listeners.PhoneLoginErrorObserver
import app.login.listeners.PhoneLoginLoadingObserver
import app.login.listeners.PhoneLoginPhoneNumberWatcher
import app.login.listeners.PhoneLoginSubmitClickListener
import app.login.listeners.PhoneLoginSuccessHandler
import app.login.listeners.PhoneNumberLoginButtonEnabler
import app.login.listeners.PhoneNumberWxAuthObserver
import app.login.listeners.PhoneVerifyCodeEnableObserver
import app.login.listeners.PhoneVerifyCodeTextObserver
import app.touch.TouchAreaUtils
import app.ui.StackTraceConsumer
import app.ui.ToastUtils
import app.ui.ViewUtils.dpToPxInt
import login.LoginRequestLauncher
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentPhoneNumberLoginBinding
import com.selbedex.crabapple.iot.fragment.FragmentClickListener
import com.selbedex.crabapple.login.viewmodel.LoginViewModel
import com.selbedex.crabapple.login.viewmodel.RegisterViewModel
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import login.register.AgreementTextHelper
import login.register.MathCodeDialogHelper

class PhoneNumberLoginFragment : BaseFragment<FragmentPhoneNumberLoginBinding>() {

    companion object {
        const val INITIAL_VALUE2 = 0
    }
    
    /**
     * Both view models are scoped to this fragment and built lazily by their factories on first
     * access. The listener and observer classes receive the fragment itself, so they can reach
     * these properties.
     */
    val registerViewModel: RegisterViewModel by viewModels { RegisterViewModelFactory() }
    val loginViewModel: LoginViewModel by viewModels { LoginViewModelFactory() }
    
    /**
     * Assigned only in `onViewCreated`, so it exists only once a view has been built.
     */
    lateinit var mathCodeDialogHelper: MathCodeDialogHelper
    
    override fun createContentBinding(inflater: LayoutInflater, container: FrameLayout): FragmentPhoneNumberLoginBinding {
        // `attachToRoot` is false, so the inflated root is not added to `container` here; the
        // container only supplies layout parameters.
        return FragmentPhoneNumberLoginBinding.inflate(inflater, container, false)
    }

    override fun initListeners() {
        // 返回按钮点击事件
        binding.btnBack?.let {
            // Enlarges the tappable area by values converted from dp to pixels, so a 10 dp margin
            // becomes 30 px on a screen with density 3.
            TouchAreaUtils.expandTouchArea(it, dpToPxInt(10), dpToPxInt(10))
            it.setOnClickListener(FragmentClickListener(this, 1))
        }
        // 协议勾选框
        binding.cbAgree.let {
            TouchAreaUtils.expandTouchArea(it, dpToPxInt(15), dpToPxInt(15))
        }
        // 协议文本
        binding.tvAgreement.let {
            TouchAreaUtils.expandTouchArea(it, dpToPxInt(10), dpToPxInt(10))
        }

        binding.cbAgree.setOnCheckedChangeListener(CheckedChangeListener(this, 1))
        binding.ibLoginAccount.setOnClickListener(PhoneLoginBackClickListener())
        // 微信登录按钮
        binding.ibLoginWechat.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                // Reads the agreement flag at click time. The request launches only when the flag
                // is true; otherwise a toast is shown. Stream errors go to `StackTraceConsumer`.
                if (registerViewModel.isPhoneLoginAgreeProtocol.value!!) {
                    LoginRequestLauncher.launch()
                } else {
                    ToastUtils.show2("\u8bf7\u5148\u540c\u610f\u534f\u8bae")
                }
            }, StackTraceConsumer)


        // 验证码获取按钮
        binding.btnGetVerifyCode.setOnClickListener(PhoneLoginCodeClickListener(this))

        // 登录提交按钮
        binding.btnPhoneNumberLogin.setOnClickListener(PhoneLoginSubmitClickListener(this))

    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // 初始化算术验证码弹窗
        mathCodeDialogHelper = MathCodeDialogHelper(this, registerViewModel)
        // Shown right away, on every view creation, before the rest of the screen is wired.
        mathCodeDialogHelper.showMathCodeDialog()
        
        
        // 输入框变化监听
        binding.etPhoneNumber?.addTextChangedListener(PhoneLoginPhoneNumberWatcher(this))
        
        // Each watcher gets the fragment, so edits in either field can update view-model state.
        binding.etVerifyCode?.addTextChangedListener(PhoneLoginCodeWatcher(this))
        
        // 观察ViewModel数据
        with(registerViewModel) {
            // 登录按钮状态
            isPhoneLoginButtonEnabled.observe(viewLifecycleOwner, Observer(PhoneNumberLoginButtonEnabler(this@PhoneNumberLoginFragment)))
            
            // 验证码按钮状态
            isPhoneLoginVerifyButtonEnabled.observe(viewLifecycleOwner, Observer(PhoneVerifyCodeEnableObserver(this@PhoneNumberLoginFragment)))
            
            // 验证码按钮文本
            phoneLoginVerifyButtonText.observe(viewLifecycleOwner, Observer(PhoneVerifyCodeTextObserver(this@PhoneNumberLoginFragment)))
            
            // 错误信息
            phoneLoginErrorMessage.observe(viewLifecycleOwner, Observer(PhoneLoginErrorObserver(this@PhoneNumberLoginFragment)))
            
            // 加载状态
            isPhoneLoginLoading.observe(viewLifecycleOwner, Observer(PhoneLoginLoadingObserver(this@PhoneNumberLoginFragment)))
            
            // 登录成功
            phoneLoginSuccess.observe(viewLifecycleOwner, Observer(PhoneLoginSuccessHandler(this@PhoneNumberLoginFragment)))
            

        }
        
        // 观察算术验证码相关数据
        mathCodeDialogHelper.observeViewModel()

        // 设置协议文本
        AgreementTextHelper.setAgreementText(binding.tvAgreement, requireContext())

        // 设置初始协议和checkbox状态
        registerViewModel.isPhoneLoginAgreeProtocol.value?.let { isAgree ->
            AgreementTextHelper.setCheckBoxIcon(isAgree, requireContext(), binding.cbAgree)
        }
        // 为根布局和输入框绑定监听
        bindLayoutListeners(binding.root, listOf(binding.etPhoneNumber, binding.etVerifyCode))
        // 根据参数显示/隐藏返回按钮
        val isShowBackButton = arguments?.getString("isShowBackButton")?.toBoolean() ?: true
        // A missing argument or missing bundle gives true. Any string other than "true", compared
        // ignoring case, hides the button; for example, "yes" hides it.
        binding.btnBack.visibility = if (isShowBackButton) View.VISIBLE else View.GONE
        // This runs in the view's lifecycle scope, so it is cancelled when the view is torn down
        // and started again when the view is rebuilt.
        viewLifecycleOwner.lifecycleScope.launch { PhoneNumberWxAuthObserver(this@PhoneNumberLoginFragment).observe() }

    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Guards the case where no view was built since creation, so the lateinit helper was never
        // assigned and would otherwise throw on access.
        if (::mathCodeDialogHelper.isInitialized) {
            mathCodeDialogHelper.dismissMathCodeDialog()
        }
    }


}
