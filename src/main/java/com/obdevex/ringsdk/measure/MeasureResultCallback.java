/*
 * Single-method callback that is handed a MeasureResult object.
 */
package com.obdevex.ringsdk.measure;

public interface MeasureResultCallback {
    void measureResult(MeasureResult measureResult);
}
