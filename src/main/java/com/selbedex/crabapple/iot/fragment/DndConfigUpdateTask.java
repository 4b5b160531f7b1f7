/*
 * Applies a do-not-disturb configuration fetched from the server to the fragment. The reply is
 * read as a map and each of its five fields is taken as an integer. The values are then copied
 * into the fragment's schedule fields, the labels and screen are refreshed, and the result is
 * stored as the fragment's dndSettings snapshot. A reply that is not a Map leaves the schedule
 * untouched but still marks the fragment as loaded.
 */
package com.selbedex.crabapple.iot.fragment;

import com.selbedex.crabapple.databinding.FragmentDoNotDisturbBinding;
import com.selbedex.crabapple.iot.model.DndConfig;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class DndConfigUpdateTask implements Runnable {
    public final Object data;
    public final DoNotDisturbFragment fragment;

    public DndConfigUpdateTask(Object data, DoNotDisturbFragment fragment) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public final void run() {
        DoNotDisturbFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        Object data = this.data;
        // The server's settings are in: from now on a change is saved.
        fragment.isLoaded = true;

        Map<String, Object> map = null;

        // Any non-Map reply, including null, leaves map null and skips the whole update below.
        if (data instanceof Map) {
            map = (Map<String, Object>) data;
        }

        if (map != null) {


            // Values that are missing or not numbers count as 0
            Object switchValue = map.get("disturbTimeSwitch");
            // A Double such as 1.0 is truncated by intValue to 1, so numbers parsed as floating
            // point still work.
            Number number = switchValue instanceof Number ? (Number) switchValue : null;

            int disturbTimeSwitch = 0;
            if (number != null) {
                disturbTimeSwitch = number.intValue();
            }

            Object fromHourObject = map.get("fromTimeHour");
            Number numberK = fromHourObject instanceof Number ? (Number) fromHourObject : null;

            int fromTimeHour = 0;
            if (numberK != null) {
                fromTimeHour = numberK.intValue();
            }

            int fromTimeMinute = 0;
            Object fromMinuteObject = map.get("fromTimeMinute");
            Number numberK2 = fromMinuteObject instanceof Number ? (Number) fromMinuteObject : null;

            if (numberK2 != null) {
                fromTimeMinute = numberK2.intValue();
            }

            Object toHourObject = map.get("toTimeHour");
            Number numberK3 = toHourObject instanceof Number ? (Number) toHourObject : null;
            int toTimeHour = 0;
            if (numberK3 != null) {
                toTimeHour = numberK3.intValue();
            }

            Object toMinuteObject = map.get("toTimeMinute");
            Number numberK4 = toMinuteObject instanceof Number ? (Number) toMinuteObject : null;
            int toTimeMinute = 0;
            if (numberK4 != null) {
                toTimeMinute = numberK4.intValue();
            }
            DndConfig dndConfig = new DndConfig(disturbTimeSwitch, fromTimeHour, fromTimeMinute, toTimeHour, toTimeMinute);
            // Only exactly 1 enables the schedule; 0, 2 or a missing field all leave
            // disturbEnabled false.
            fragment.disturbEnabled = dndConfig.getDisturbTimeSwitch() == 1;
            fragment.startHour = dndConfig.getFromTimeHour();
            fragment.startMinute = dndConfig.getFromTimeMinute();
            fragment.endHour = dndConfig.getToTimeHour();
            fragment.endMinute = dndConfig.getToTimeMinute();
            // Labels are updated after all four time fields are set, so they never show a mix of
            // old and new times.
            fragment.updateTimeLabels();
            fragment.refreshUi();
            // isLoaded was set at the start of run, so the snapshot is taken whenever a map
            // arrived; the switch state is read from the view after refreshUi has run.
            if (fragment.isLoaded) {
                boolean checked = ((FragmentDoNotDisturbBinding)fragment.getBinding()).switchAction.isChecked();
                int fromHourValue = fragment.startHour;
                int fromMinuteValue = fragment.startMinute;
                int toHourValue = fragment.endHour;
                int toMinuteValue = fragment.endMinute;
                // Snapshot of the settings as loaded, built from the fragment's time fields and
                // the switch position.
                fragment.dndSettings = new DoNotDisturbFragment.DndSettings(fromHourValue, fromMinuteValue, toHourValue, toMinuteValue, checked);
            }
            map.toString();
            dndConfig.toString();
        }
    }
}
