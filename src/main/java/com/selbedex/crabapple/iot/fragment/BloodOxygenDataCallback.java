/*
 * Applies a blood-oxygen settings response to BloodOxygenSettingFragment. When the result is a
 * Map, it reads the switch, frequency, time type and start and end times into the fragment's
 * fields, then refreshes the time, frequency and time-type texts and recomputes ready. The switch
 * listener is removed before setChecked and a new BloodOxygenSwitchListener is attached at the
 * end, so restoring the state does not count as a user change.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.text.StringsKt;

import com.selbedex.crabapple.databinding.FragmentBloodOxygenSettingBinding;

import app.login.network.ResultCallback;

import java.util.List;
import java.util.Map;

public final class BloodOxygenDataCallback
        implements ResultCallback<Object> {

    public final BloodOxygenSettingFragment fragment;

    public BloodOxygenDataCallback(BloodOxygenSettingFragment bloodOxygenSettingFragment) {
        fragment = bloodOxygenSettingFragment;
    }

    /**
     * Nothing is done on error, so the fragment keeps the values it already held.
     */
    @Override
    public final void onError(int code, String errorMsg) {
    }

    @Override
    public final void onSuccess(Object object) {
        BloodOxygenSettingFragment bloodoxygensettingfragment;
        Map response;
        Object value;
        Integer integer;
        String text;
        List list;

        // A result that is not a Map, including null, leaves the fragment untouched.
        if (object instanceof Map) {
            response = (Map) object;
        } else {
            response = null;
        }
        if (response == null) {
            return;
        }
        bloodoxygensettingfragment = fragment;
        // Detach the listener so restoring the saved state does not trigger it.
        ((FragmentBloodOxygenSettingBinding) bloodoxygensettingfragment.getBinding()).switchAction.setOnCheckedChangeListener(null);
        value = response.get("bo_switch");
        // A missing or non-numeric bo_switch counts as 0, so only the number 1 turns the switch
        // on; lastSwitchState and period visibility are then read back from the switch itself.
        int switchState = value instanceof Number ? ((Number) value).intValue() : 0;
        ((FragmentBloodOxygenSettingBinding) bloodoxygensettingfragment.getBinding()).switchAction.setChecked(switchState == 1);
        bloodoxygensettingfragment.lastSwitchState = ((FragmentBloodOxygenSettingBinding) bloodoxygensettingfragment.getBinding()).switchAction.isChecked();
        bloodoxygensettingfragment.updatePeriodVisibility(((FragmentBloodOxygenSettingBinding) bloodoxygensettingfragment.getBinding()).switchAction.isChecked());
        value = response.get("freq_min");
        if (value instanceof Number) {
            integer = ((Number) value).intValue();
        } else {
            integer = null;
        }
        // A zero, negative or non-numeric freq_min falls back to 30 minutes; for example 0 gives
        // 30 and 15 stays 15.
        if (integer == null || integer.intValue() <= 0) {
            integer = null;
        }
        bloodoxygensettingfragment.freqMinutes = integer != null ? integer.intValue() : 30;
        value = response.get("time_type");
        if (value instanceof Number) {
            integer = ((Number) value).intValue();
        } else {
            integer = null;
        }
        // time_type is kept only when it is 1 or 2; anything else, such as 3 or a missing key,
        // becomes 1.
        if (integer == null || (integer.intValue() != 1 && integer.intValue() != 2)) {
            integer = null;
        }
        bloodoxygensettingfragment.timeType = integer != null ? integer.intValue() : 1;
        value = response.get("start_hm");
        if (value instanceof String) {
            text = (String) value;
        } else {
            text = null;
        }
        if (text != null && !StringsKt.isBlank(text)) {
            // A value such as "08:30" splits into "08" and "30", giving startHour 8 and
            // startMinute 30; a part that is not an integer keeps that field's previous value, and
            // text without exactly two parts is skipped.
            list = StringsKt.split(text, new String[]{":"}, false, 0);
            if (list.size() == 2) {
                integer = StringsKt.toIntOrNull((String) list.get(0));
                bloodoxygensettingfragment.startHour = integer != null ? integer.intValue() : bloodoxygensettingfragment.startHour;
                integer = StringsKt.toIntOrNull((String) list.get(1));
                bloodoxygensettingfragment.startMinute = integer != null ? integer.intValue() : bloodoxygensettingfragment.startMinute;
            }
        }
        value = response.get("end_hm");
        // The end time is parsed the same way as start_hm and fills the end hour and minute.
        text = null;
        if (value instanceof String) {
            text = (String) value;
        }
        if (text != null && !StringsKt.isBlank(text)) {
            list = StringsKt.split(text, new String[]{":"}, false, 0);
            if (list.size() == 2) {
                integer = StringsKt.toIntOrNull((String) list.get(0));
                bloodoxygensettingfragment.endHour = integer != null ? integer.intValue() : bloodoxygensettingfragment.endHour;
                integer = StringsKt.toIntOrNull((String) list.get(1));
                bloodoxygensettingfragment.endMinute = integer != null ? integer.intValue() : bloodoxygensettingfragment.endMinute;
            }
        }
        // These run after every field has been assigned, so each one reads the values from this
        // response.
        bloodoxygensettingfragment.updateTimeUi();
        bloodoxygensettingfragment.refreshFreqText();
        bloodoxygensettingfragment.refreshTimeTypeText();
        bloodoxygensettingfragment.ready = bloodoxygensettingfragment.computeReady();
        ((FragmentBloodOxygenSettingBinding) bloodoxygensettingfragment.getBinding()).switchAction.setOnCheckedChangeListener(new BloodOxygenSwitchListener(bloodoxygensettingfragment));
        response.toString();
    }
}
