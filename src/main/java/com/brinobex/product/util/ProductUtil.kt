package com.brinobex.product.util

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process

object ProductUtil {

    /** True when position is an index of a list of this size. */
    fun hasPosition(size: Int, position: Int): Boolean = position in 0 until size

    /** True in the process named after the package, the app's main process. */
    fun isMainProcess(application: Application): Boolean {
        val manager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val name = manager.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
        return name == null || name == application.packageName
    }
}
