/*
 * Callback that delivers a list of VibrateToggleModel entries in one call.
 */
package com.obdevex.ringsdk.callback;

import com.obdevex.ringsdk.bean.VibrateToggleModel;

import java.util.List;

public interface VibrateToggleCallback {

    void onVibrateToggle(List<VibrateToggleModel> list);
}
