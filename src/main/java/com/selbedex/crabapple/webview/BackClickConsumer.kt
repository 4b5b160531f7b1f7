/*
 * Forwards each emitted click to the activity's onBackPressed, ignoring the emitted value and the
 * view.
 */
package com.selbedex.crabapple.webview

import android.widget.ImageView
import io.reactivex.rxjava3.functions.Consumer

/**
 * 返回按钮点击事件的Consumer
 */
class BackClickConsumer<T : Any>(private val view: ImageView, private val activity: WebViewActivity) : Consumer<T> {
    override fun accept(unit: T) {
        activity.onBackPressed()
    }
}
