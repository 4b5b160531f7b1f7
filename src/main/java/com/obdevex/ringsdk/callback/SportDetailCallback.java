/*
 * Callback through which a listener receives one SportDetail object.
 */
package com.obdevex.ringsdk.callback;

import com.obdevex.ringsdk.bean.SportDetail;

public interface SportDetailCallback {
    void onSportDetail(SportDetail sportDetail);
}
