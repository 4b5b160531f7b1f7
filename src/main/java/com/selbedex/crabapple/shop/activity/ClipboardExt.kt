package com.selbedex.crabapple.shop.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.ui.ToastUtils

/**
 * Puts text on the clipboard and says so; null or empty text copies nothing.
 */
fun Context.copyToClipboard(text: String?) {
    if (text.isNullOrEmpty()) return
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    ToastUtils.show2(ToastUtils.INSTANCE, "已复制")
}
