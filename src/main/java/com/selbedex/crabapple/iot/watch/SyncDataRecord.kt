/*
 * Handles each RecordBatch pushed during a history sync. It records the type name of the batch,
 * hands the batch to WatchSdkManager for parsing and dispatch to the callback, and returns an
 * already completed Completable. The receivedTypes set belongs to the caller and is changed in
 * place. After the sync, it holds each type name seen exactly once, in the order each first
 * arrived.
 */
package com.selbedex.crabapple.iot.watch

import healthdata.RecordBatch
import io.reactivex.Completable

/**
 * 文件名: SyncDataRecord.kt
 * 描述: 手表SDK历史健康记录逐包推送回调桥接。

 */
internal class SyncDataRecord(
    private val receivedTypes: LinkedHashSet<String>,
    private val callback: WatchSyncDataCallback
) : (RecordBatch) -> Completable {
    override fun invoke(p1: RecordBatch): Completable {
        receivedTypes.add(WatchSdkManager.syncTypeName(p1.type))
        // An exception thrown here escapes invoke instead of becoming an error Completable, and by
        // then the type name has already been recorded.
        WatchSdkManager.parseAndDispatchSyncData(p1, callback)
        return Completable.complete()
    }
}
