/*
 * Shows a device's sleep report. The fragment reads an imei argument, asks a DeviceDetailViewModel
 * to load the report, and observes the loading, error and report LiveData, with SleepReportUpdater
 * filling the views when a report arrives. It also formats durations and per-minute rates for
 * those views and closes the screen from a throttled back button.
 */
package com.selbedex.crabapple.iot.fragment;

import androidx.viewbinding.ViewBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import android.graphics.Typeface;
import android.os.BaseBundle;
import android.text.TextPaint;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import com.selbedex.crabapple.base.BaseFragment;
import com.selbedex.crabapple.databinding.FragmentSleepReportBinding;
import com.selbedex.crabapple.iot.viewmodel.DeviceDetailViewModel;
import com.jakewharton.rxbinding4.view.RxView;

import java.util.concurrent.TimeUnit;

import app.touch.TouchAreaUtils;
import app.ui.StackTraceConsumer;

public final class SleepReportFragment extends BaseFragment<FragmentSleepReportBinding> {
    public static final int DEFAULT_INDEX = 0;
    /**
     * The view model is resolved on the first getValue call, and later reads return that same
     * instance.
     */
    public final kotlin.Lazy viewModel;

    /**
     * A StyleSpan with style 0 whose only effect is to set the given typeface, both when drawing
     * and when measuring, so the measured width matches the drawn text.
     */
    public static final class CustomTypefaceSpan extends StyleSpan {
        public final Typeface typeface;

        public CustomTypefaceSpan(Typeface typeface) {
            super(0);
            this.typeface = typeface;
        }

        @Override
        public final void updateDrawState(TextPaint textPaint) {
            textPaint.setTypeface(this.typeface);
        }

        @Override
        public final void updateMeasureState(TextPaint textPaint) {
            textPaint.setTypeface(this.typeface);
        }
    }

    public SleepReportFragment() {
        FragmentProvider fragment = new FragmentProvider(this);
        ViewModelStoreOwnerProvider provider = new ViewModelStoreOwnerProvider(fragment);
        // NONE does no locking, so the first read of the store owner must not race between
        // threads.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, provider);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(DeviceDetailViewModel.class);
        ViewModelStoreProvider viewModelStoreProvider = new ViewModelStoreProvider(lazy);
        CreationExtrasProvider creationExtrasProvider = new CreationExtrasProvider(lazy);
        Function0 function0 = SleepReportRepositoryProvider.INSTANCE;
        // SleepReportRepositoryProvider.INSTANCE is a non-null static singleton, so the factory
        // comes from that provider.
        Function0 factoryProducer = function0 != null ? function0 : new ViewModelFactoryProvider(this, lazy);
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, viewModelClass, viewModelStoreProvider, creationExtrasProvider, factoryProducer);
    }

    /**
     * Reads num as seconds: 5400 gives 1h30min, 1800 gives 30min with no hour part, 59 gives 0min,
     * and null or a non-positive value gives 0h0min.
     */
    public static String formatDuration(Integer num) {
        if (num == null || num.intValue() <= 0) {
            return "0h0min";
        }
        int hours = num.intValue() / 3600;
        int minutes = (num.intValue() % 3600) / 60;
        return hours > 0 ? hours + "h" + minutes + "min" : minutes + "min";
    }

    /**
     * A null or non-positive count shows as 0 with the unit suffix; 15 becomes 15 followed by the
     * same suffix.
     */
    public static String formatPerMinute(Integer num) {
        if (num == null || num.intValue() <= 0) {
            return "0\u6b21/min";
        }
        return num.toString() + "\u6b21/min";
    }

    @Override
    public final FragmentSleepReportBinding createContentBinding(LayoutInflater layoutInflater, FrameLayout frameLayout) {
        FragmentSleepReportBinding fragmentSleepReportBinding = FragmentSleepReportBinding.inflate(layoutInflater, frameLayout, false);
        return fragmentSleepReportBinding;
    }

    @Override
    public final void onViewReady() {
        DeviceDetailViewModel deviceDetailViewModel = (DeviceDetailViewModel) this.viewModel.getValue();
        BaseBundle arguments = getArguments();
        // A missing argument bundle or imei is sent as an empty string, never null.
        String string = arguments != null ? arguments.getString("imei") : null;
        deviceDetailViewModel.getSleepReport(string == null ? "" : string);
    }

    @Override
    public final void initObservers() {
        ((DeviceDetailViewModel) this.viewModel.getValue()).isLoading().observe(getViewLifecycleOwner(), new SleepReportObserver(this));
        ((DeviceDetailViewModel) this.viewModel.getValue()).getErrorMessage().observe(getViewLifecycleOwner(), new SleepReportMessageObserver());
        // All three observers are bound to the view lifecycle owner, so they stop receiving
        // updates once the fragment's view is destroyed.
        LiveData sleepReportData = ((DeviceDetailViewModel) this.viewModel.getValue()).getSleepReportData();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        SleepReportUpdater sleepReportUpdater = new SleepReportUpdater(this);
        sleepReportData.observe(viewLifecycleOwner, new LiveDataObserverAdapter(sleepReportUpdater));
    }

    @Override
    public final void initListeners() {
        ImageView imageView = ((FragmentSleepReportBinding) getBinding()).ivBack;
        TouchAreaUtils.expandTouchArea(imageView, 15, 15);
        // throttleFirst passes the first click and drops any others in the next 500 ms, so a
        // double tap finishes the activity once; stream errors go to StackTraceConsumer.
        RxView.clicks(imageView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new SleepReportBackClickConsumer(imageView, this), StackTraceConsumer.INSTANCE);
    }
}
