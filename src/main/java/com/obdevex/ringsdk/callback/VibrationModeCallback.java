/*
 * Callback whose single method receives a list of VibrationModeBean entries as models.
 */
package com.obdevex.ringsdk.callback;

import com.obdevex.ringsdk.bean.VibrationModeBean;

import java.util.List;

public interface VibrationModeCallback {
    /**
     * @param models vibration list
     */
    void result(List<VibrationModeBean> models);
}
