package com.selbedex.crabapple.ai

import com.selbedex.crabapple.ai.AiTestServer.result
import com.selbedex.crabapple.ai.model.TextTranslationHistoryItem
import com.selbedex.crabapple.ai.model.TransLangItem
import com.selbedex.crabapple.ai.repository.AiTranslatorRepositoryImpl
import com.selbedex.crabapple.ai.viewmodel.AiTranslatorTextViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Text translation: the languages come from the server's dictionary, the chosen pair translates the
 * text, and the translation joins the history.
 */
@RunWith(RobolectricTestRunner::class)
class TextTranslationTest {

    @Test
    fun chosenLanguagesTranslateAndTheTranslationJoinsHistory() {
        AiTestServer.signIn("13800000102")
        val repository = AiTranslatorRepositoryImpl()
        val viewModel = AiTranslatorTextViewModel(repository)

        val languages = result<List<TransLangItem>> { viewModel.loadTransLangDict(1, it) }
        assertTrue(languages.size >= 2)
        val source = languages[0]
        val target = languages[1]

        viewModel.translate(source, target, "  你好  ")
        AiTestServer.await { viewModel.translationResult.value!!.isNotEmpty() }
        assertEquals("[${source.code}→${target.code}] 你好", viewModel.getResultText())

        val history = result<List<TextTranslationHistoryItem>> { repository.fetchTextSpeech(1, 20, it) }
        assertEquals("你好", history.first().sourceText)
        assertEquals(viewModel.getResultText(), history.first().targetText)
    }
}
