/*
 * Runs the first step of password recovery: the user enters a phone number and an SMS code, and
 * may be asked to solve an image code in a dialog before an SMS is sent. Clicks and text changes
 * are written into an activity-scoped ForgetPasswordViewModel, and LiveData observers on that
 * model drive button state, the dialog and navigation. A correct code replaces this fragment with
 * step 2 on the back stack, while a true isVerifyButtonEnabled posts the phone number as a
 * fragment result and pops the back stack. The dialog and the keyboard listener are created in
 * onViewCreated and released in onDestroyView.
 */
package com.selbedex.crabapple.login.fragment

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.graphics.BitmapFactory
import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import app.login.factory.ForgetPasswordViewModelFactory
import app.login.listeners.ForgetPasswordMathCodeErrorHandler
import app.login.listeners.ForgetPasswordStep1BackCallback
import app.login.listeners.ForgetPasswordStep1PhoneWatcher
import app.login.listeners.MathCodeDialogObserver
import app.touch.TouchAreaUtils
import app.ui.HideKeyboardOnTouchListener
import app.ui.KeyboardLayoutListener
import app.ui.StackTraceConsumer
import app.ui.ViewUtils
import com.selbedex.crabapple.R
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentForgetPasswordStep1Binding
import com.selbedex.crabapple.login.viewmodel.ForgetPasswordViewModel
import com.jakewharton.rxbinding4.view.clicks
import user.session.UserSession
import java.util.concurrent.TimeUnit

/**
 * 忘记密码 第一步 - 手机号与验证码
 *
 *
 *
 * 功能：
 * 1. 输入手机号
 * 2. 获取验证码
 * 3. 下一步（校验验证码）
 */
class ForgetPasswordStep1Fragment :
    BaseFragment<FragmentForgetPasswordStep1Binding>() {

    /**
     * Scoped to the activity, so this fragment and step 2 share one instance and its state.
     */
    val viewModel: ForgetPasswordViewModel by activityViewModels { ForgetPasswordViewModelFactory() }

    /**
     * The four dialog fields are assigned in onViewCreated before any observer is registered;
     * reading them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mathCodeDialog: Dialog
    lateinit var mathCodeImageView: ImageView
    lateinit var mathCodeEditText: EditText
    lateinit var errorText: TextView

    /**
     * Kept so onDestroyView can detach it from the view tree observer and drop the reference.
     */
    private var keyboardLayoutListener: KeyboardLayoutListener? = null

    override fun createContentBinding(
        inflater: android.view.LayoutInflater,
        parent: android.widget.FrameLayout
    ) = FragmentForgetPasswordStep1Binding.inflate(inflater, parent, false)

    /**
     * Builds the dialog first because the LiveData observers below can fire as soon as they are
     * registered, and they touch the dialog's views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化图形验证码弹窗
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_math_code, null)
        mathCodeDialog = Dialog(requireContext()).apply {
            setContentView(dialogView)
            setCancelable(true)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            // Sizes the dialog window to 4/5 of the screen width, e.g. 864 px on a 1080 px wide
            // screen; params.width below then replaces this with the full width.
            window?.setLayout(
                resources.displayMetrics.widthPixels * 4 / 5,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // 设置弹窗位置
        val window = mathCodeDialog.window
        val params = window?.attributes

        // requireContext succeeded above, so context is attached here and the 0 fallback is not
        // reached.
        params?.width = context?.resources?.displayMetrics?.widthPixels ?: 0
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT

        params?.gravity = Gravity.CENTER
        // Raises the dialog above centre by 85 dp converted to pixels, e.g. -255 px at density 3.
        params?.y = (-85 * Resources.getSystem().displayMetrics.density).toInt()

        // 设置窗口标志，允许窗口布局超出屏幕限制
        window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        // 应用布局参数
        window?.attributes = params

        // 可选：设置背景为透明，以便看到背景内容
        window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )

        // 设置卡片圆角背景
        val cardView = dialogView.findViewById<CardView>(R.id.card_view)
        // If the layout has no card_view, the call is skipped and the default background stays.
        cardView?.setBackgroundResource(R.drawable.dialog_white_rounded_16)

        // The !! makes a layout missing any of these ids fail at once with a NullPointerException.
        mathCodeImageView = dialogView.findViewById<ImageView>(R.id.iv_math_code)!!
        mathCodeEditText = dialogView.findViewById<EditText>(R.id.et_math_code)!!
        errorText = dialogView.findViewById<TextView>(R.id.tv_error)!!
        val confirmButton: Button = dialogView.findViewById<Button>(R.id.btn_confirm)!!
        val cancelButton: Button = dialogView.findViewById<Button>(R.id.btn_cancel)!!

        // Stores the typed image code in the view model before asking it to check the code and
        // send the SMS.
        confirmButton.setOnClickListener {
            val code = mathCodeEditText.text.toString()
            viewModel.mathCode.value = code
            viewModel.verifyMathCodeAndSendSms()
        }

        cancelButton.setOnClickListener {
            mathCodeDialog.dismiss()
        }

        mathCodeImageView.setOnClickListener {
            viewModel.fetchMathCode() // 刷新验证码
        }

        mathCodeDialog.setOnDismissListener {
            mathCodeEditText.text.clear() // 清空输入框
            errorText.visibility = View.GONE // 隐藏错误提示
        }

        // 监听ViewModel的数据变化
        viewModel.errorMessage.observe(viewLifecycleOwner) { msg ->
            errorText.text = msg
            // A null or empty message hides the error line, so clearing errorMessage also clears
            // the dialog's error.
            errorText.visibility = if (msg.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The same message is also handed to ForgetPasswordMathCodeErrorHandler, which is
            // given this fragment.
            ForgetPasswordMathCodeErrorHandler(this).invoke(msg)
        }

        viewModel.isVerifyButtonEnabled.observe(viewLifecycleOwner) { enabled ->
            binding.btnGetVerifyCode.isEnabled = enabled
        }

        viewModel.verifyButtonText.observe(viewLifecycleOwner) { text ->
            binding.btnGetVerifyCode.text = text
        }

        // The font shrinks to 12 sp while the resend timer counts and returns to 14 sp otherwise.
        viewModel.verifyButtonText.observe(viewLifecycleOwner) { text ->
            binding.btnGetVerifyCode.textSize = if (viewModel.isTimerCounting) 12f else 14f
        }

        // A verified code moves on to step 2; Back there returns here.
        viewModel.isVerifyCodeCorrect.observe(viewLifecycleOwner) { correct ->
            if (correct) {
                // Uses the activity's fragment manager, so step 2 replaces whatever fills
                // fragment_container.
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, ForgetPasswordStep2Fragment())
                    .addToBackStack(null)
                    .commit()
            }
        }

        viewModel.isGoStep2ButtonEnabled.observe(viewLifecycleOwner) { enabled ->
            binding.btnGoStep2.isEnabled = enabled
            // A disabled Next button is drawn at half opacity.
            binding.btnGoStep2.alpha = if (enabled) 1.0f else 0.5f
        }

        // Each time isVerifyButtonEnabled turns true, the phone field's text is sent under the
        // request key forget_password_result with the bundle key phone, and the back stack is
        // popped.
        viewModel.isVerifyButtonEnabled.observe(viewLifecycleOwner) { isEnabled ->
            if (isEnabled) {
                // 验证成功，返回上一页面
                requireActivity().supportFragmentManager.setFragmentResult(
                    "forget_password_result",
                    bundleOf("phone" to binding.etPhoneNumber.text.toString())
                )
                requireActivity().supportFragmentManager.popBackStack()
            }
        }

        viewModel.needMathCode.observe(viewLifecycleOwner) { need ->
            MathCodeDialogObserver(this).invoke(need)
        }

        viewModel.mathCodeImage.observe(viewLifecycleOwner) { bitmap ->
            if (bitmap != null) {
                // The image arrives as encoded bytes; decodeByteArray returns null for bytes it
                // cannot decode, which clears the image.
                mathCodeImageView.setImageBitmap(BitmapFactory.decodeByteArray(bitmap, 0, bitmap.size))
            }
        }

        // When isVerifyButtonEnabled also turns true here, an open image-code dialog is closed,
        // and its dismiss listener then clears the input and the error.
        viewModel.isVerifyButtonEnabled.observe(viewLifecycleOwner) { isEnabled ->
            if (isEnabled) {
                // 只有当图形验证码弹窗正在显示时才隐藏它，避免不必要的操作
                if (::mathCodeDialog.isInitialized && mathCodeDialog.isShowing) {
                    mathCodeDialog.dismiss()
                }
            }
        }

        binding.btnBack.apply {
            // Grows the back button's touch target by 10 dp, converted to pixels, on both axes.
            TouchAreaUtils.expandTouchArea(this, ViewUtils.dpToPxInt(10), ViewUtils.dpToPxInt(10))
        }
        binding.btnBack.setOnClickListener {
            // Unlike the system back callback below, this button does not check the timer. Step 1 is
            // the page's first, so leaving it finishes the page.
            ForgetPasswordStep1BackCallback(this).handleOnBackPressed()
        }

        // 获取验证码（500ms 内的重复点击只响应第一次）
        binding.btnGetVerifyCode.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({
                val phone = binding.etPhoneNumber.text.toString()
                // Clicks reach here through RxBinding's throttle; errors in the stream go to
                // StackTraceConsumer.
                viewModel.sendVerificationCode()
            }, StackTraceConsumer)

        // 下一步
        binding.btnGoStep2.setOnClickListener {
            val phone = binding.etPhoneNumber.text.toString().replace(" ", "")
            val code = binding.etVerifyCode.text.toString()
            // verifyCode is passed nothing; the view model's verificationCode is kept current by
            // the watcher on etVerifyCode.
            viewModel.verifyCode()
        }

        // 输入框焦点变化监听
        val focusListener = View.OnFocusChangeListener { view: View, hasFocus: Boolean ->
            when (view.id) {
                R.id.et_phoneNumber -> {
                    binding.btnGetVerifyCode.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        // Margins are raw pixels, not dp: 10 px while the field has focus and 16
                        // px otherwise.
                        marginEnd = if (hasFocus) 10 else 16
                    }
                }

                R.id.et_verifyCode -> {
                    binding.btnGoStep2.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        marginEnd = if (hasFocus) 10 else 16
                    }
                }
            }
        }
        // One listener serves both fields, told apart by view id.
        binding.etPhoneNumber.setOnFocusChangeListener(focusListener)
        binding.etVerifyCode.setOnFocusChangeListener(focusListener)

        // Registered with viewLifecycleOwner, so the callback is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // While the SMS timer runs, system Back only shows a toast and the user stays
                    // on this page.
                    if (viewModel.isTimerCounting) {
                        showToast(getString(R.string.login_verification_code_not_valid_please_wait))
                    } else {
                        ForgetPasswordStep1BackCallback(this@ForgetPasswordStep1Fragment).handleOnBackPressed()
                    }
                }
            }
        )

        // Phone changes go through ForgetPasswordStep1PhoneWatcher, which is given this fragment.
        binding.etPhoneNumber.addTextChangedListener(ForgetPasswordStep1PhoneWatcher(this))

        // 验证码输入监听
        binding.etVerifyCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // A null Editable becomes the string "null" through toString.
            override fun afterTextChanged(s: Editable?) {
                // 更新ViewModel中的验证码状态
                viewModel.verificationCode.value = s.toString()
            }
        })

        // 预填用户手机号
        if (UserSession.isLoggedIn()) {
            // A logged-in user with no user info or no phone number gets an empty field.
            val phone: String = UserSession.getUserInfo()?.phoneNumber ?: ""
            // The phone watcher is added above, so this prefill passes through it just as typed
            // input would.
            binding.etPhoneNumber.setText(phone)
        }

        val editTexts = listOf(binding.etPhoneNumber, binding.etVerifyCode)

        // 点击空白区域收键盘
        binding.root.setOnTouchListener(HideKeyboardOnTouchListener(binding.root, editTexts))

        // 监听键盘显示/隐藏
        keyboardLayoutListener = KeyboardLayoutListener(view, editTexts).also {
            // Added to the fragment view's own tree observer, which sees layout passes as the
            // keyboard opens and closes.
            view.viewTreeObserver.addOnGlobalLayoutListener(it)
        }
    }

    override fun onDestroyView() {
        // Removes the listener through the activity decor view's tree observer before the
        // reference is dropped.
        keyboardLayoutListener?.let {
            activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
        keyboardLayoutListener = null
        // Dismisses the dialog so its window does not outlive the fragment's view.
        if (::mathCodeDialog.isInitialized) {
            mathCodeDialog.dismiss()
        }
        super.onDestroyView()
    }

}
