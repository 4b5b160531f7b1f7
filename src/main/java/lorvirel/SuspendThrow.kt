/*
 * Always suspends the caller, then resumes it on Dispatchers.Default through its interceptor with
 * the given exception.
 */
package lorvirel

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

// 先挂起，再在调度器上以异常恢复协程
suspend fun suspendAndThrow(exception: Exception): Unit = suspendCoroutineUninterceptedOrReturn { continuation ->

        Dispatchers.Default.dispatch(continuation.context) {
            continuation.intercepted().resumeWithException(exception)
        }
        // Returning this marker makes the caller wait for the dispatched resume.
        COROUTINE_SUSPENDED
}
