/*
 * Shows a text summary passed in the fragment arguments. onCreate stores it, onViewReady puts it
 * into the main content view, and a throttled back icon sends a back press.
 */
package com.selbedex.crabapple.iot.fragment;

import androidx.viewbinding.ViewBinding;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selbedex.crabapple.base.BaseFragment;
import com.selbedex.crabapple.databinding.FragmentSummaryBinding;
import com.jakewharton.rxbinding4.view.RxView;

import java.util.concurrent.TimeUnit;

import app.touch.TouchAreaUtils;
import app.ui.StackTraceConsumer;

public final class SummaryFragment extends BaseFragment<FragmentSummaryBinding> {
    /**
     * This field is never null, because onCreate replaces a missing value with "", so the length
     * check below needs no null test.
     */
    public String summary = "";

    @Override
    public final FragmentSummaryBinding createContentBinding(LayoutInflater layoutInflater, FrameLayout frameLayout) {
        FragmentSummaryBinding fragmentSummaryBinding = FragmentSummaryBinding.inflate(layoutInflater, frameLayout, false);
        return fragmentSummaryBinding;
    }

    @Override
    public final void onViewReady() {
        // An empty summary leaves the text from the layout in place instead of clearing it.
        if (this.summary.length() > 0) {
            ((FragmentSummaryBinding) getBinding()).tvMeetingMainContent.setText(this.summary);
        }
    }

    @Override
    public final void initListeners() {
        ImageView imageView = ((FragmentSummaryBinding) getBinding()).ivBack;
        TouchAreaUtils.expandTouchArea(imageView, 15, 15);
        RxView.clicks(imageView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new SummaryBackClickConsumer(imageView, this), StackTraceConsumer.INSTANCE);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Android runs onCreate before the fragment creates its view, so the summary is ready when
        // the view is filled; without arguments the field keeps its initial "".
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            String string2 = arguments.getString("summary");
            if (string2 == null) {
                string2 = "";
            }
            this.summary = string2;
        }
    }
}
