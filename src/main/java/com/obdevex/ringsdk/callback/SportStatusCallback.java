/*
 * Callback that passes a SportStatus object to its listener.
 */
package com.obdevex.ringsdk.callback;

import com.obdevex.ringsdk.bean.SportStatus;

public interface SportStatusCallback {

    void status(SportStatus sportStatus);
}
