package com.selbedex.crabapple.login

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import wechat.WxAuthBus
import wechat.WxAuthState

/**
 * WeChat's answer arrives while its own screen is in front and the login page is stopped, so the
 * page must still get it once it collects again.
 */
class WxAuthBusTest {

    @Test
    fun resultPostedWhileNoPageCollectsStillArrives(): Unit = runBlocking {
        WxAuthBus.post(WxAuthState.WxAuthSuccess("code-1"))

        val state = withTimeout(1000) { WxAuthBus.authEvents.first() }

        assertEquals("code-1", (state as WxAuthState.WxAuthSuccess).code)
        // Marked used, so login pages of later tests ignore the replayed code.
        WxAuthBus.processedCodes.add("code-1")
    }
}
