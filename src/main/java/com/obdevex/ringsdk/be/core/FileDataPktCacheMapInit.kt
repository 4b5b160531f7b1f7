/*
 * Factory object producing a concurrent map from Int keys to RawDataPktMc values.
 */
package com.obdevex.ringsdk.be.core

import com.obdevex.ringsdk.bean.RawDataPktMc
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

// Creates the empty packet cache.
internal object FileDataPktCacheMapInit : () -> ConcurrentHashMap<Int, RawDataPktMc> {
    override fun invoke(): ConcurrentHashMap<Int, RawDataPktMc> {
        // Each call builds a new, empty map.
        return ConcurrentHashMap(HashMap())
    }
}
