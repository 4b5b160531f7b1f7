package com.selbedex.crabapple.iot.watch

import com.htsmart.wristband2.bean.WristbandContacts as ContactValidator

/**
 * The list is passed on as received, even when it is empty.
 */
internal class RequestContactsListSuccess(
    private val onSuccess: (List<ContactValidator>) -> Unit
) : (List<ContactValidator>) -> Unit {
    override fun invoke(result: List<ContactValidator>) {
        onSuccess(result)
    }
}
