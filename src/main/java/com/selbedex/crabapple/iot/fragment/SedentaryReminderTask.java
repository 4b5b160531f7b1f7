/*
 * Runnable whose work depends on taskType: type 0 finishes a sedentary reminder save on the
 * fragment when its token is still current, and any other type passes the token to
 * UteListenerManager.uterkfor. The target must match the type or the cast fails.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;

import com.selbedex.crabapple.databinding.FragmentSedentaryReminderBinding;
import com.yc.utesdk.listener.UteListenerManager;

import app.ui.ToastUtils;

public final class SedentaryReminderTask implements Runnable {
    /**
     * 0 selects the save-completion branch; any other value selects the listener-manager branch.
     */
    public final int taskType;
    public final Object target;
    /**
     * For type 0 this is the save request's token; for other types it is the int passed to
     * uterkfor.
     */
    public final int token;

    public SedentaryReminderTask(int i, int type, Object obj) {
        this.taskType = type;
        this.target = obj;
        this.token = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.taskType;
        int token = this.token;
        Object obj = this.target;
        switch (type) {
            case 0:
                SedentaryReminderFragment sedentaryReminderFragment = (SedentaryReminderFragment) obj;
                Intrinsics.checkNotNullParameter(sedentaryReminderFragment, "this$0");
                // Only the latest save request updates the screen
                if (token == sedentaryReminderFragment.saveToken) {
                    // On a match, the timeout is cancelled, loading hidden and saving re-enabled,
                    // then the current settings and switch state are stored as the saved values;
                    // e.g. token 4 while saveToken is 5 skips all of this.
                    sedentaryReminderFragment.cancelSaveTimeout();
                    sedentaryReminderFragment.hideLoading();
                    sedentaryReminderFragment.isSaving = false;
                    sedentaryReminderFragment.setSaveEnabled(true);
                    sedentaryReminderFragment.savedSettings = sedentaryReminderFragment.collectSettings();
                    sedentaryReminderFragment.savedSwitchChecked = ((FragmentSedentaryReminderBinding) sedentaryReminderFragment.getBinding()).switchAction.isChecked();
                    ToastUtils.show2(ToastUtils.INSTANCE, "久坐提醒设置成功");
                    break;
                }
                break;
            default:
                ((UteListenerManager) obj).uterkfor(token);
                break;
        }
    }
}
