/*
 * Callback through which a listener receives one SportLiveData object.
 */
package com.obdevex.ringsdk.callback;

import com.obdevex.ringsdk.bean.SportLiveData;

public interface SportLiveDataCallback {

    void onSportLiveData(SportLiveData sportLiveData);
}
