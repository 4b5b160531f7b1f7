package com.obdevex.ringsdk

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import server.SdkServer

/**
 * Starts the ring SDK's server stand-in (stubs/server/SdkServer) and the host's trust of it once a JVM, before the
 * first app start: the SDK reads its address ("ringsdk.server") once, when its Constant class loads at the start.
 * Every start (tests and the README's start command) then finds it.
 */
class SdkServerStart : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        if (System.getProperty(SdkServer.PROPERTY) == null) SdkServer.startForSdk()
    }
}
