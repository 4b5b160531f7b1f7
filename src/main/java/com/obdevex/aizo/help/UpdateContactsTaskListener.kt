/*
 * Turns the contact-update task's lifecycle into one Boolean for a waiting coroutine: finishing
 * gives true, and cancel or error gives false. Every stage is logged under the same tag.
 */
package com.obdevex.aizo.help

import com.obdevex.aizo.ble.ext.alogB
import com.jieli.jl_rcsp.task.SimpleTaskListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class UpdateContactsTaskListener(
        private val resumed: Ref.BooleanRef,
        private val continuation: Continuation<Boolean>
) : SimpleTaskListener() {
    override fun onBegin() {
        // Each override calls the base listener first, so its handling runs before this class's
        // own.
        super.onBegin()
        "开始".alogB("更新联系人")
    }

    override fun onCancel(reason: Int) {
        super.onCancel(reason)
        // Whichever of cancel, error or finish comes first decides the result; the flag blocks any
        // later resume, but later events are still logged.
        if (!resumed.element) {
            resumed.element = true
            continuation.resume(false)
        }
        "取消".alogB("更新联系人")
    }

    override fun onError(code: Int, message: String?) {
        super.onError(code, message)
        if (!resumed.element) {
            resumed.element = true
            continuation.resume(false)
        }
        "失败".alogB("更新联系人")
    }

    override fun onFinish() {
        super.onFinish()
        if (!resumed.element) {
            resumed.element = true
            continuation.resume(true)
        }
        "成功".alogB("更新联系人")
    }

    /**
     * Progress is only logged and never resumes the coroutine.
     */
    override fun onProgress(progress: Int) {
        super.onProgress(progress)
        ("进度 $progress").alogB("更新联系人")
    }
}
