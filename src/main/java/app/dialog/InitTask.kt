package app.dialog

import android.app.Application
import android.content.Context
import app.interceptors.FirstInterceptor
import app.interceptors.FourthInterceptor
import app.interceptors.SecondInterceptor
import app.interceptors.ThirdInterceptor
import app.routing.LifecycleCallbacks
import app.routing.RouteRegistry
import app.sync.ConditionHolder

class InitTask(
    private val kind: Int,
    private val payload: Any?
) : Runnable {
    /**
     * Kind 0 clears the dialog's confirming flag, kind 1 wakes every waiter, and any other kind
     * registers lifecycle callbacks and interceptors.
     */
    override fun run() {
        when (kind) {
            0 -> {
                (payload as StepGoalDialog).isConfirming.set(false)
            }
            1 -> {
                val holder = payload as ConditionHolder
                // signalAll requires holding the lock. The finally block releases it even if
                // signalling throws.
                holder.lock.lock()
                try {
                    try {
                        holder.condition.signalAll()
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                } finally {
                    holder.lock.unlock()
                }
            }
            else -> {
                // A null context skips only the lifecycle registration; the interceptors are still
                // added.
                val context = payload as Context?
                if (context != null) {
                    (context.applicationContext as Application)
                        .registerActivityLifecycleCallbacks(LifecycleCallbacks)
                }
                // Built-in interceptors end up at the head of the chain, First to Fourth
                val interceptors = RouteRegistry.interceptors
                // addFirst in reverse order leaves First at the head. Each run adds another four.
                interceptors.addFirst(FourthInterceptor())
                interceptors.addFirst(ThirdInterceptor())
                interceptors.addFirst(SecondInterceptor())
                interceptors.addFirst(FirstInterceptor())
            }
        }
    }
}
