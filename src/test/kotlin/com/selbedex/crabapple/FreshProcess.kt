package com.selbedex.crabapple

import com.liulishuo.okdownload.OkDownload
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Each test starts MyApplication afresh, but in one JVM: OkDownload takes its singleton once a process,
 * so it is cleared before each start, as a new process would have it.
 */
class FreshProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        OkDownload::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }
}
