/*
 * Message copy action that reports the outcome with a toast.
 */
package com.selbedex.crabapple.ai.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.ui.ToastUtils
import com.selbedex.crabapple.ai.model.Message

/** 复制消息内容到剪贴板，复制前去除零宽字符。 */
class CopyMessageAction(
    private val fragment: AiDialogFragment
) : Function1<Message, Unit> {
    override fun invoke(message: Message) {
        // Does nothing once the fragment is detached, since there is then no context for the
        // clipboard service.
        val ctx = fragment.context ?: return
        val text = message.content
        val cleaned = text.replace(Regex("[\u200B\u200C\uFEFF\u200D]"), "")
        // Any exception from the clipboard call is printed and turned into a failure toast instead
        // of propagating.
        try {
            val cm = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(ClipData.newPlainText("copied_text", cleaned))
            ToastUtils.show2("已复制到剪贴板")
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.show2("复制失败")
        }
    }
}
