/*
 * Click handler that only calls submitKeyPoint on the note detail fragment.
 */
package com.selbedex.crabapple.ai.fragment

import android.widget.ImageView
import io.reactivex.rxjava3.functions.Consumer

internal class ImageViewClickConsumer(
    private val view: ImageView,
    private val fragment: AiNoteDetailFragment
) : Consumer<Unit> {
    override fun accept(it: Unit) {
        fragment.submitKeyPoint()
    }
}
