/*
 * Binds the register form to RegisterViewModel. Each LiveData of the view model gets an observer
 * built with this fragment, and the edit texts, buttons and checkbox report back through listener
 * objects that also receive this fragment. A phone number passed in the arguments is copied into
 * both the field and the view model. The math code dialog helper is created and shown at once, and
 * it observes the view model after the form's observers are registered.
 */
package com.selbedex.crabapple.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import app.alarm.MultiActionClickListener
import app.login.factory.RegisterViewModelFactory
import app.login.listeners.ConfirmPasswordEyeTouchListener
import app.login.listeners.RegisterConfirmPasswordFocusListener
import app.login.listeners.PasswordEyeTouchListener
import app.login.listeners.RegisterAgreeCheckListener
import app.login.listeners.RegisterButtonStateObserver
import app.login.listeners.RegisterButtonTextBinder
import app.login.listeners.RegisterCodeConsumer
import app.login.listeners.RegisterConfirmPasswordWatcher
import app.login.listeners.RegisterFocusListener
import app.login.listeners.RegisterMathCodeErrorHandler
import app.login.listeners.RegisterOrAddressClickListener
import app.login.listeners.RegisterOrPaymentClickListener
import app.login.listeners.RegisterPasswordVisibilityObserver
import app.login.listeners.RegisterPasswordVisibilityToggler
import app.login.listeners.RegisterPasswordWatcher
import app.login.listeners.RegisterPhoneNumberWatcher
import app.login.listeners.RegisterSubmitEnabledObserver
import app.login.listeners.RegisterSuccessHandler
import app.login.listeners.RegisterVerificationCodeWatcher
import app.login.listeners.RegisterVerifyButtonEnabler
import app.login.listeners.RegisterVerifyCodeButtonBinder
import app.ui.StackTraceConsumer
import com.jakewharton.rxbinding4.view.clicks
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentRegisterBinding
import com.selbedex.crabapple.login.viewmodel.RegisterViewModel
import com.selbedex.crabapple.login.viewmodel.RegisterViewModelObserver
import login.register.AgreementTextHelper
import login.register.MathCodeDialogHelper
import login.register.NoSpaceFilter
import java.util.concurrent.TimeUnit

/**
 * 注册 Fragment
 * 手机号 + 短信验证码 + 密码注册，成功后回到登录页
 */
class RegisterFragment : BaseFragment<FragmentRegisterBinding>() {

    /**
     * viewModels scopes it to this fragment, so it survives view rebuilds and goes only when the
     * fragment itself is destroyed.
     */
    val viewModel: RegisterViewModel by viewModels { RegisterViewModelFactory() }

    /**
     * Created in onViewCreated with this fragment and the view model, so a rebuilt view gets a new
     * helper.
     */
    lateinit var mathCodeDialogHelper: MathCodeDialogHelper

    override fun createContentBinding(inflater: LayoutInflater, container: FrameLayout): FragmentRegisterBinding {
        return FragmentRegisterBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 带入登录页输入过的手机号
        val receivedPhoneNumber = arguments?.getString("phone_number") ?: ""
        // setText runs before the text watcher is added below, so the watcher never sees this text
        // and the view model has to be given the number directly. An empty or missing argument
        // leaves both untouched.
        if (receivedPhoneNumber.isNotEmpty()) {
            binding.etPhone.setText(receivedPhoneNumber)
            viewModel.phoneNumber.value = receivedPhoneNumber
        }

        mathCodeDialogHelper = MathCodeDialogHelper(this, viewModel)
        mathCodeDialogHelper.showMathCodeDialog()

        // Every observer uses viewLifecycleOwner, so it stops with the view, and a rebuilt view
        // registers fresh observers without doubling them up.
        with(viewModel) {
            isLoading.observe(viewLifecycleOwner, RegisterViewModelObserver(RegisterButtonStateObserver(this@RegisterFragment)))
            registerButtonText.observe(viewLifecycleOwner, RegisterViewModelObserver(RegisterButtonTextBinder(this@RegisterFragment)))
            isRegisterButtonEnabled.observe(viewLifecycleOwner, RegisterViewModelObserver(RegisterSubmitEnabledObserver(this@RegisterFragment)))
            isVerifyButtonEnabled.observe(viewLifecycleOwner, RegisterViewModelObserver(RegisterVerifyButtonEnabler(this@RegisterFragment)))
            verifyButtonText.observe(viewLifecycleOwner, RegisterViewModelObserver(RegisterVerifyCodeButtonBinder(this@RegisterFragment)))
            isPasswordVisible.observe(viewLifecycleOwner, RegisterViewModelObserver(RegisterPasswordVisibilityToggler(this@RegisterFragment)))
            isConfirmPasswordVisible.observe(viewLifecycleOwner, RegisterViewModelObserver(RegisterPasswordVisibilityObserver(this@RegisterFragment)))
            errorMessage.observe(viewLifecycleOwner, RegisterViewModelObserver(RegisterMathCodeErrorHandler(this@RegisterFragment)))
            registerSuccess.observe(viewLifecycleOwner, RegisterViewModelObserver(RegisterSuccessHandler(this@RegisterFragment)))
        }
        mathCodeDialogHelper.observeViewModel()

        binding.btnBack.setOnClickListener(RegisterOrPaymentClickListener(this, 0))
        binding.tvLogin.setOnClickListener(MultiActionClickListener(this, 1))
        binding.btnRegister.setOnClickListener(RegisterOrAddressClickListener(this, 0))
        // Only the first click in each 500 ms window reaches the consumer, so a burst of taps asks
        // for a code once. Errors only print their stack trace.
        binding.btnGetVerifyCode.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(RegisterCodeConsumer(binding.btnGetVerifyCode, this), StackTraceConsumer)

        binding.etPhone.addTextChangedListener(RegisterPhoneNumberWatcher(this))
        binding.etVerifyCode.addTextChangedListener(RegisterVerificationCodeWatcher(this))
        // += builds a new array with NoSpaceFilter appended, so any filters already set on the
        // field are kept.
        binding.etPassword.filters += NoSpaceFilter()
        binding.etPassword.addTextChangedListener(RegisterPasswordWatcher(this))
        binding.etConfirmPassword.filters += NoSpaceFilter()
        binding.etConfirmPassword.addTextChangedListener(RegisterConfirmPasswordWatcher(this))

        val focusListener = RegisterFocusListener(this)
        binding.etPhone.onFocusChangeListener = focusListener
        binding.etVerifyCode.onFocusChangeListener = focusListener
        binding.etPassword.onFocusChangeListener = focusListener
        binding.etConfirmPassword.onFocusChangeListener = RegisterConfirmPasswordFocusListener(this)
        binding.etPassword.setOnTouchListener(PasswordEyeTouchListener(this))
        binding.etConfirmPassword.setOnTouchListener(ConfirmPasswordEyeTouchListener(this))

        binding.cbAgree.setOnCheckedChangeListener(RegisterAgreeCheckListener(this))
        AgreementTextHelper.setAgreementText(binding.tvAgreement, requireContext())
        // The icon is drawn once from the stored value. Because the view model outlives the view,
        // a rebuilt view shows the earlier checked state.
        viewModel.isAgreeProtocol.value?.let {
            AgreementTextHelper.setCheckBoxIcon(it, requireContext(), binding.cbAgree)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The check keeps onDestroyView from throwing when the helper was never assigned.
        // Dismissing the dialog here keeps it from outliving its view.
        if (::mathCodeDialogHelper.isInitialized) {
            mathCodeDialogHelper.dismissMathCodeDialog()
        }
    }
}
