package com.obdevex.ringsdk.callback;

import com.obdevex.ringsdk.bean.BodyFat;

/**
 * The start result and the body fat data arrive through separate methods.
 */
public interface BodyFatCallback {
    /**
     * Was opened successfully
     *
     * @param result true:success false fail
     */
    void onStartResult(boolean result);

    /**
     * Body fat data come in
     *
     * @param bodyFat data
     */
    void onBodyFatCallback(BodyFat bodyFat);
}
