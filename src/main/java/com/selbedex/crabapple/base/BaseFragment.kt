/*
 * Hosts a subclass's content binding inside a shared parent layout that also holds a loading
 * overlay. onCreateView inflates the parent, asks the subclass for its content binding and adds
 * that root to the parent's content frame. onViewCreated then runs router injection and the init
 * hooks in a fixed order. showLoading and hideLoading only toggle views in the parent binding, so
 * they need onCreateView to have run first. The companion adds a 50 ms vibration helper and a
 * helper that wires keyboard touch and layout listeners onto a ConstraintLayout.
 */
package com.selbedex.crabapple.base

import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.ui.HideKeyboardOnTouchListener
import app.ui.KeyboardLayoutListener
import app.ui.ToastUtils
import app.ui2.VibrationHelper
import com.therouter.TheRouter
import com.selbedex.crabapple.databinding.FragmentBaseBinding
import com.selbedex.crabapple.iot.fragment.DeviceDetailFragment

abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
    protected lateinit var mParentBinding: FragmentBaseBinding

    /** The shared parent layout (loading overlay and content frame), for helpers outside the class. */
    val parentBinding: FragmentBaseBinding
        get() = mParentBinding

    /**
     * The returned root is added to the content frame by onCreateView, so it should not already be
     * attached; addView throws IllegalStateException for a view that already has a parent.
     */
    abstract fun createContentBinding(inflater: LayoutInflater, container: FrameLayout): VB

    protected open fun onBindingDestroy() {}

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        mParentBinding = FragmentBaseBinding.inflate(inflater, container, false)

        binding = createContentBinding(inflater, mParentBinding.content)
        mParentBinding.content.addView(binding.root)

        return mParentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subclasses release view-bound resources here, and this runs after the base teardown has
        // finished.
        onBindingDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection runs before the hooks so that router-provided fields are already set when
        // initViews and the later hooks read them.
        TheRouter.inject(this)
        initViews()
        initListeners()
        initObservers()
        onViewReady()
    }

    open fun initViews() {}

    open fun initListeners() {}

    open fun initObservers() {}

    protected open fun onViewReady() {}

    open fun showLoading(message: String? = null) {
        mParentBinding.iosLoadingDialog.dialogLoadingView.visibility = View.VISIBLE
        // A null or empty message falls back to the default text, and the text is set on every
        // call so an earlier custom message never lingers.
        mParentBinding.iosLoadingDialog.tipTextView.text = if (!message.isNullOrEmpty()) {
            message
        } else {
            "加载中..."
        }
    }

    open fun hideLoading() {
        mParentBinding.iosLoadingDialog.dialogLoadingView.visibility = View.GONE
    }

    fun showToast(message: String) {
        ToastUtils.show2(message)
    }

    companion object {

        @JvmStatic
        fun vibrateShort(fragment: DeviceDetailFragment) {
            // On O and later a one-shot effect is used, and older versions fall back to the
            // deprecated duration overload; both vibrate for 50 ms.
            val vibrator = ContextCompat.getSystemService(fragment.requireContext(), Vibrator::class.java) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(
                    VibrationHelper.createOneShot(50L),
                )
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(50L)
            }
        }

        fun bindLayoutListeners(
            layout: ConstraintLayout,
            editTexts: List<EditText>,
        ) {
            // The touch listener and the global layout listener receive the same layout and list
            // of edit texts.
            layout.setOnTouchListener(
                HideKeyboardOnTouchListener(layout, editTexts),
            )
            layout.viewTreeObserver.addOnGlobalLayoutListener(
                KeyboardLayoutListener(layout, editTexts),
            )
        }
    }
}
