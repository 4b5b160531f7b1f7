package com.selbedex.crabapple.login

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import login.register.SingleLiveEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Error messages of the login forms travel in a SingleLiveEvent: a message reaches the page once,
 * and a page view created again later does not show it a second time.
 */
@RunWith(RobolectricTestRunner::class)
class SingleLiveEventTest {

    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun eachMessageIsDeliveredOnce() {
        val event = SingleLiveEvent<String>()
        val seen = mutableListOf<String>()

        val first = Owner()
        first.registry.currentState = Lifecycle.State.RESUMED
        event.observe(first) { seen.add(it) }
        event.value = "请输入手机号码"
        first.registry.currentState = Lifecycle.State.DESTROYED

        // A recreated view observes again: the old message is not shown again, a new one is.
        val second = Owner()
        second.registry.currentState = Lifecycle.State.RESUMED
        event.observe(second) { seen.add(it) }
        event.value = "请输入密码"

        assertEquals(listOf("请输入手机号码", "请输入密码"), seen)
    }
}
