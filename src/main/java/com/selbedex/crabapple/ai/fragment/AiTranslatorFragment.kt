/*
 * Hosts a translator pager with text, simultaneous and face tabs, which change only through tab
 * icon clicks because swiping is off. Each throttled click goes to a consumer that calls
 * setCurrentItem, and updateTabIcons marks the chosen icon. tabPosition is restored in onCreate,
 * saved with the instance state and applied when the views are built.
 */
package com.selbedex.crabapple.ai.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.callbacks.TranslatorPageListener
import app.ai.ui.AiTranslatorPagerAdapter
import app.touch.TouchAreaUtils
import app.ui.StackTraceConsumer
import app.ui.dpToPxInt
import com.selbedex.crabapple.R
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentAiTranslatorBinding
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

class AiTranslatorFragment : BaseFragment<FragmentAiTranslatorBinding>() {
    /**
     * Index of the tab to show, one of the TAB_ constants.
     */
    @JvmField var tabPosition = DEFAULT_TAB

    override fun createContentBinding(inflater: LayoutInflater, parent: FrameLayout): FragmentAiTranslatorBinding {
        return FragmentAiTranslatorBinding.inflate(inflater, parent, false)
    }

    override fun initViews() {
        binding.viewPager.adapter = AiTranslatorPagerAdapter(this)
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.offscreenPageLimit = MAX_KEEP_ALIVE_PAGES
        binding.viewPager.registerOnPageChangeCallback(TranslatorPageListener(this))
        // Opens the saved tab without animation and marks its icon at once.
        binding.viewPager.setCurrentItem(tabPosition, false)
        updateTabIcons(tabPosition)
    }

    override fun initListeners() {
        // Enlarges the back icon's touch target using 10 dp values.
        TouchAreaUtils.expandTouchArea(binding.ivBack, 10.dpToPxInt(), 10.dpToPxInt())
        // throttleFirst passes the first click and drops any others within 500 ms; errors go to
        // StackTraceConsumer.
        binding.ivBack.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(BackNavigationConsumer(binding.ivBack, this), StackTraceConsumer)
        binding.ivTabTextIcon.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(TextTabConsumer(binding.ivTabTextIcon, this),
                StackTraceConsumer)
        binding.ivTabSimultaneousIcon.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(SimultaneousTabConsumer(binding.ivTabSimultaneousIcon, this),
                StackTraceConsumer)
        binding.ivTabFaceIcon.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(FaceTabConsumer(binding.ivTabFaceIcon, this),
                StackTraceConsumer)
    }

    /**
     * A position outside 0 to 2 leaves all three icons unchecked.
     */
    fun updateTabIcons(position: Int) {
        binding.ivTabTextIcon.setImageResource(
            if (position == TAB_TEXT) R.drawable.ic_ai_translation_checked
            else R.drawable.ic_ai_translation
        )
        binding.ivTabSimultaneousIcon.setImageResource(
            if (position == TAB_SIMULTANEOUS) R.drawable.ic_ai_fg_btn_voice_checked
            else R.drawable.ic_ai_fg_btn_voice
        )
        binding.ivTabFaceIcon.setImageResource(
            if (position == TAB_FACE) R.drawable.ic_ai_message_checked
            else R.drawable.ic_ai_message
        )
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Without a view there is no pager to adjust, so the method stops here.
        val view = view ?: return
        // With three pages, a limit of 2 keeps every page attached from any position; while
        // hidden, a limit of 1 keeps only the current page and its neighbours.
        binding.viewPager.offscreenPageLimit =
            if (hidden) HIDDEN_KEEP_ALIVE_PAGES else MAX_KEEP_ALIVE_PAGES
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh start, or a bundle without the key, falls back to the text tab.
        tabPosition = savedInstanceState?.getInt(KEY_TAB, DEFAULT_TAB) ?: DEFAULT_TAB
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_TAB, tabPosition)
    }

    companion object {
        const val TAB_TEXT = 0
        const val TAB_SIMULTANEOUS = 1
        const val TAB_FACE = 2
        private const val MAX_KEEP_ALIVE_PAGES = 2
        private const val HIDDEN_KEEP_ALIVE_PAGES = 1

        private const val DEFAULT_TAB = TAB_TEXT
        private const val KEY_TAB = "ai_translator_tab_position"
    }
}
