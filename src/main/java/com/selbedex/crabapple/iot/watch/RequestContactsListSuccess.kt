/*
 * Wraps a required callback that receives the contacts list from the request exactly as returned.
 */
package com.selbedex.crabapple.iot.watch

import com.htsmart.wristband2.bean.WristbandContacts

internal class RequestContactsListSuccess(
    private val onSuccess: (List<WristbandContacts>) -> Unit
) : (List<WristbandContacts>) -> Unit {
    override fun invoke(result: List<WristbandContacts>) {
        onSuccess(result)
    }
}
