/*
 * Shows a panel of assistant entry points for dialog, note, translator and health. Each entry's
 * click opens its routed screen in the host activity. initListeners subscribes to each view's
 * click stream with the same 500 ms throttle and the same error handler.
 */
package com.selbedex.crabapple.ai.fragment

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentAiAssistantBinding
import com.jakewharton.rxbinding4.view.clicks
import com.therouter.router.Navigator
import app.ui.StackTraceConsumer
import java.util.concurrent.TimeUnit

class AiAssistantFragment : BaseFragment<FragmentAiAssistantBinding>() {
    override fun createContentBinding(
        inflater: LayoutInflater,
        parent: FrameLayout
    ): FragmentAiAssistantBinding {
        // Passing false returns the root without adding it to parent. The parent only supplies
        // layout parameters.
        return FragmentAiAssistantBinding.inflate(inflater, parent, false)
    }

    override fun initListeners() {
        // throttleFirst passes the first click and drops any others for 500 ms. Taps at 0 and 300
        // ms open the dialog screen once, and a tap at 600 ms opens it again.
        binding.llAiXiaoxun
            .clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(
                {
                    // requireActivity throws if the fragment is not attached. Here it runs from a
                    // click on this fragment's view.
                    Navigator("/ai/dialog").navigation(requireActivity())

                },
                StackTraceConsumer
            )
        binding.llAiNote
            .clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(
                {
                    /**
                     * Startup note
                     */
                    Navigator("/ai/note").navigation(requireActivity())

                },
                StackTraceConsumer
            )

        binding.llAiTranslation
            .clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(
                {
                    /**
                     * Startup Translation
                     */
                    Navigator("/ai/translator").navigation(requireActivity())
                },
                StackTraceConsumer
            )
        binding.llAiHealth
            .clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(
                {
                    Navigator("/ai/health").navigation(requireActivity())

                },
                StackTraceConsumer
            )
    }
}
