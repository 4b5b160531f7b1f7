/*
 * Shows the final step of the reset flow. initViews wires the back and go-home buttons.
 * onViewCreated starts a one-second countdown whose ticks go to CountdownConsumer on the main
 * thread and registers a back-press callback tied to the view lifecycle. The countdown
 * subscription is kept in a field and disposed in onDestroyView, so no tick reaches a destroyed
 * view. The countdown sends its first value at once and its last about five seconds later, then
 * completes.
 */
package com.selbedex.crabapple.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.LifecycleOwner;

import app.ai.ui.Step3BackClickListener;
import app.login.listeners.CountdownConsumer;
import app.login.listeners.ForgetPasswordStep3BackCallback;
import app.touch.TouchAreaUtils;
import app.ui.ViewUtils;
import app.ui.handlers.ViewClickListener;

import com.selbedex.crabapple.base.BaseFragment;
import com.selbedex.crabapple.databinding.FragmentForgetPasswordStep3Binding;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;


import java.util.concurrent.TimeUnit;

public final class ForgetPasswordStep3Fragment extends BaseFragment<FragmentForgetPasswordStep3Binding> {
    public static final int DEFAULT_STATE;
    /**
     * Null before onViewCreated and after onDestroyView; otherwise it holds the running countdown
     * subscription.
     */
    public Disposable countdownDisposable;
    /**
     * Replaced on every onViewCreated; the dispatcher drops the previous one when its view
     * lifecycle ends.
     */
    public ForgetPasswordStep3BackCallback backPressedCallback;

    static {
        DEFAULT_STATE = 0;
    }

    @Override // com.selbedex.crabapple.base.BaseFragment
    public final FragmentForgetPasswordStep3Binding createContentBinding(LayoutInflater inflater, FrameLayout container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentForgetPasswordStep3Binding inflate = FragmentForgetPasswordStep3Binding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override // com.selbedex.crabapple.base.BaseFragment
    public final void initViews() {
        View btnBack = getBinding().btnBack;
        Intrinsics.checkNotNullExpressionValue(btnBack, "btnBack");
        // Enlarges the back button's touch area using two amounts of 10 dp converted to pixels, as
        // on the previous step.
        TouchAreaUtils.expandTouchArea(btnBack, ViewUtils.dpToPxInt(10), ViewUtils.dpToPxInt(10));
        btnBack.setOnClickListener(new Step3BackClickListener(2, this));
        getBinding().btnGoHome.setOnClickListener(new ViewClickListener(1, this));
    }

    @Override // com.selbedex.crabapple.base.BaseFragment, androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Disposing stops the timer so CountdownConsumer gets no value once the binding is gone;
        // clearing the field lets the next view start its own countdown.
        Disposable disposable = this.countdownDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        this.countdownDisposable = null;
    }

    @Override // com.selbedex.crabapple.base.BaseFragment, androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Emits 0..5, one value per second, on the main thread.
        this.countdownDisposable = Observable.intervalRange(0L, 6L, 0L, 1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new CountdownConsumer(this));
        // Registered under the view lifecycle owner, so the dispatcher removes it when the view is
        // destroyed, and a recreated view adds a fresh one.
        this.backPressedCallback = new ForgetPasswordStep3BackCallback(this);
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        ForgetPasswordStep3BackCallback forgetPasswordStep3BackCallback = this.backPressedCallback;
        if (forgetPasswordStep3BackCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("backPressedCallback");
            throw null;
        }
        onBackPressedDispatcher.addCallback(viewLifecycleOwner, forgetPasswordStep3BackCallback);
    }
}
