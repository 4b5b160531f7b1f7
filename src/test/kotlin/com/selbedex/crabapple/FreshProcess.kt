package com.selbedex.crabapple

import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import com.liulishuo.okdownload.OkDownload
import org.robolectric.android.internal.AndroidTestEnvironment
import org.robolectric.internal.TestEnvironment
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.util.inject.Injector

/**
 * Each test starts MyApplication afresh, but in one JVM. As a new process would have it: what the libraries take
 * once a process is cleared before each start (OkDownload's and WorkManager's singletons, androidx.startup's
 * initializer, the context TheRouter's provider keeps once set), and the manifest's content providers are created
 * as a phone creates them, by init order before the application's onCreate (Robolectric's own step, off by default).
 */
class FreshProcess(private val injector: Injector) : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        for ((owner, field) in listOf(
            OkDownload::class.java to "singleton",
            WorkManagerImpl::class.java to "sDefaultInstance",
            WorkManagerImpl::class.java to "sDelegatedInstance",
            AppInitializer::class.java to "sInstance",
            Class.forName("com.therouter.InnerTheRouterContentProviderKt") to "applicationContext"
        )) {
            owner.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        (injector.getInstance(TestEnvironment::class.java) as AndroidTestEnvironment).setInstallContentProviders(true)
    }
}
