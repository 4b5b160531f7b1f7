/*
 * Click handler that animates the pager to page 1, which is the TAB_SIMULTANEOUS index.
 */
package com.selbedex.crabapple.ai.fragment

import android.widget.ImageView
import io.reactivex.rxjava3.functions.Consumer

internal class SimultaneousTabConsumer(
    private val view: ImageView,
    private val fragment: AiTranslatorFragment
) : Consumer<Unit> {
    override fun accept(it: Unit) {
        fragment.binding.viewPager.setCurrentItem(1, true)
    }
}
