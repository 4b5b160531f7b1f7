/*
 * Suspends until the given helper reports its current watch, then returns that result.
 */
package com.obdevex.aizo.help

internal suspend fun currentWatch(help: WatchHelp) = help.getCurrentWatchAwait()
