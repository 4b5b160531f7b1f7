/*
 * Callback that delivers a list of SosRecord entries in one call.
 */
package com.obdevex.ringsdk.callback;

import com.obdevex.ringsdk.sos.SosRecord;

import java.util.List;

public interface SosRecordCallback {

    void sosRecord(List<SosRecord> sosRecord);
}
