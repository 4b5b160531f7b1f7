/*
 * Runnable that dispatches on an integer kind fixed at construction and casts its target and
 * argument to the types that kind expects. Kind 0 logs a session-timeout reason on an AsrClient
 * and finishes it. Kind 1 applies a pending blood-oxygen setting on a fragment, using the current
 * switch state. Every other kind hands a list to a UteListenerManager. A kind paired with the
 * wrong object types fails only when run, as a ClassCastException.
 */
package ai.session;

import com.selbedex.crabapple.databinding.FragmentBloodOxygenSettingBinding;
import com.selbedex.crabapple.iot.fragment.BloodOxygenSettingFragment;
import com.yc.utesdk.listener.UteListenerManager;

import java.util.List;

public final class ActionTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public ActionTask(Object target, int type, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {

        // Callers must pair each kind with the target and argument types its branch casts to.
        switch (type) {
            case 0:
                AsrClient client = (AsrClient) target;
                String reason = (String) argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(client, "this$0");
                // A null reason is logged as an empty suffix rather than the text null.
                client.log("会话超时结束：".concat(reason == null ? "" : reason));
                client.finish();

                break;

            case 1:
                BloodOxygenSettingFragment settingFragment = (BloodOxygenSettingFragment) target;
                BloodOxygenSettingFragment.PendingSetting pendingSetting = (BloodOxygenSettingFragment.PendingSetting) argument;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pendingSetting, "$pending");
                // The switch is read when the task runs, not when it was created, so it reflects
                // the state at that later moment.
                boolean checked = ((FragmentBloodOxygenSettingBinding) settingFragment.getBinding()).switchAction.isChecked();
                settingFragment.applySetting(pendingSetting.key, pendingSetting.value, checked);


                break;

                default:
                    UteListenerManager manager = (UteListenerManager) target;
                    List list = (List) argument;
                    manager.uterkbyte(list);
                    break;
        }
    }
}
