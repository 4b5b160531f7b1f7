/*
 * Click handler that asks the view model to regenerate the analysis, then calls
 * scheduleLayoutUpdate with the fragment.
 */
package com.selbedex.crabapple.ai.fragment

import android.widget.TextView
import io.reactivex.rxjava3.functions.Consumer

internal class AnalysisRefreshConsumer(
    private val view: TextView,
    private val fragment: AiNoteDetailFragment
) : Consumer<Unit> {
    override fun accept(it: Unit) {
        fragment.viewModel.generateAnalysis()
        scheduleLayoutUpdate(
            fragment
        )
    }
}
