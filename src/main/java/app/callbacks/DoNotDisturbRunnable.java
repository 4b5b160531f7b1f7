/*
 * Dispatches on action: 0 jumps the history detail to its highlighted line without smooth
 * scrolling, 1 finishes a Do Not Disturb save cycle, and any other value does nothing. The save
 * path first marks the fragment as no longer saving. It then takes any settings queued in the
 * meantime and either resets the screen, rejects them with a toast and restores the last known
 * settings, or saves them. Every path that does not save ends with the same steps: reset schedule
 * and UI, hide loading, clear dirty and re-enable the controls.
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiSimultaneousHistoryDetailFragment;
import com.selbedex.crabapple.databinding.FragmentDoNotDisturbBinding;
import com.selbedex.crabapple.iot.fragment.DoNotDisturbFragment;

import app.devicesync.HealthSyncManager;
import app.ui.ToastUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that scrolls the history detail, applies pending Do Not Disturb settings
 * or registers an event.
 */
public final class DoNotDisturbRunnable implements Runnable {
    public final int action;
    public final Object target;

    public DoNotDisturbRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 0:
                AiSimultaneousHistoryDetailFragment aiSimultaneousHistoryDetailFragment = (AiSimultaneousHistoryDetailFragment) obj;
                Intrinsics.checkNotNullParameter(aiSimultaneousHistoryDetailFragment, "this$0");
                // Passes false, where ActionRunnable's case 0 passes true for the same scroll.
                aiSimultaneousHistoryDetailFragment.scrollToHighlightedLine(false);
                return;
            case 1:
                DoNotDisturbFragment doNotDisturbFragment = (DoNotDisturbFragment) obj;
                Intrinsics.checkNotNullParameter(doNotDisturbFragment, "this$0");
                // Both save markers are cleared before the queued settings are examined, whether
                // or not any were queued.
                doNotDisturbFragment.pendingSave = null;
                doNotDisturbFragment.saving = false;
                DoNotDisturbFragment.PendingSettings pendingSettings = doNotDisturbFragment.pendingSettings;
                // With nothing queued the runnable stops here and leaves the loading and enabled
                // state untouched.
                if (pendingSettings != null) {
                    // The queue is emptied before any branch runs, so the same settings are never
                    // applied twice.
                    doNotDisturbFragment.pendingSettings = null;
                    // When the switch is off, the schedule is reset locally and nothing is sent to
                    // the device.
                    if (!((FragmentDoNotDisturbBinding) doNotDisturbFragment.getBinding()).switchAction.isChecked()) {
                        doNotDisturbFragment.resetSchedule();
                        doNotDisturbFragment.resetUi();
                        doNotDisturbFragment.hideLoading();
                        doNotDisturbFragment.dirty = false;
                        doNotDisturbFragment.updateEnabled(true);
                        return;
                    } else if (!HealthSyncManager.Companion.getInstance().isConnected(null)) {
                        ToastUtils.show2(ToastUtils.INSTANCE, "设备未连接，请先连接");
                        DoNotDisturbFragment.DndSettings dndSettings = doNotDisturbFragment.dndSettings;
                        if (dndSettings != null) {
                            doNotDisturbFragment.restoreSettings(dndSettings);
                        }
                        doNotDisturbFragment.resetSchedule();
                        doNotDisturbFragment.resetUi();
                        doNotDisturbFragment.hideLoading();
                        doNotDisturbFragment.dirty = false;
                        doNotDisturbFragment.updateEnabled(true);
                        return;
                    } else if (!doNotDisturbFragment.isTimeRangeValid()) {
                        ToastUtils.show2(ToastUtils.INSTANCE, "开始时间必须早于结束时间");
                        DoNotDisturbFragment.DndSettings dndSettings2 = doNotDisturbFragment.dndSettings;
                        if (dndSettings2 != null) {
                            doNotDisturbFragment.restoreSettings(dndSettings2);
                        }
                        doNotDisturbFragment.resetSchedule();
                        doNotDisturbFragment.resetUi();
                        doNotDisturbFragment.hideLoading();
                        doNotDisturbFragment.dirty = false;
                        doNotDisturbFragment.updateEnabled(true);
                        return;
                    } else {
                        // The switch state passed here is always true, because the off case
                        // returned earlier.
                        doNotDisturbFragment.saveSettings(pendingSettings, ((FragmentDoNotDisturbBinding) doNotDisturbFragment.getBinding()).switchAction.isChecked());
                        return;
                    }
                }
                return;
            default:
                // dropped: R8-merged library lambda (stores an events.Event in events.EventRegistry under nextId), internals not public
                return;
        }
    }
}
