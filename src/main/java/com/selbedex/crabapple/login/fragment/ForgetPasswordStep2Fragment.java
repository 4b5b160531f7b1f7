/*
 * Drives the screen where the user enters and confirms a new password. It observes
 * ForgetPasswordViewModel (reset success, loading, error text, button label and enabled state,
 * visibility of each password field) and the login success and error streams of LoginViewModel,
 * and passes each change to a listener object built with this fragment. Both view models come from
 * the host activity's ViewModelStore, so other fragments of that activity get the same instances.
 * Input flows back through click, touch and focus listeners, text watchers and a no-space filter
 * on both fields. Listeners reach the views through bindingOf.
 */
package com.selbedex.crabapple.login.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;

import app.login.listeners.ConfirmPasswordFocusListener;
import app.login.listeners.ConfirmPasswordTextWatcher;
import app.login.listeners.AutoLoginFailureHandler;
import app.login.listeners.AutoLoginObserver;
import app.login.listeners.ForgetPasswordLoadingObserver;
import app.login.listeners.ForgetPasswordStep2BackCallback;
import app.login.listeners.ForgetPasswordStep2ButtonTextHandler;
import app.login.listeners.ForgetPasswordStep2ConfirmPasswordTouchListener;
import app.login.listeners.ForgetPasswordStep2FocusListener;
import app.login.listeners.ForgetPasswordStep2MessageHandler;
import app.login.listeners.ForgetPasswordStep2PasswordToggle;
import app.login.listeners.ForgetPasswordStep2PasswordTouchListener;
import app.login.listeners.ConfirmPasswordVisibilityObserver;
import app.login.listeners.PasswordTextWatcher;
import app.login.listeners.ResetButtonStateObserver;
import app.login.listeners.ResetSuccessHandler;

import app.ui.HideKeyboardOnTouchListener;
import app.ui.KeyboardLayoutListener;
import app.ui.ViewUtils;
import app.ui.handlers.ActionClickListener;
import app.ui.handlers.DiagnosticClickListener;
import app.touch.TouchAreaUtils;

import com.selbedex.crabapple.base.BaseFragment;
import com.selbedex.crabapple.databinding.FragmentForgetPasswordStep2Binding;
import com.selbedex.crabapple.login.viewmodel.ForgetPasswordViewModel;
import com.selbedex.crabapple.login.viewmodel.LoginViewModel;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import login.register.NoSpaceFilter;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.collections.CollectionsKt;


import java.util.List;

public final class ForgetPasswordStep2Fragment extends BaseFragment<FragmentForgetPasswordStep2Binding> {
    public static final int DEFAULT_STATE;
    /**
     * Nothing is created until getForgetPasswordViewModel is first called; the instance then lives
     * in the activity's store and survives this fragment's view being recreated.
     */
    public final Lazy forgetPasswordViewModelLazy;
    /**
     * Built the same way as the field above, but for LoginViewModel; it is resolved on the first
     * getLoginViewModel call.
     */
    public final Lazy loginViewModelLazy;
    /**
     * Set anew in each onViewCreated; it is registered under the view lifecycle owner, so the
     * dispatcher removes it once that view is destroyed.
     */
    public ForgetPasswordStep2BackCallback backPressedCallback;
    /**
     * Kept so onDestroyView can unregister the listener that onViewCreated added; null when no
     * view is present or after it has been removed.
     */
    private KeyboardLayoutListener keyboardLayoutListener;

    static {
        DEFAULT_STATE = 0;
    }

    @Override // com.selbedex.crabapple.base.BaseFragment
    public final FragmentForgetPasswordStep2Binding createContentBinding(LayoutInflater inflater, FrameLayout container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passing false leaves the inflated root unattached; container only supplies layout
        // parameters.
        FragmentForgetPasswordStep2Binding inflate = FragmentForgetPasswordStep2Binding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    /**
     * Only lazy holders are built here, so the fragment can be constructed before it is attached;
     * the activity is first touched when a view model getter runs.
     */
    public ForgetPasswordStep2Fragment() {
        KClass forgetPasswordClass = Reflection.getOrCreateKotlinClass(ForgetPasswordViewModel.class);
        ForgetPasswordViewModelStoreProvider forgetPasswordStore = new ForgetPasswordViewModelStoreProvider(this);
        ForgetPasswordCreationExtrasProvider forgetPasswordExtras = new ForgetPasswordCreationExtrasProvider(this);
        Function0 forgetPasswordFactory = ForgetPasswordInitializer.instance;
        // Store and extras both come from the activity, and the factory comes from
        // ForgetPasswordInitializer; if that producer were null, the activity's default factory
        // would be used instead.
        this.forgetPasswordViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, forgetPasswordClass, forgetPasswordStore, forgetPasswordExtras, forgetPasswordFactory == null ? new ForgetPasswordViewModelFactoryProvider(this) : forgetPasswordFactory);
        KClass loginClass = Reflection.getOrCreateKotlinClass(LoginViewModel.class);
        LoginViewModelStoreProvider loginStore = new LoginViewModelStoreProvider(this);
        LoginCreationExtrasProvider loginExtras = new LoginCreationExtrasProvider(this);
        Function0 loginFactory = LoginInitializer.instance;
        // LoginViewModel is set up the same way, with its own store, extras and factory producers.
        this.loginViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, loginClass, loginStore, loginExtras, loginFactory == null ? new LoginViewModelFactoryProvider(this) : loginFactory);
    }

    // Gives the listener classes access to this fragment's binding.
    public static final FragmentForgetPasswordStep2Binding bindingOf(ForgetPasswordStep2Fragment fragment) {
        return fragment.getBinding();
    }

    public final ForgetPasswordViewModel getForgetPasswordViewModel() {
        // The first call creates the model or fetches the existing one from the activity's store;
        // the fragment must then be attached.
        return (ForgetPasswordViewModel) this.forgetPasswordViewModelLazy.getValue();
    }

    public final LoginViewModel getLoginViewModel() {
        return (LoginViewModel) this.loginViewModelLazy.getValue();
    }

    @Override // com.selbedex.crabapple.base.BaseFragment, androidx.fragment.app.Fragment
    public final void onDestroyView() {
        // getViewLifecycleOwner is still available inside onDestroyView, so the observers
        // registered under it can be removed by owner here.
        super.onDestroyView();
        // Only these three streams are cleared by hand; the remaining observers are dropped when
        // the view lifecycle owner is destroyed.
        getForgetPasswordViewModel().getResetSuccess().removeObservers(getViewLifecycleOwner());
        getLoginViewModel().getLoginSuccess().removeObservers(getViewLifecycleOwner());
        getLoginViewModel().getErrorMessage().removeObservers(getViewLifecycleOwner());
        // The null check lets this block run only once per added listener; clearing the field
        // releases the old view it refers to.
        if (this.keyboardLayoutListener != null) {
            requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this.keyboardLayoutListener);
            this.keyboardLayoutListener = null;
        }
    }

    @Override // com.selbedex.crabapple.base.BaseFragment, androidx.fragment.app.Fragment
    @SuppressLint({"ClickableViewAccessibility"})
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Every observer is bound to the view lifecycle owner, so it receives values only while
        // the view is started and is dropped with the view; a recreated view registers all of them
        // again.
        getForgetPasswordViewModel().getResetSuccess().observe(getViewLifecycleOwner(), new FunctionObserver(new AutoLoginObserver(this)));
        getForgetPasswordViewModel().isLoading().observe(getViewLifecycleOwner(), new FunctionObserver(new ForgetPasswordLoadingObserver(this)));
        getForgetPasswordViewModel().getErrorMessage().observe(getViewLifecycleOwner(), new FunctionObserver(new ForgetPasswordStep2MessageHandler(this)));
        getForgetPasswordViewModel().getResetButtonText().observe(getViewLifecycleOwner(), new FunctionObserver(new ForgetPasswordStep2ButtonTextHandler(this)));
        // Login results come from the separate, activity-scoped LoginViewModel rather than from
        // the reset model.
        getLoginViewModel().getLoginSuccess().observe(getViewLifecycleOwner(), new FunctionObserver(new ResetSuccessHandler(this)));
        getLoginViewModel().getErrorMessage().observe(getViewLifecycleOwner(), new FunctionObserver(new AutoLoginFailureHandler(this)));
        getForgetPasswordViewModel().isPasswordVisible().observe(getViewLifecycleOwner(), new FunctionObserver(new ForgetPasswordStep2PasswordToggle(this)));
        getForgetPasswordViewModel().isConfirmPasswordVisible().observe(getViewLifecycleOwner(), new FunctionObserver(new ConfirmPasswordVisibilityObserver(this)));
        getForgetPasswordViewModel().isResetButtonEnabled().observe(getViewLifecycleOwner(), new FunctionObserver(new ResetButtonStateObserver(this)));
        View btnBack = getBinding().btnBack;
        Intrinsics.checkNotNullExpressionValue(btnBack, "btnBack");
        // Enlarges the back button's touch area using two amounts of 10 dp, each converted to
        // pixels for the current density.
        TouchAreaUtils.expandTouchArea(btnBack, ViewUtils.dpToPxInt(10), ViewUtils.dpToPxInt(10));
        btnBack.setOnClickListener(new ActionClickListener(1, this));
        getBinding().btnReset.setOnClickListener(new DiagnosticClickListener(1, this));
        // Password focus and touch are handled by separate listener objects; the confirm field
        // gets its own pair below.
        ForgetPasswordStep2FocusListener forgetPasswordStep2FocusListener = new ForgetPasswordStep2FocusListener(this);
        getBinding().etPassword.setOnFocusChangeListener(forgetPasswordStep2FocusListener);
        View etPassword = getBinding().etPassword;
        if (etPassword != null) {
            etPassword.setOnTouchListener(new ForgetPasswordStep2PasswordTouchListener(this));
        }
        View etConfirmPassword = getBinding().etConfirmPassword;
        if (etConfirmPassword != null) {
            etConfirmPassword.setOnTouchListener(new ForgetPasswordStep2ConfirmPasswordTouchListener(this));
        }
        getBinding().etConfirmPassword.setOnFocusChangeListener(new ConfirmPasswordFocusListener(this));
        // Appends NoSpaceFilter after the filters already on the field (for example a length limit
        // from the layout) instead of replacing them. With one existing filter, the new array has
        // length 2 and NoSpaceFilter sits at index 1.
        EditText etPassword2 = getBinding().etPassword;
        Intrinsics.checkNotNullExpressionValue(etPassword2, "etPassword");
        InputFilter[] filters = etPassword2.getFilters();
        InputFilter[] inputFilterArr = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, inputFilterArr, 0, filters.length);
        inputFilterArr[filters.length] = new NoSpaceFilter();
        etPassword2.setFilters(inputFilterArr);
        EditText etPassword3 = getBinding().etPassword;
        Intrinsics.checkNotNullExpressionValue(etPassword3, "etPassword");
        // Text watchers see the field's text after the filters have been applied.
        etPassword3.addTextChangedListener(new PasswordTextWatcher(this));
        EditText etConfirmPassword2 = getBinding().etConfirmPassword;
        Intrinsics.checkNotNullExpressionValue(etConfirmPassword2, "etConfirmPassword");
        // Same append step for the confirm field, so both fields keep their existing filters and
        // also get the no-space rule.
        InputFilter[] filters2 = etConfirmPassword2.getFilters();
        InputFilter[] inputFilterArr2 = new InputFilter[filters2.length + 1];
        System.arraycopy(filters2, 0, inputFilterArr2, 0, filters2.length);
        inputFilterArr2[filters2.length] = new NoSpaceFilter();
        etConfirmPassword2.setFilters(inputFilterArr2);
        EditText etConfirmPassword3 = getBinding().etConfirmPassword;
        Intrinsics.checkNotNullExpressionValue(etConfirmPassword3, "etConfirmPassword");
        etConfirmPassword3.addTextChangedListener(new ConfirmPasswordTextWatcher(this));
        // The dispatcher calls the most recently added enabled callback first, so this one handles
        // back presses while this view is alive.
        this.backPressedCallback = new ForgetPasswordStep2BackCallback(this);
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        ForgetPasswordStep2BackCallback forgetPasswordStep2BackCallback = this.backPressedCallback;
        if (forgetPasswordStep2BackCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("backPressedCallback");
            throw null;
        }
        onBackPressedDispatcher.addCallback(viewLifecycleOwner, forgetPasswordStep2BackCallback);
        // The same two fields go to the root touch listener and to the keyboard layout listener,
        // so both act on the same inputs.
        List<EditText> inputs = CollectionsKt.listOf(new EditText[]{getBinding().etPassword, getBinding().etConfirmPassword});
        ConstraintLayout root = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(root, "root");
        root.setOnTouchListener(new HideKeyboardOnTouchListener(root, inputs));
        this.keyboardLayoutListener = new KeyboardLayoutListener(view, inputs);
        // Added to the fragment view's tree observer; onDestroyView removes it using the reference
        // stored in the field.
        view.getViewTreeObserver().addOnGlobalLayoutListener(this.keyboardLayoutListener);
    }
}
