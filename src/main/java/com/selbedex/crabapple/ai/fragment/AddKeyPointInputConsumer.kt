/*
 * Click handler that swaps the add-key-point button for its input row, focuses the text field and
 * raises the keyboard.
 */
package com.selbedex.crabapple.ai.fragment

import android.view.View
import android.widget.LinearLayout
import io.reactivex.rxjava3.functions.Consumer

internal class AddKeyPointInputConsumer(
    private val layout: LinearLayout,
    private val fragment: AiNoteDetailFragment
) : Consumer<Unit> {
    override fun accept(it: Unit) {
        // Records on the fragment that the input row is now open.
        fragment.keyPointInputVisible = true
        fragment.binding.layoutAddKeyPoint.visibility = View.GONE
        fragment.binding.layoutAddKeyPointInput.visibility = View.VISIBLE
        fragment.binding.etAddKeyPoint.requestFocus()
        fragment.showKeyboardFor(fragment.binding.etAddKeyPoint)
        // After 300 ms the root and scroll view are measured again; this is skipped once the
        // fragment is detached.
        fragment.binding.etAddKeyPoint.postDelayed({
            if (!fragment.isAdded) {
                return@postDelayed
            }
            fragment.binding.root.requestLayout()
            fragment.binding.scrollMain.requestLayout()
        }, 300L)
    }
}
