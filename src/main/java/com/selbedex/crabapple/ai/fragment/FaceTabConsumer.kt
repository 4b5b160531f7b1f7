/*
 * Face tab click handler that animates the pager to page 2, the TAB_FACE index.
 */
package com.selbedex.crabapple.ai.fragment

import android.widget.ImageView
import io.reactivex.rxjava3.functions.Consumer

internal class FaceTabConsumer(
    private val view: ImageView,
    private val fragment: AiTranslatorFragment
) : Consumer<Unit> {
    override fun accept(it: Unit) {
        fragment.binding.viewPager.setCurrentItem(2, true)
    }
}
