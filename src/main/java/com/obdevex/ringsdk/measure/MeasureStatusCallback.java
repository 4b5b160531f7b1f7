/*
 * Single-method callback that is handed a MeasureStatus value.
 */
package com.obdevex.ringsdk.measure;

public interface MeasureStatusCallback {
    void result(MeasureStatus status);
}
