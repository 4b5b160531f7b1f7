/*
 * Listener receiving continuous measurement data, plus integer result codes on start and on end.
 */
package com.obdevex.ringsdk.measure;

public interface ContinuousMeasureListener {
    void onReceiveData(ContinuousMeasureData continuousMeasureData);

    void onStart(int result);

    void onEnd(int result);
}
