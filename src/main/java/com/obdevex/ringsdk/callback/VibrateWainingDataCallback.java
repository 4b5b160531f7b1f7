/*
 * Callback that delivers a list of VibrateWainingModel entries in one call.
 */
package com.obdevex.ringsdk.callback;

import com.obdevex.ringsdk.bean.VibrateWainingModel;

import java.util.List;

public interface VibrateWainingDataCallback {

    void onVibrateWainingData(List<VibrateWainingModel> modelList);
}
