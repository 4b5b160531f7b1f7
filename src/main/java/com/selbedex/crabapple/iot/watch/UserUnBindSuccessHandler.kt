/*
 * Forwards the unbind result to onSuccess when one is given; with none, the result is dropped.
 */
package com.selbedex.crabapple.iot.watch

/**
 * userUnBind 成功回调：有 onSuccess 时将结果通知出去。
 */
internal class UserUnBindSuccessHandler(
    private val onSuccess: ((Boolean) -> Unit)?
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        onSuccess?.invoke(success)
    }
}
