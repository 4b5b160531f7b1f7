/*
 * Forwards values emitted to it to WatchSdkManager with target as the callback, and handles the
 * date picker's result for a DailyActivityFragment. The selected date moves both the view model
 * and the date strip, so the data shown and the highlighted date stay in step.
 */
package com.selbedex.crabapple.iot.fragment;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import androidx.activity.result.ActivityResultCallback;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;
import com.selbedex.crabapple.databinding.FragmentDailyActivityBinding;
import com.selbedex.crabapple.iot.watch.WatchSdkManager;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;

public final class DailyActivityResultHandler implements ActivityResultCallback, Consumer {
    public final Object target;

    public DailyActivityResultHandler(Object target) {
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        WatchSdkManager.invokeCallback((Function1) target, o);
    }

    // (The R8-merged ExoPlayer ListenerSet.Event body, which calls the library's own internals, is
    // not kept; the library runs its own copy.)

    @Override
    public final void onActivityResult(Object o) {
        // target must be a DailyActivityFragment for results and a Function1 for accept; each cast
        // happens only when its method runs.
        DailyActivityFragment fragment = (DailyActivityFragment) this.target;
        ActivityResult result = (ActivityResult) o;
        // Proceeds only for result code -1 (RESULT_OK) with an intent carrying
        // extra_selected_date; any missing piece leaves the current date unchanged.
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            if (data != null) {
                String selectedDate = data.getStringExtra("extra_selected_date");
                if (selectedDate != null) {
                    fragment.getViewModel().selectDate(selectedDate);
                    ((FragmentDailyActivityBinding) fragment.getBinding()).rvDates.selectDate(selectedDate);
                }
            }
        }
    }
}
