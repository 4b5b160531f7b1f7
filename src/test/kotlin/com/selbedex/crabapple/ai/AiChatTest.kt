/*
 * Checks AI chat in three ways: through AIDialogViewModel with a ChatRepository, through the chat
 * activity's voice button with Robolectric's speech recognizer, and through
 * ChatRepository.mergeHistory on its own. Async results are polled with AiTestServer.await on
 * LiveData values. Answers are recognised by the server's fixed prefix followed by the question's
 * text.
 */
package com.selbedex.crabapple.ai

import android.os.Bundle
import android.speech.SpeechRecognizer
import app.ai.ChatRepository
import com.selbedex.crabapple.ai.activity.AiChatActivity
import com.selbedex.crabapple.ai.fragment.AiDialogFragment
import com.selbedex.crabapple.ai.model.Message
import com.selbedex.crabapple.ai.model.MessageType
import com.selbedex.crabapple.ai.viewmodel.AIDialogViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer

/**
 * AI chat: a question gets the AI's answer in place of the loading bubble, and the chat list
 * (ChatListActivity's mode) loads the conversation back from the server; on the chat screen the
 * voice button listens, and the spoken question is asked.
 */
@RunWith(RobolectricTestRunner::class)
class AiChatTest {

    @Test
    fun questionGetsAnAnswerAndTheChatListShowsBoth() {
        val userId = AiTestServer.signIn("13800000105")
        val chat = AIDialogViewModel(ChatRepository(null), 0)

        chat.sendMessage("今天睡得怎么样", 1)
        AiTestServer.await {
            // A matching AI message that is no longer loading means the answer has taken the
            // loading bubble's place.
            chat.messages.value.orEmpty().any { it.type == MessageType.AI && !it.isLoading && it.content == "(AI stand-in) 今天睡得怎么样" }
        }

        // A second view model, made with 1 instead of 0, reads the same conversation back by the
        // user's id.
        val list = AIDialogViewModel(ChatRepository(null), 1)
        list.loadConversation(userId.toString(), 1)
        // isLoading turning false marks the end of the history request, so the message list can be
        // read.
        AiTestServer.await { list.isLoading.value == false }
        val contents = list.messages.value.orEmpty().map { it.content }
        assertTrue(contents.toString(), "今天睡得怎么样" in contents && "(AI stand-in) 今天睡得怎么样" in contents)
    }

    @Test
    fun voiceButtonAsksTheSpokenQuestion() {
        AiTestServer.signIn("13800007447")
        val screen = Robolectric.buildActivity(AiChatActivity::class.java).setup().get()
        val chat = screen.supportFragmentManager.fragments.filterIsInstance<AiDialogFragment>().first()
        // Waits until the screen shows its first messages before voice input starts.
        AiTestServer.await { chat.viewModel.messages.value.orEmpty().isNotEmpty() }

        chat.binding.btnVoice.performClick()
        val heard = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("明天会下雨吗")) }
        // Gives the latest recognizer a results bundle as if the user had spoken, and the spoken
        // text is then asked as a question.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard)
        AiTestServer.await {
            chat.viewModel.messages.value.orEmpty().any { it.type == MessageType.AI && !it.isLoading && it.content == "(AI stand-in) 明天会下雨吗" }
        }
    }

    @Test
    fun cachedGreetingDoesNotCutTheAnswerLoadedFromTheServer() {
        // The cache holds the greeting and the question; the server's page also has the answer.
        val greeting = Message("a1", "你好", MessageType.AI, timestamp = 1000L)
        val question = Message("u1", "今天天气怎么样", MessageType.USER, timestamp = 2000L)
        val answer = Message("a2", "你好，今天晴，二十度", MessageType.AI, timestamp = 3000L)
        // The server's page has one more message than the cache, so the merged list must end with
        // that answer rather than stop at the cached question.
        val reply = ChatRepository.mergeHistory(listOf(greeting, question), listOf(greeting, question, answer)).last()
        assertEquals(answer.content, reply.content)
        // The answer taken from the server must not be marked as stopped by the user.
        assertFalse(reply.isUserStopped)
    }
}
