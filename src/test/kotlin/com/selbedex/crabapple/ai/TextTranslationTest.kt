/*
 * Drives the text translator screen against the test server, in the order a user would. It signs
 * in, builds the activity, and finds the translator fragment nested one level down. It then opens
 * the language popup and taps a row, which sets the target label. Next it sends two texts through
 * the Translate button and waits for each result. Finally it reads the history back through the
 * repository to check what was stored and in what order.
 */
package com.selbedex.crabapple.ai

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.AiTestServer.result
import com.selbedex.crabapple.ai.activity.AiTranslatorTextActivity
import com.selbedex.crabapple.ai.fragment.AiTranslatorTextFragment
import com.selbedex.crabapple.ai.model.TextTranslationHistoryItem
import com.selbedex.crabapple.ai.repository.AiTranslatorRepositoryImpl
import com.selbedex.crabapple.mine.MineTab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Text translation on its screen: the target language is picked from the server's dictionary, each
 * text typed and sent with the Translate button comes back translated, and the translations join
 * the history.
 */
@RunWith(RobolectricTestRunner::class)
class TextTranslationTest {

    @Test
    fun translateButtonTranslatesEachTextIntoThePickedLanguage() {
        AiTestServer.signIn("13800000102")
        val screen = Robolectric.buildActivity(AiTranslatorTextActivity::class.java).setup().get()
        // The translator page is a child of another fragment, so each top fragment's child manager
        // is searched; single() fails on zero or several matches.
        val page = screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<AiTranslatorTextFragment>().single()
        val binding = AiTranslatorTextFragment.bindingOf(page)

        MineTab.tap(binding.tvTargetLanguage)
        // The popup opens asynchronously; a null helper counts as not showing.
        AiTestServer.await { page.langPopupMenuHelper?.isShowing == true }
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // The popup's content is never laid out by itself, so it is measured here, 1080 wide
        // exactly and at most 1920 high, and then laid out; without this the list has no child
        // rows.
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        menu.layout(0, 0, 1080, menu.measuredHeight)
        // Only rows laid out within the measured height are collected.
        val rows = menu.findViewById<RecyclerView>(R.id.rv_menu_items).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        MineTab.tap(rows.single { it.findViewById<TextView>(R.id.tv_language_name).text.toString() == "日语" })
        assertEquals("日语", binding.tvTargetLanguage.text.toString())

        for (text in listOf("你好", "早上好")) {
            // The expected result below holds the text without the padding spaces, so the text is
            // trimmed before it is translated.
            binding.etInputText.setText("  $text  ")
            MineTab.tap(binding.btnTranslate)
            // For example, "你好" must come back as "[zh→ja] 你好", with Chinese as the source and the
            // picked Japanese as the target.
            AiTestServer.await { binding.tvResultText.text.toString() == "[zh→ja] $text" }
        }

        // result blocks until the repository's callback delivers page 1, of up to 20 items.
        val history = result<List<TextTranslationHistoryItem>> { AiTranslatorRepositoryImpl().fetchTextHistory(1, 20, it) }
        // History is newest first: "早上好", sent second, is listed first.
        assertEquals(listOf("早上好" to "[zh→ja] 早上好", "你好" to "[zh→ja] 你好"), history.map { it.sourceText to it.targetText })
    }
}
