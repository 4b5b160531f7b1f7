/*
 * Suspends while WatchHelp deletes the given watch id, returning deleteWatchAwait's Boolean.
 */
package com.obdevex.aizo.help

suspend fun sendWatchToDeviceDelSuccess(help:WatchHelp, watchId: String): Boolean {
    return help.deleteWatchAwait(watchId)
}
