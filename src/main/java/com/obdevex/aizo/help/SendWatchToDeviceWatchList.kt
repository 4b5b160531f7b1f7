/*
 * Suspends until WatchHelp lists the watches, returning them as strings.
 */
package com.obdevex.aizo.help

suspend fun sendWatchToDeviceWatchList(help:WatchHelp):List<String> {
   return  help.listWatchesAwait()
}
