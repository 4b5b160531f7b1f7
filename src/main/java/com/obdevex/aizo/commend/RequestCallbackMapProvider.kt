/*
 * Creates an empty, thread-safe map of request callbacks sorted by string key. Each call returns a
 * new instance, so callers never share one.
 */
package com.obdevex.aizo.commend

import com.obdevex.aizo.commend.callback.OnBleRequrestCallback
import java.util.concurrent.ConcurrentSkipListMap

object RequestCallbackMapProvider :
    () -> ConcurrentSkipListMap<String, OnBleRequrestCallback> {
    override fun invoke(): ConcurrentSkipListMap<String, OnBleRequrestCallback> {
        return ConcurrentSkipListMap<String, OnBleRequrestCallback>()
    }
}
