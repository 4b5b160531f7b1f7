/*
 * Back click handler: a HomeActivity host restores its last fragment, any other host is finished,
 * and requireActivity throws when no activity is attached.
 */
package com.selbedex.crabapple.ai.fragment

import android.widget.ImageView
import com.selbedex.crabapple.HomeActivity
import io.reactivex.rxjava3.functions.Consumer

internal class BackNavigationConsumer(
    private val view: ImageView,
    private val fragment: AiTranslatorFragment
) : Consumer<Unit> {
    override fun accept(it: Unit) {
        (fragment.activity as? HomeActivity)?.restoreLastFragment() ?:
        fragment.requireActivity().finish()
    }
}
