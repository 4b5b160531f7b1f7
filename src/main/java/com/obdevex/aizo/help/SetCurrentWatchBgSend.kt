/*
 * Calls createWatchAwait with the file, the flag true and the progress watcher, returning its
 * result.
 */
package com.obdevex.aizo.help

import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener

suspend fun setCurrentWatchBgSend(help:WatchHelp,file:String, watcher:OnFatFileProgressListener):Boolean {
   return help.createWatchAwait(file,true,watcher)
}
