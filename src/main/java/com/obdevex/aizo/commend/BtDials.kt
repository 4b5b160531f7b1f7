/*
 * Keeps the list of watch dials and the dial count expected from the device, and syncs them.
 * synchronizeWatchDials clears both, starts an Interval poll, then sends the dial request (0x10
 * 0x27) on the IO dispatcher. When allDialSize is nonzero and equals the list size, the poll stops
 * once and passes the list to allBean. The finish block calls timeoutAction.
 */
package com.obdevex.aizo.commend

import com.obdevex.aizo.ble.ext.tryAwait
import com.obdevex.aizo.ble.util.ALifeScope
import com.obdevex.aizo.ble.util.Ktx
import com.obdevex.aizo.sdk.bean.CurrentDials
import com.obdevex.aizo.util.timer.Interval
import java.util.concurrent.TimeUnit

object BtDials {

    private val allDialList = arrayListOf<CurrentDials>()

    var allDialSize: Int = 0
    fun getAllDials(): MutableList<CurrentDials> {
        // Returns the live list, not a copy, so a later clear() empties what callers hold.
        return allDialList
    }

    fun clear() {
        allDialList.clear()
        allDialSize = 0
    }

    fun getWatchDials(aizoBtCommend:AizoBtCommend) {
        clear()
        aizoBtCommend.requestHex(byteArrayOf(0x10, 0x27))
    }

    fun synchronizeWatchDials(aLifeScope: ALifeScope,aizoBtCommend:AizoBtCommend, timeOut: Long = 15_000, timeoutAction: () -> Unit = {}, allBean: (allList: List<CurrentDials>) -> Unit) {
        clear()
        var isOK = false
        val limit = Interval(timeOut, 2, TimeUnit.MILLISECONDS, 0, 0)
        limit.subscribe {
            if ((allDialSize != 0 && allDialSize == allDialList.size)) {
                // isOK stops allBean from being called twice if the poll fires again before stop
                // takes effect.
                if (!(isOK)) {
                    isOK = true
                    limit.stop(false)
                    allBean(allDialList)
                }
            }
        }.finish {
            timeoutAction()
        }.start()

        aLifeScope.launch {
            Ktx.runIo { getWatchDials(aizoBtCommend) }.tryAwait()
        }
    }
}
