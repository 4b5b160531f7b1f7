/*
 * Inflates the about page and wires its back button. The button's touch area is enlarged and its
 * clicks are throttled, and each accepted click goes to AboutBackClickConsumer, which finishes the
 * host activity.
 */
package com.selbedex.crabapple.mine.fragment;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selbedex.crabapple.base.BaseFragment;
import com.selbedex.crabapple.databinding.FragmentAboutBinding;
import com.jakewharton.rxbinding4.view.RxView;

import java.util.concurrent.TimeUnit;

import app.touch.TouchAreaUtils;

import app.ui.StackTraceConsumer;
import app.ui.ViewUtils;

import androidx.viewbinding.ViewBinding;
/**
 * 关于我们页面
 */
public final class AboutFragment extends BaseFragment<FragmentAboutBinding> {

    @Override
    public final FragmentAboutBinding createContentBinding(LayoutInflater inflater, FrameLayout container) {
        // Passing false leaves the view unattached, so the container only supplies layout
        // parameters.
        return FragmentAboutBinding.inflate(inflater, container, false);
    }

    @Override
    public final void initListeners() {
        ImageView ivBack = getBinding().ivBack;
        TouchAreaUtils.expandTouchArea(ivBack, ViewUtils.dpToPxInt(10), ViewUtils.dpToPxInt(10));
        // throttleFirst lets the first click through and drops any others within 500 ms, so a
        // double tap finishes the activity once; stream errors go to StackTraceConsumer.
        RxView.clicks(ivBack)
                .throttleFirst(500, java.util.concurrent.TimeUnit.MILLISECONDS)
                .subscribe(new AboutBackClickConsumer(ivBack, this), StackTraceConsumer.INSTANCE);
    }
}
