package com.obdevex.ringsdk.ecg;

import com.obdevex.ringsdk.bean.EcgDetail;
import com.obdevex.ringsdk.bean.EcgTotal;

import java.util.List;

import kotlin.Pair;

/**
 * Has four methods, so it needs a class. Errors arrive only as an int code.
 */
public interface ECGCallback {

    void onStart();

    /**
     * Callback receives ECG data
     * param ECG data
     */
    void onReceive(Pair<double[], Integer> data);

    /**
     * result
     */
    void onFinish(EcgTotal total, List<EcgDetail> details);

    /**
     * call back error
     *
     * @param code ERROR INFO
     */
    void onError(int code);
}
