/*
 * Callback that delivers a list of AlarmModel entries in one call.
 */
package com.obdevex.ringsdk.callback;

import com.obdevex.ringsdk.bean.AlarmModel;

import java.util.List;

public interface VibrateAlarmsCallback {

    void onVibrateAlarms(List<AlarmModel> list);
}
