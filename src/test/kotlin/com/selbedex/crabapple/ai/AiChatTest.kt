package com.selbedex.crabapple.ai

import app.ai.ChatRepository
import com.selbedex.crabapple.ai.model.MessageType
import com.selbedex.crabapple.ai.viewmodel.AIDialogViewModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * AI chat: a question gets the AI's answer in place of the loading bubble, and the chat list
 * (ChatListActivity's mode) loads the conversation back from the server.
 */
@RunWith(RobolectricTestRunner::class)
class AiChatTest {

    @Test
    fun questionGetsAnAnswerAndTheChatListShowsBoth() {
        val userId = AiTestServer.signIn("13800000105")
        val chat = AIDialogViewModel(ChatRepository(null), 0)

        chat.sendMessage("今天睡得怎么样", 1)
        AiTestServer.await {
            chat.messages.value.orEmpty().any { it.type == MessageType.AI && !it.isLoading && it.content == "(AI stand-in) 今天睡得怎么样" }
        }

        val list = AIDialogViewModel(ChatRepository(null), 1)
        list.loadConversation(userId.toString(), 1)
        AiTestServer.await { list.isLoading.value == false }
        val contents = list.messages.value.orEmpty().map { it.content }
        assertTrue(contents.toString(), "今天睡得怎么样" in contents && "(AI stand-in) 今天睡得怎么样" in contents)
    }
}
