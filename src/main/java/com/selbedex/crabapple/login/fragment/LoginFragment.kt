/*
 * Sets up the phone-number and password login screen by inflating its layout binding and wiring
 * views to a LoginViewModel that is scoped to this fragment. Arguments can prefill the phone
 * number and hide the back button. View-model LiveData drives the UI through observer objects, and
 * each of them receives this fragment. Clicks, focus, touch and text input go to listener and
 * watcher objects that also receive this fragment, and some of them receive the binding as well.
 * The text watchers are attached only after the prefill, so the prefill does not reach them.
 */
package com.selbedex.crabapple.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.alarm.ClickDispatcher
import app.login.factory.LoginViewModelFactory
import app.login.listeners.LoginAgreeCheckListener
import app.login.listeners.LoginAgreementClickConsumer
import app.login.listeners.LoginButtonEnabledObserver
import app.login.listeners.LoginButtonTextObserver
import app.login.listeners.LoginFocusChangeListener
import app.login.listeners.LoginLoadingObserver
import app.login.listeners.LoginMessageObserver
import app.login.listeners.LoginPasswordVisibilityToggle
import app.login.listeners.LoginPasswordVisibilityTouchListener
import app.login.listeners.LoginPasswordWatcher
import app.login.listeners.LoginPhoneNumberNavigateListener
import app.login.listeners.LoginPhoneNumberWatcher
import app.login.listeners.LoginSuccessObserver
import app.login.listeners.LoginWxAuthObserver
import app.login.listeners.MultiClickListener
import app.touch.TouchAreaUtils
import app.ui.StackTraceConsumer
import app.ui.ViewUtils
import app.ui.handlers.ClickActionListener
import app.ui.handlers.ClickRouteListener
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentLoginBinding
import com.selbedex.crabapple.login.viewmodel.LoginViewModel
import com.jakewharton.rxbinding4.view.clicks
import login.register.AgreementTextHelper
import login.register.NoSpaceFilter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

/**
 * 登录 Fragment
 * 展示手机号+密码登录
 */
class LoginFragment : BaseFragment<FragmentLoginBinding>() {

    companion object {
        const val VISIBLE = 0
    }

    /**
     * Created lazily on first access through LoginViewModelFactory, and kept across configuration
     * changes for as long as this fragment exists.
     */
    val viewModel: LoginViewModel by viewModels { LoginViewModelFactory() }

    /**
     * 创建内容视图（关键！）
     */
    override fun createContentBinding(
        inflater: LayoutInflater,
        container: FrameLayout
    ): FragmentLoginBinding {
        // Passing false returns the binding without adding its root to the container, so attaching
        // the root is left to the caller of this method.
        return FragmentLoginBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /* 检查并填充手机号参数 */
        val receivedPhoneNumber = arguments?.getString("phone_number") ?: ""
        // A missing argument becomes an empty string, so an absent phone number leaves both the
        // field and the view model untouched.
        if (receivedPhoneNumber.isNotEmpty()) {
            binding.etPhoneNumber.setText(receivedPhoneNumber)
            // The view model is set directly because LoginPhoneNumberWatcher is added later, so
            // setText here does not notify it.
            viewModel.phoneNumber.value = receivedPhoneNumber
        }

        /* 绑定ViewModel的LiveData状态监听器 */
        viewModel.errorMessage.observe(viewLifecycleOwner, LoginMessageObserver(this))
        // These observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // not registered twice when the view is recreated.
        viewModel.loginButtonText.observe(viewLifecycleOwner, LoginButtonTextObserver(this))
        viewModel.isLoading.observe(viewLifecycleOwner, LoginLoadingObserver(this))
        viewModel.loginSuccess.observe(viewLifecycleOwner, LoginSuccessObserver(this))
        viewModel.isLoginButtonEnabled.observe(viewLifecycleOwner, LoginButtonEnabledObserver(this))
        viewModel.isPasswordVisible.observe(viewLifecycleOwner, LoginPasswordVisibilityToggle(this))

        /* 绑定登录按钮点击事件 */
        binding.btnLogin.setOnClickListener(MultiClickListener(0, this))

        // 返回按钮点击事件
        binding.btnBack?.let { button ->
            // 扩大点击区域
            TouchAreaUtils.expandTouchArea(
                button,
                ViewUtils.dpToPxInt(10),
                ViewUtils.dpToPxInt(10)
            )
            button.setOnClickListener(ClickActionListener(1, this))
        }

        // 注册 TextView 点击事件
        binding.tvRegister.let {
            // 扩大点击区域
            TouchAreaUtils.expandTouchArea(
                it,
                ViewUtils.dpToPxInt(10),
                ViewUtils.dpToPxInt(10)
            )
            it.setOnClickListener(ClickRouteListener(1, this))
        }

        // 忘记密码
        binding.tvForgotPassword.let {
            // 扩大点击区域
            TouchAreaUtils.expandTouchArea(
                it,
                ViewUtils.dpToPxInt(10),
                ViewUtils.dpToPxInt(10)
            )
            it.setOnClickListener(ClickDispatcher(1, this))
        }

        // 扩大checkbox的点击区域
        TouchAreaUtils.expandTouchArea(
            binding.cbAgree,
            ViewUtils.dpToPxInt(15),
            ViewUtils.dpToPxInt(15)
        )
        // 扩大textview的点击区域
        TouchAreaUtils.expandTouchArea(
            binding.tvAgreement,
            ViewUtils.dpToPxInt(10),
            ViewUtils.dpToPxInt(10)
        )

        // The listener gets the binding along with the fragment, so the checked-state handling has
        // access to the views directly.
        binding.cbAgree.setOnCheckedChangeListener(LoginAgreeCheckListener(this, binding))

        // 添加焦点变化监听器
        val focusChangeListener = LoginFocusChangeListener(this)
        // One shared instance is set on both fields, so it is called with whichever view gained or
        // lost focus.
        binding.etPhoneNumber.onFocusChangeListener = focusChangeListener
        binding.etLoginPassword.onFocusChangeListener = focusChangeListener

        // 密码输入框触摸监听
        binding.etLoginPassword?.setOnTouchListener(LoginPasswordVisibilityTouchListener(this))

        // 手机快捷登录按钮
        binding.ibLoginPhone.setOnClickListener(LoginPhoneNumberNavigateListener(this))

        // 微信快捷登录按钮
        binding.ibLoginWechat.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(
                LoginAgreementClickConsumer(binding.ibLoginWechat, this),
                StackTraceConsumer
            )

        // The watcher is added after the phone number is prefilled, so it only sees changes that
        // happen after setup, such as typing.
        val phoneWatcher = LoginPhoneNumberWatcher(this, binding)
        binding.etPhoneNumber.addTextChangedListener(phoneWatcher)

        // 在密码输入框设置过滤器和监听器
        // 添加密码过滤器
        binding.etLoginPassword.filters += NoSpaceFilter()

        // 设置TextWatcher实时监听输入（添加到现有的监听器中）
        // 设置TextWatcher实时监听输入
        binding.etLoginPassword.addTextChangedListener(LoginPasswordWatcher(this, binding))

        // 初始化协议文本
        AgreementTextHelper.setAgreementText(binding.tvAgreement, requireContext())

        // 设置复选框图标
        viewModel.isAgreeProtocol.value?.let {
            // This runs only when isAgreeProtocol already holds a value; if it is null, the
            // checkbox keeps its layout icon.
            AgreementTextHelper.setCheckBoxIcon(
                it,
                requireContext(),
                binding.cbAgree
            )
        }

        // 绑定布局监听器
        val inputViews = listOf(
            binding.etLoginPassword,
            binding.etPhoneNumber,
        )
        // The root view and both input fields are passed in this list, with the password field
        // first.
        bindLayoutListeners(binding.root, inputViews)

        // 监听微信授权结果
        lifecycleScope.launch {
            // The coroutine runs in the fragment's lifecycleScope, not the view's, so it is
            // cancelled only when the fragment itself is destroyed.
            LoginWxAuthObserver(this@LoginFragment).observe()
        }

        // 获取参数并转换
        val isShowBackButtonString = arguments?.getString("isShowBackButton") ?: "true"
        // Kotlin's toBoolean is true only for "true" in any letter case: "TRUE" gives true, "yes"
        // or "1" gives false. A missing argument defaults to "true", so the back button shows.
        val isShowBackButton = isShowBackButtonString.toBoolean()
        binding.btnBack.visibility = if (isShowBackButton) View.VISIBLE else View.GONE

    }

}
