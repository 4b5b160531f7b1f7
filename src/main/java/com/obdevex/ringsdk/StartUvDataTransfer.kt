package com.obdevex.ringsdk

import com.obdevex.ringsdk.be.core.BeRawDataUtil
import com.obdevex.ringsdk.ext.cleanDay

// Requests raw data of type 8 for the whole day of the given date
internal fun startUvDataTransfer(date: Long) {
    // Start and end both use cleanDay(date), so any time within one day requests the same range.
    BeRawDataUtil.startRawDataTransfer(8, date.cleanDay(), date.cleanDay(), 5, 1)
}
