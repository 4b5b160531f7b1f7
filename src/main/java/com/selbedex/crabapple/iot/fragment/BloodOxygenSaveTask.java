/*
 * Finishes a successful blood-oxygen save on the fragment's handler, but only when its requestId
 * still matches the fragment's. It ends the loading state, unlocks the inputs, records the values
 * now on screen as the saved baseline and shows the success message.
 */
package com.selbedex.crabapple.iot.fragment;

import app.ui.ToastUtils;
import com.selbedex.crabapple.databinding.FragmentBloodOxygenSettingBinding;
import kotlin.jvm.internal.Intrinsics;

public final class BloodOxygenSaveTask implements Runnable {

    public final int requestId;
    public final BloodOxygenSettingFragment fragment;
    public final String successMessage;

    public BloodOxygenSaveTask(int requestId, BloodOxygenSettingFragment fragment, String successMessage) {
        this.fragment = fragment;
        this.requestId = requestId;
        this.successMessage = successMessage;
    }
    @Override
    public final void run() {
        BloodOxygenSettingFragment settingFragment = fragment;
        Intrinsics.checkNotNullParameter(settingFragment, "this$0");
        String successMessage = this.successMessage;
        Intrinsics.checkNotNullParameter(successMessage, "$successMessage");
        int currentRequestId = settingFragment.requestId;
        // Only the latest save request updates the screen
        if (requestId == currentRequestId) {
            settingFragment.clearPendingSave();
            settingFragment.hideLoading();
            settingFragment.isSaving = false;
            settingFragment.setInputsEnabled(true);
            // Stores the value and switch position the server just accepted into savedValue and
            // savedSwitch, both read from the widgets as they are now.
            settingFragment.savedValue = settingFragment.readCurrentValue();
            settingFragment.savedSwitch = ((FragmentBloodOxygenSettingBinding) settingFragment.getBinding()).switchAction.isChecked();
            ToastUtils.show2(ToastUtils.INSTANCE, successMessage);
        }
    }
}
