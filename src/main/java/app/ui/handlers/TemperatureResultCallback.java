/*
 * Plays the same two roles as HeartRateResultCallback, for the temperature screen. As an RxJava
 * Consumer it passes each value to WatchSdkManager.observeTemperature, with target as a Function1.
 * As an activity-result callback it treats target as a TemperatureDetailActivity, and a returned
 * "extra_selected_date" updates the view model and then the date picker.
 */
package app.ui.handlers;

import androidx.activity.result.ActivityResult;

import com.selbedex.crabapple.iot.activity.TemperatureDetailActivity;
import com.selbedex.crabapple.iot.viewmodel.TemperatureViewModel;
import com.selbedex.crabapple.iot.watch.WatchSdkManager;

import androidx.activity.result.ActivityResultCallback;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TemperatureResultCallback implements ActivityResultCallback, Consumer {
    public final Object target;

    /**
     * Each instance serves one role only, because each method casts target to a different type.
     */
    public TemperatureResultCallback(Object target) {
        this.target = target;
    }

    @Override // callbacks.ConsumerCallback
    public final void accept(Object obj) {
        WatchSdkManager.observeTemperature((Function1) this.target, obj);
    }

    @Override // results.ValueAcceptor
    public final void onActivityResult(Object obj) {
        TemperatureDetailActivity temperatureDetailActivity = (TemperatureDetailActivity) this.target;
        ActivityResult result = (ActivityResult) obj;
        Intrinsics.checkNotNullParameter(temperatureDetailActivity, "this$0");
        // Only RESULT_OK (-1) with a non-null Intent has any effect, and the date string must be
        // non-null as well.
        if (result.getResultCode() != -1 || result.getData() == null) {
            return;
        }
        String stringExtra = result.getData().getStringExtra("extra_selected_date");
        if (stringExtra == null) {
            return;
        }
        TemperatureViewModel temperatureViewModel = temperatureDetailActivity.viewModel;
        // viewModel must already be initialised; the picker is updated only after the view model
        // has been given the date.
        if (temperatureViewModel != null) {
            temperatureViewModel.selectDate(stringExtra);
            temperatureDetailActivity.getBinding().hsvDatePicker.selectDate(stringExtra);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
