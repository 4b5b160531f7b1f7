/*
 * Serves two roles, depending on what target holds. As an RxJava Consumer it hands each value to
 * WatchSdkManager.observeHeartRate, with target as the Function1. As an activity-result callback
 * it treats target as a HeartRateActivity, and when the result is OK and carries an
 * "extra_selected_date" string, it sends that date to the view model and then to the date picker
 * strip.
 */
package app.ui.handlers;

import androidx.activity.result.ActivityResult;

import com.selbedex.crabapple.iot.activity.HeartRateActivity;
import com.selbedex.crabapple.iot.viewmodel.HeartRateViewModel;
import com.selbedex.crabapple.iot.watch.WatchSdkManager;

import androidx.activity.result.ActivityResultCallback;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class HeartRateResultCallback implements ActivityResultCallback, Consumer {
    public final Object target;

    public HeartRateResultCallback(Object target) {
        this.target = target;
    }

    @Override // callbacks.ConsumerCallback
    public final void accept(Object obj) {
        WatchSdkManager.observeHeartRate((Function1) this.target, obj);
    }

    @Override // results.ValueAcceptor
    public final void onActivityResult(Object obj) {
        HeartRateActivity heartRateActivity = (HeartRateActivity) this.target;
        ActivityResult result = (ActivityResult) obj;
        Intrinsics.checkNotNullParameter(heartRateActivity, "this$0");
        // -1 is Activity.RESULT_OK; a cancelled result, or one without an Intent, changes nothing.
        if (result.getResultCode() != -1 || result.getData() == null) {
            return;
        }
        String stringExtra = result.getData().getStringExtra("extra_selected_date");
        if (stringExtra == null) {
            return;
        }
        HeartRateViewModel heartRateViewModel = heartRateActivity.viewModel;
        // viewModel must be set before any result arrives; otherwise the Kotlin
        // uninitialized-property exception is thrown and the picker is left unchanged.
        if (heartRateViewModel != null) {
            heartRateViewModel.selectDate(stringExtra);
            heartRateActivity.heartRateBinding().hsvDatePicker.selectDate(stringExtra);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
