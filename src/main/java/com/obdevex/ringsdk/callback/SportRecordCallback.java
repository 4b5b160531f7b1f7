/*
 * Callback through which a listener receives one SportRecord object.
 */
package com.obdevex.ringsdk.callback;

import com.obdevex.ringsdk.bean.SportRecord;

public interface SportRecordCallback {
    void onSportRecord(SportRecord sportRecord);
}
