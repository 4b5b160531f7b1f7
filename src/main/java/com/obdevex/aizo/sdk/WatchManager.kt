/*
 * Exposes a single process-wide facade that forwards each call to WatchHelp or JlBtConnecter,
 * keeping no state of its own beyond the lazily created instance. Disconnect and reconnect go to
 * JlBtConnecter. Connection callbacks, readiness checks, contacts, notifications and watch face
 * operations go to the shared WatchHelp instance. File transfers return the coroutine Job produced
 * by WatchHelp so callers can track or cancel them, while progress arrives through the listener
 * passed in.
 */
package com.obdevex.aizo.sdk

import android.content.Context
import com.obdevex.aizo.ble.callback.ConnectCallback
import com.obdevex.aizo.help.WatchHelp
import com.obdevex.aizo.sdk.bean.ContactInfo
import com.obdevex.aizo.sdk.callback.CurrentWatchIdListener
import com.obdevex.aizo.watch.JlBtConnecter
import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback
import kotlinx.coroutines.Job

class WatchManager private constructor() {

    init {
        // Touching WatchHelp here creates its singleton as soon as this manager is first built.
        WatchHelp.getInstance()
    }

    companion object {
        private var instance: WatchManager? = null

        /**
         * Synchronized so concurrent first calls cannot create two instances, since the null check
         * and the assignment run under one lock.
         */
        @Synchronized
        fun getInstance(): WatchManager {
            if (instance == null) {
                instance = WatchManager()
            }
            return instance!!
        }
    }

    fun addCallback(callback: ConnectCallback) {
        WatchHelp.getInstance().addConnectCallback(callback)
    }

    fun removeCallback(callback: ConnectCallback) {
        WatchHelp.getInstance().removeConnectCallback(callback)
    }

    fun disConnect() {
        JlBtConnecter.disconnect()
    }


    fun reConnect() {
        JlBtConnecter.reConnect()
    }

    fun isConnect(): Boolean {
        return WatchHelp.getInstance().isConnectedAndReady

    }

    suspend fun sendContact(context: Context?, contacts: List<ContactInfo?>?): Boolean {
        // Null entries are dropped, and a null list stays null, before conversion to the device
        // contact format.
        val list = WatchHelp.getInstance().toDeviceContacts(contacts?.filterNotNull())
        return WatchHelp.getInstance().updateContacts(context, list)

    }

    fun pushMessageInfo(pkgName: String, title: String, content: String) {
        WatchHelp.getInstance().pushNotification(pkgName, title, content)
    }

    fun getCurrentWatchInfo(callback: OnWatchOpCallback<String>) {
        WatchHelp.getInstance().getCurrentWatch(callback)
    }


    fun getCustomWatchBgInfo(fileId: String?, callback: OnWatchOpCallback<String>?) {
        WatchHelp.getInstance().getCustomWatchBgInfo(fileId, callback)
    }

    fun listWatchList(callback: OnWatchOpCallback<List<String>>) {
        WatchHelp.getInstance().listWatches(callback)
    }

    fun setCurrentWatchInfo(fileId: String?, callback: OnWatchOpCallback<Boolean>) {

        WatchHelp.getInstance().setCurrentWatchCallback(fileId, callback)

    }

    /**
     * Passes true to WatchHelp.setCurrentWatchBg, while setCurrentWatchPreview passes false to the
     * same call.
     */
    fun setCurrentWatchBg(filePath: String?, listener: OnFatFileProgressListener): Job {
        return WatchHelp.getInstance().setCurrentWatchBg(filePath, true, listener)
    }

    fun setCurrentWatchPreview(filePath: String?, listener: OnFatFileProgressListener): Job {
        return WatchHelp.getInstance().setCurrentWatchBg(filePath, false, listener)
    }

    fun sendWatchToDevice(filePath: String?, callback: OnFatFileProgressListener): Job {
        return WatchHelp.getInstance().sendWatchToDevice(filePath, callback)
    }

    /**
     * rest defaults to false and is passed unchanged to WatchHelp.deleteWatch.
     */
    fun deleteWatchFile(files: String?, rest: Boolean = false, callback: OnFatFileProgressListener?) {
        WatchHelp.getInstance().deleteWatch(files, rest, callback)
    }

    fun addDialIdCallback(callback: CurrentWatchIdListener) {
        WatchHelp.getInstance().addWatchIdListener(callback)
    }

    fun removeDialIdCallback(callback: CurrentWatchIdListener) {
        WatchHelp.getInstance().removeWatchIdListener(callback)
    }

}
