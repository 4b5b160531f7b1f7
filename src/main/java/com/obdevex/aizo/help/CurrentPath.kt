/*
 * Suspends until WatchHelp reports the current watch, then returns that string.
 */
package com.obdevex.aizo.help

suspend fun currentPath(help: WatchHelp):String {
    return help.getCurrentWatchAwait()
}
