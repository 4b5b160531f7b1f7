/*
 * Completes a successful settings save on the UI thread for one of two fragments, chosen by the
 * constructor through mode. Mode 0 finishes a do-not-disturb save. Mode 1 sends the
 * sedentary-reminder command.
 */
package com.selbedex.crabapple.iot.fragment;

import app.ui.ToastUtils;
import com.selbedex.crabapple.base.BaseFragment;
import com.selbedex.crabapple.databinding.FragmentDoNotDisturbBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsSaveRunnable implements Runnable {
    public final BaseFragment fragment;
    public final int token;
    public final int mode;


    public SettingsSaveRunnable(int token, DoNotDisturbFragment doNotDisturbFragment) {
        this.mode = 0;
        this.fragment = doNotDisturbFragment;
        this.token = token;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        BaseFragment baseFragment = this.fragment;
        int token = this.token;
        switch (mode) {
            case 0:
                DoNotDisturbFragment doNotDisturbFragment = (DoNotDisturbFragment) baseFragment;
                Intrinsics.checkNotNullParameter(doNotDisturbFragment, "this$0");
                // The token must still match requestToken, so a late success from an older request
                // cannot change the current UI.
                if (token == doNotDisturbFragment.requestToken) {
                    doNotDisturbFragment.clearPendingSave();
                    doNotDisturbFragment.hideLoading();
                    doNotDisturbFragment.saving = false;
                    doNotDisturbFragment.updateEnabled(true);
                    // The saved snapshot takes its times from the fragment fields and its enabled
                    // flag from the switch as it is now, so later edits can be compared with what
                    // was stored.
                    doNotDisturbFragment.dndSettings = new DoNotDisturbFragment.DndSettings(doNotDisturbFragment.startHour, doNotDisturbFragment.startMinute, doNotDisturbFragment.endHour, doNotDisturbFragment.endMinute, ((FragmentDoNotDisturbBinding) doNotDisturbFragment.getBinding()).switchAction.isChecked());
                    doNotDisturbFragment.disturbEnabled = ((FragmentDoNotDisturbBinding) doNotDisturbFragment.getBinding()).switchAction.isChecked();
                    ToastUtils.show2(ToastUtils.INSTANCE, "免打扰设置成功");
                    return;
                }
                return;
            default:
                SedentaryReminderFragment reminderFragment = (SedentaryReminderFragment) baseFragment;
                Intrinsics.checkNotNullParameter(reminderFragment, "this$0");
                // This branch also applies only when the token still equals saveToken.
                if (token == reminderFragment.saveToken) {
                    boolean isSwitch = false;
                    // The mode flag sent with the command is true only when currentMode is SWITCH.
                    if (reminderFragment.currentMode == SedentaryReminderFragment.ReminderMode.SWITCH) {
                        isSwitch = true;
                    }
                    reminderFragment.sendReminderCommand(token, isSwitch, true);
                    return;
                }
                return;
        }
    }

    /**
     * This constructor sets mode to 1, which selects the sedentary branch.
     */
    public SettingsSaveRunnable(int token, SedentaryReminderFragment sedentaryReminderFragment) {
        this.mode = 1;
        this.token = token;
        this.fragment = sedentaryReminderFragment;
    }
}
