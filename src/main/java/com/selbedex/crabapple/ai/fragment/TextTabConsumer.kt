/*
 * Click handler that animates the pager back to the text tab using the shared TAB_TEXT constant.
 */
package com.selbedex.crabapple.ai.fragment

import android.widget.ImageView
import io.reactivex.rxjava3.functions.Consumer

internal class TextTabConsumer(
    private val view: ImageView,
    private val fragment: AiTranslatorFragment
) : Consumer<Unit> {
    override fun accept(it: Unit) {
        fragment.binding.viewPager.setCurrentItem(AiTranslatorFragment.TAB_TEXT, true)
    }
}
