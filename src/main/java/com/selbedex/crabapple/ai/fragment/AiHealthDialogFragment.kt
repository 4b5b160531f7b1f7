/*
 * Runs a health chat screen. Messages from AIDialogViewModel's LiveData are shown in a
 * RecyclerView, and a streaming AI reply is animated by feeding a typewriter task on the visible
 * view holder. Older history is paged in when the list nears its top. Text is sent from the input
 * field or from preset chips, and a voice session is started from its button. initViews loads from
 * the database and registers the keyboard, touch, scroll and process-lifecycle listeners,
 * initObservers reacts to message, send-end, loading and clear state, and onDestroyView removes
 * those registrations. The flags firstLoad, userScrolledUp, wasPaused, appStopped and
 * initialMessage are shared across these paths and decide whether the list is rebuilt, scrolled or
 * reloaded.
 */
package com.selbedex.crabapple.ai.fragment

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ai.factory.AIDialogViewModelFactory
import app.ai.ui.HealthMessageAdapter
import app.ai.ui.TypingTask
import app.callbacks.ChatScrollListener
import app.callbacks.HealthDialogLayoutListener
import app.callbacks.HealthInputCallback
import app.callbacks.HealthSwitchListener
import app.callbacks.HealthTouchListener
import app.callbacks.IsAddedCheck
import app.callbacks.ScrollMessagesToEndTask
import app.callbacks.SendPendingMessageTask
import app.dialog2.NoteDeleteConfirmDialog
import app.touch.TouchAreaUtils
import app.ui.KeyboardVisibilityListener
import app.ui.StackTraceConsumer
import app.ui.ViewUtils
import ai.session.AsrClient
import ai.session.VoiceInputSession
import com.selbedex.crabapple.HomeActivity
import com.selbedex.crabapple.ai.model.Message
import com.selbedex.crabapple.ai.model.MessageType
import com.selbedex.crabapple.ai.viewmodel.AIDialogViewModel
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentAiHealthDialogBinding
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

class AiHealthDialogFragment : BaseFragment<FragmentAiHealthDialogBinding>() {
    /**
     * Kept so onDestroyView can unregister it; a non-null value also stops initViews from
     * registering a second listener.
     */
    var layoutListener: KeyboardVisibilityListener? = null
    var keyboardShown = false
    var inputFocused = false
    // keyboardShown under the names the keyboard and touch listeners use
    val isKeyboardShown: Boolean get() = keyboardShown
    var isKeyboardVisible: Boolean get() = keyboardShown; set(value) { keyboardShown = value }
    var isBottomCollapsed = false
    /**
     * Text taken once from the arguments; it is cleared before being posted, or when it is found
     * already sent, so it goes out at most once.
     */
    var initialMessage: String? = null
    /**
     * While true, later full refreshes leave the scroll position alone; sending a message and
     * resuming reset it.
     */
    var userScrolledUp = false
    lateinit var messageAdapter: HealthMessageAdapter
    /**
     * False means the next updateMessages hides the list (alpha 0) and scrolls with reveal, so a
     * fresh load appears already at the bottom; it is reset to false before each database reload.
     */
    @JvmField var firstLoad = false
    /**
     * Set in onPause and consumed in the next onResume to tell a return from a first resume.
     */
    var wasPaused = false
    /**
     * Set by the process-wide observer below and consumed in onResume, which then reloads from the
     * database.
     */
    var appStopped = false
    lateinit var asrHelper: VoiceInputSession

    /**
     * Scoped to this fragment; the factory receives the application, a callback wrapping this
     * fragment, and 0.
     */
    val viewModel: AIDialogViewModel by viewModels {
        AIDialogViewModelFactory(requireActivity().application, HealthFactoryCallback(this), 0)
    }

    // 应用整体进入后台时记录，回到前台后重新加载消息
    val lifecycleObserver: DefaultLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) {
            appStopped = true
        }
    }

    /**
     * True between onResume and onPause; it is cleared after super.onPause returns.
     */
    var isForeground = true

    /**
     * Passed to every loadMessagesFromDatabase call along with mode 2.
     */
    val welcomeText = "你可以问我关于心率、睡眠、血氧的任何问题。\n比如：“今天我的心率正常吗？” 或者“如何改善深睡？”"

    override fun createContentBinding(
        inflater: LayoutInflater,
        parent: FrameLayout
    ) = FragmentAiHealthDialogBinding.inflate(inflater, parent, false)

    /**
     * Replaces the whole adapter list. On a first load the list is hidden and
     * ScrollMessagesToEndTask is asked to reveal it after scrolling; on later loads it follows the
     * bottom only if the user has not scrolled up.
     */
    private fun updateMessages(messages: List<Message>) {
        if (!firstLoad) {
            binding.rvMessages.alpha = 0.0f
        }
        messageAdapter.messages.clear()
        messageAdapter.messages.addAll(messages)
        messageAdapter.notifyDataSetChanged()
        if (!firstLoad) {
            scrollToBottom(true)
        } else if (!userScrolledUp) {
            scrollToBottom(false)
        }
    }

    /**
     * Requests older history only when more exists, no page is loading, and the first or second
     * row is on screen; another layout manager type is ignored.
     */
    fun loadOlderIfNeeded(recyclerView: RecyclerView) {
        if (viewModel.hasMoreOlder.value == true && viewModel.isLoadingMore.value != true) {
            val lm = recyclerView.layoutManager as? LinearLayoutManager
            if (lm != null && lm.findFirstVisibleItemPosition() <= 1) {
                viewModel.loadOlderMessages()
            }
        }
    }

    /**
     * Called after each render and when loading ends, so it waits until loading is done, the list
     * is non-empty and no reply is in progress (a null messageSendEnd passes).
     */
    private fun sendPendingInitialMessage() {
        val pending = initialMessage ?: return
        if (viewModel.isLoading.value == true) return
        if (viewModel.messages.value.isNullOrEmpty()) return
        if (viewModel.messageSendEnd.value == false) return
        val messages = viewModel.messages.value ?: emptyList()
        val lastUserMsg = messages.lastOrNull { it.type == MessageType.USER }
        // Example: pending "hi", last user row "hi", last chat row that same user row: treated as
        // already sent and dropped. If a finished AI reply follows it instead, the text is sent
        // again.
        if (lastUserMsg?.content == pending) {
            val lastChatMsg = messages.lastOrNull { it.type == MessageType.USER || it.type == MessageType.AI }
            // 该消息已发出且仍在等待回复时，不再重复发送
            if (lastChatMsg == null || lastChatMsg.type == MessageType.USER || lastChatMsg.isLoading || lastChatMsg.showRetry) {
                initialMessage = null
                return
            }
        }
        // Cleared before posting so a second call before the post runs finds nothing to send.
        initialMessage = null
        // Posted to the root so the send happens after the current layout pass.
        binding.root.post(SendPendingMessageTask(this, pending, 0))
    }

    override fun initObservers() {
        viewModel.messages.observe(viewLifecycleOwner) { messages ->
            val messageList = messages ?: emptyList()

            // No adapter means this is the first emission for this view, so the adapter is built
            // with its retry and position-click actions.
            if (binding.rvMessages.adapter == null) {
                messageAdapter = HealthMessageAdapter(HealthRetryMessageAction(this@AiHealthDialogFragment))
                messageAdapter.onPositionClick = HealthScrollMessagesAction(this@AiHealthDialogFragment)
                binding.rvMessages.adapter = messageAdapter

                // 首次加载，使用 updateMessages 渲染
                updateMessages(messageList)
                sendPendingInitialMessage()
            } else {
                val currentMessages = messageAdapter.messages
                // 仅最后一条 AI 消息在流式变化时，就地更新而不整体刷新
                val isStreamingUpdate = currentMessages.size == messageList.size && messageList.isNotEmpty() && run {
                    val lastIdx = messageList.lastIndex
                    for (i in 0 until lastIdx) {
                        if (currentMessages[i].id != messageList[i].id ||
                            currentMessages[i].type != messageList[i].type ||
                            currentMessages[i].isLoading != messageList[i].isLoading ||
                            currentMessages[i].content != messageList[i].content ||
                            currentMessages[i].showRetry != messageList[i].showRetry
                        ) return@run false
                    }
                    val last = currentMessages[lastIdx]
                    val newLast = messageList[lastIdx]
                    // Any other change to the last row falls through to a full refresh.
                    if (last.type != MessageType.AI || newLast.type != MessageType.AI || last.id != newLast.id) {
                        false
                    } else if (last.content == newLast.content &&
                        last.isLoading == newLast.isLoading &&
                        last.showRetry == newLast.showRetry
                    ) {
                        // Nothing changed, so nothing is redrawn and the full refresh is skipped.
                        true // 完全相同
                    } else {
                        val index = messageAdapter.messages.indexOfFirst {
                            it.id == newLast.id && it.type == MessageType.AI
                        }
                        if (index < 0) {
                            false
                        } else {
                            // The adapter item is replaced so its data matches the view model even
                            // when no notify call follows.
                            messageAdapter.messages[index] = messageAdapter.messages[index].copy(
                                content = newLast.content,
                                isLoading = newLast.isLoading,
                                showRetry = newLast.showRetry
                            )
                            // A change in loading state swaps the row between its loading and text
                            // layouts, so a normal rebind is used rather than typing.
                            if (newLast.isLoading || last.isLoading) {
                                messageAdapter.notifyItemChanged(index)
                            } else {
                                // The holder is null when the row is off screen; a rebind is then
                                // enough since nothing is animating.
                                val holder = binding.rvMessages.findViewHolderForAdapterPosition(index)
                                    as? HealthMessageAdapter.HealthAiViewHolder
                                if (holder == null) {
                                    messageAdapter.notifyItemChanged(index)
                                } else {
                                    val itemBinding = holder.binding
                                    holder.onPositionClick = messageAdapter.onPositionClick
                                    holder.typingActive = true
                                    if (!holder.layoutListenerAdded) {
                                        itemBinding.tvAiMessage.addOnLayoutChangeListener(holder.layoutChangeListener)
                                        holder.layoutListenerAdded = true
                                    }
                                    // The holder was bound to another message, so its pending
                                    // typing is cancelled and it restarts from empty.
                                    if (holder.currentMessageId != newLast.id) {
                                        holder.typingRunnable?.let { holder.handler.removeCallbacks(it) }
                                        holder.typingRunnable = null
                                        holder.typingActive = false
                                        holder.currentMessageId = newLast.id
                                        holder.typedLength = 0
                                        itemBinding.tvAiMessage.text = ""
                                    }
                                    // A row still showing its loading layout is switched to the
                                    // text layout and typing starts from zero.
                                    if (itemBinding.loadingLayout.visibility == View.VISIBLE) {
                                        holder.stopLoadingAnimation()
                                        itemBinding.loadingLayout.visibility = View.GONE
                                        itemBinding.layoutAiMessage.visibility = View.VISIBLE
                                        itemBinding.ivRetry.visibility = View.GONE
                                        holder.typedLength = 0
                                        itemBinding.tvAiMessage.text = ""
                                    }
                                    // Typing resumes from the shown text when it is a prefix.
                                    // Example: shown "Hello wo", new "Hello world" gives
                                    // typedLength 8; new "Hi there" gives common prefix "H",
                                    // length 1, and the text is cut to "H".
                                    val shownText = itemBinding.tvAiMessage.text?.toString() ?: ""
                                    if (newLast.content.startsWith(shownText)) {
                                        holder.typedLength = shownText.length
                                    } else {
                                        // 已显示内容与新内容不一致时，回退到两者的共同前缀
                                        holder.typedLength = newLast.content.commonPrefixWith(shownText).length
                                        itemBinding.tvAiMessage.text = newLast.content.substring(0, holder.typedLength)
                                    }
                                    // TypingTask types toward targetText; a task is posted only
                                    // when none is pending, so quick updates extend the running
                                    // animation.
                                    holder.targetText = newLast.content
                                    holder.refreshActions(false)
                                    if (holder.typingRunnable == null) {
                                        val task = TypingTask(holder)
                                        holder.typingRunnable = task
                                        holder.handler.post(task)
                                    }
                                }
                            }
                            // Handled in place, so the full refresh below is skipped.
                            true
                        }
                    }
                }

                if (!isStreamingUpdate) {
                    // A positive count means history was inserted at the front; the view is held
                    // on the same row. Example: row 0 at top -12px, 20 prepended: scroll to 20
                    // with offset -12. The count is consumed so it applies once.
                    val prependedCount = viewModel.historyPrependedCount.value
                    if (prependedCount != null && prependedCount > 0) {
                        val oldCount = prependedCount
                        val lm = binding.rvMessages.layoutManager as? LinearLayoutManager
                        val anchorPos = lm?.findFirstVisibleItemPosition() ?: 0
                        val anchorOffset = lm?.findViewByPosition(anchorPos)?.top ?: 0
                        val adapter = messageAdapter
                        adapter.messages.clear()
                        adapter.messages.addAll(messageList)
                        adapter.notifyDataSetChanged()
                        lm?.scrollToPositionWithOffset(anchorPos + oldCount, anchorOffset)
                        viewModel.consumeHistoryPrependedCount()
                    } else {
                        updateMessages(messageList)
                    }
                    // Dimmed at 0.5 with one message or none; the clear click handler uses the
                    // same threshold of more than one.
                    binding.tvClearDialog.alpha = if ((viewModel.messages.value?.size ?: 0) > 1) 1.0f else 0.5f
                    sendPendingInitialMessage()
                }
            }
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { error ->
            if (error.isNotEmpty()) {
                showToast(error)
            }
        }
        // The send button stays checked while a reply is in progress and unchecks when it ends.
        viewModel.messageSendEnd.observe(viewLifecycleOwner) { isEnd ->
            binding.btnSend.isChecked = !isEnd
            if (isEnd) {
                if (::messageAdapter.isInitialized) {
                    val currentMessages = messageAdapter.messages
                    // When the reply ends, the last AI row's holder is finished with reset(true)
                    // if typing has caught up; otherwise typing continues until the full text is
                    // shown.
                    val lastAiMsg = currentMessages.findLast { it.type == MessageType.AI }
                    lastAiMsg?.let { msg ->
                        // 输出结束：已打完则收尾，否则继续打字直到显示完整
                        val index = messageAdapter.messages.indexOfFirst {
                            it.id == msg.id && it.type == MessageType.AI
                        }
                        if (index >= 0) {
                            val holder = binding.rvMessages.findViewHolderForAdapterPosition(index)
                                as? HealthMessageAdapter.HealthAiViewHolder
                            if (holder != null) {
                                if (holder.typedLength >= holder.targetText.length) {
                                    holder.reset(true)
                                } else {
                                    holder.typingActive = true
                                    if (holder.typingRunnable == null) {
                                        val task = TypingTask(holder)
                                        holder.typingRunnable = task
                                        holder.handler.post(task)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The loading indicator is hidden only when firstLoad is true; once loading stops, a
        // pending initial message may go out.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                showLoading(null)
            } else if (firstLoad) {
                hideLoading()
            }
            if (!isLoading) {
                sendPendingInitialMessage()
            }
        }
        // firstLoad is cleared so the reloaded list fades in at the bottom.
        viewModel.clearSuccess.observe(viewLifecycleOwner) { success ->
            if (success) {
                firstLoad = false
                viewModel.loadMessagesFromDatabase(2, welcomeText)
            }
        }
    }

    /**
     * The argument is read only if no message is already held and is then removed, so a recreated
     * view does not send it again.
     */
    override fun initViews() {
        if (initialMessage == null) {
            initialMessage = arguments?.getString(EXTRA_INITIAL_MESSAGE)
                ?.takeIf { it.isNotBlank() }
            arguments?.remove(EXTRA_INITIAL_MESSAGE)
        }
        // Registered here and removed in onDestroyView.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        viewModel.loadMessagesFromDatabase(2, welcomeText)
        // Both overloads refuse child rectangle requests, so focus or selection inside a row does
        // not scroll the list by itself.
        binding.rvMessages.layoutManager = object : LinearLayoutManager(requireContext(), VERTICAL, false) {
            override fun requestChildRectangleOnScreen(
                parent: RecyclerView,
                child: View,
                rect: Rect,
                immediate: Boolean
            ): Boolean = false
            override fun requestChildRectangleOnScreen(
                parent: RecyclerView,
                child: View,
                rect: Rect,
                immediate: Boolean,
                focusedChildVisible: Boolean
            ): Boolean = false
        }
        binding.rvMessages.setHasFixedSize(false)
        // With no animator, in-place changes during streaming do not crossfade or flash.
        binding.rvMessages.itemAnimator = null
        binding.rvMessages.setOnTouchListener(HealthTouchListener(this))
        binding.rvMessages.addOnScrollListener(ChatScrollListener(this))
        // 键盘监听只注册一次，避免重复添加到 ViewTreeObserver
        if (layoutListener == null) {
            val newListener = KeyboardVisibilityListener(binding.root, HealthDialogLayoutListener(this))
            binding.root.viewTreeObserver.addOnGlobalLayoutListener(newListener)
            layoutListener = newListener
        }
        // Created for each view and released in onDestroyView; onPause stops an active recording.
        asrHelper = VoiceInputSession(
            requireActivity(),
            IsAddedCheck(this),
            HealthInputCallback(this),
            5000L,
            16
        )

        // In a ConstraintLayout a height of 0 means match constraints.
        binding.layoutBottom.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height = 0
        }
    }

    override fun initListeners() {
        TouchAreaUtils.expandTouchArea(binding.ivBack, ViewUtils.dpToPxInt(10), ViewUtils.dpToPxInt(10))
        // throttleFirst drops repeat taps within 500 ms; back returns to the previous fragment in
        // HomeActivity, or finishes any other activity.
        binding.ivBack.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe({
            (activity as? HomeActivity)?.restoreLastFragment() ?: requireActivity().finish()
        }, StackTraceConsumer)
        binding.btnSend.setOnCheckedChangeListener(HealthSwitchListener(this))
        binding.btnSend.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe({
            // The same button stops a reply in progress (messageSendEnd false) and sends
            // otherwise, including when the value is null.
            if (viewModel.messageSendEnd.value == false) {
                // AI 正在输出时，点击即停止，保留已显示的内容
                var stoppedText: String? = null
                if (::messageAdapter.isInitialized) {
                    val currentMessages = messageAdapter.messages
                    val lastAiMsg = currentMessages.findLast { it.type == MessageType.AI }
                    lastAiMsg?.let { msg ->
                        val message = messageAdapter.messages
                        val idx = message.indexOfFirst { it.id == msg.id && it.type == MessageType.AI }
                        if (idx >= 0) {
                            val rv = binding.rvMessages
                            val holder = rv.findViewHolderForAdapterPosition(idx) as? HealthMessageAdapter.HealthAiViewHolder
                            // The text the user can see is taken from the on-screen holder, or
                            // from the stored content when the row is off screen; the adapter row
                            // is cut to it and marked stopped before the view model is told.
                            val visibleText = if (holder != null) {
                                holder.binding.tvAiMessage.text?.toString() ?: ""
                            } else {
                                message[idx].content
                            }
                            stoppedText = visibleText
                            // 先更新 Adapter 中的消息
                            message[idx] = message[idx].copy(
                                content = visibleText,
                                isLoading = false,
                                isUserStopped = true
                            )
                            holder?.reset(true)
                        }
                    }
                }
                viewModel.stopMessage(stoppedText)
            } else {
                sendMessage(binding.etMessage.text.toString().trim())
            }
        }, StackTraceConsumer)
        // Chips send only when no reply is in progress, the same test the send button uses.
        binding.chipSleep.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe({
            if (viewModel.messageSendEnd.value != false) {
                sendMessage("分析今日睡眠")
            }
        }, StackTraceConsumer)
        binding.chipHeartRate.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe({
            if (viewModel.messageSendEnd.value != false) {
                sendMessage("分析今日心率")
            }
        }, StackTraceConsumer)
        binding.chipOxygen.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe({
            if (viewModel.messageSendEnd.value != false) {
                sendMessage("分析今日血氧")
            }
        }, StackTraceConsumer)
        TouchAreaUtils.expandTouchArea(binding.tvClearDialog, ViewUtils.dpToPxInt(10), ViewUtils.dpToPxInt(10))
        binding.tvClearDialog.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe({
            // Clearing needs more than one message; isAdded is checked before requireContext, and
            // the confirm dialog runs clearDialog.
            if ((viewModel.messages.value?.size ?: 0) > 1) {
                if (!isAdded) return@subscribe
                NoteDeleteConfirmDialog(requireContext(), { viewModel.clearDialog() })
            }
        }, StackTraceConsumer)
        binding.btnVoice.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe({
            asrHelper.start()
        }, StackTraceConsumer)
    }

    /**
     * During a reply a reload would replace the streaming row, so the list is only shown and
     * scrolled; otherwise firstLoad is cleared and the database is reloaded.
     */
    fun reloadMessages() {
        if (viewModel.messageSendEnd.value == false) {
            firstLoad = true
            binding.rvMessages.alpha = 1.0f
            scrollToBottom(false)
            return
        }
        firstLoad = false
        viewModel.loadMessagesFromDatabase(2, welcomeText)
    }

    /**
     * Posted so the scroll runs after the pending layout.
     */
    fun scrollToBottom(revealAfterScroll: Boolean) {
        val rvMessages = binding.rvMessages
        rvMessages.post(ScrollMessagesToEndTask(this, revealAfterScroll, rvMessages))
    }

    /**
     * Blank text is ignored. Sending clears the input, hides the keyboard and forces a scroll to
     * the bottom.
     */
    fun sendMessage(text: String) {
        if (!text.isBlank()) {
            viewModel.sendMessage(text, 2)
            binding.etMessage.text.clear()
            val activity = requireActivity()
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            activity.currentFocus?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
            userScrolledUp = false
            scrollToBottom(false)
        }
    }

    /**
     * Undoes the registrations made in initViews; firstLoad is reset so a recreated view fades in
     * again.
     */
    override fun onDestroyView() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)
        layoutListener?.let { binding.root.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        layoutListener = null
        asrHelper.release()
        firstLoad = false
        super.onDestroyView()
    }

    /**
     * Recording is stopped unless the client is already stopping or still connecting.
     */
    override fun onPause() {
        val client = asrHelper.client
        if (client != null) {
            val state = client.state
            if (asrHelper.isRecording && state != AsrClient.State.STOPPING && state != AsrClient.State.CONNECTING) {
                asrHelper.stop()
            }
        }
        // A snapshot is kept only when no reply is in progress and no row is loading, so a
        // half-finished reply is not stored.
        if (viewModel.messageSendEnd.value != false && viewModel.messages.value?.any { it.isLoading } != true) {
            viewModel.persistMessagesToMemory(2)
        }
        wasPaused = true
        super.onPause()
        isForeground = false
    }

    /**
     * Order matters: a reply in progress wins, then a process stop forces a database reload, then
     * the view model decides whether its memory copy needs one.
     */
    override fun onResume() {
        super.onResume()
        isForeground = true
        val stopped = appStopped
        if (stopped) {
            appStopped = false
        }
        if (wasPaused || stopped) {
            wasPaused = false
            userScrolledUp = false
            if (viewModel.messageSendEnd.value == false) {
                firstLoad = true
                binding.rvMessages.alpha = 1.0f
                scrollToBottom(false)
                return
            }
            if (stopped) {
                reloadMessages()
                return
            }
            if (viewModel.shouldReloadFromMemory(2)) {
                reloadMessages()
                return
            }
        }
        // Reached on a first resume or when no reload was needed; a divider is added and the list
        // scrolled only when messages exist.
        userScrolledUp = false
        if (!viewModel.messages.value.isNullOrEmpty()) {
            viewModel.addDivider(2)
            scrollToBottom(false)
        }
    }

    /** Whether a scroll may ask for older messages; the list's scroll listener keeps it. */
    @JvmField
    var loadOlderEnabled = false

    companion object {
        const val EXTRA_INITIAL_MESSAGE = "initial_message"

        const val defaultFlag = 0

        @JvmStatic
        fun bindingOf(fragment: AiHealthDialogFragment) = fragment.binding

        /**
         * A scroll asks for older messages only while loadOlderEnabled is set.
         */
        @JvmStatic
        fun loadOlderOnScroll(fragment: AiHealthDialogFragment, recyclerView: RecyclerView) {
            if (fragment.loadOlderEnabled) fragment.loadOlderIfNeeded(recyclerView)
        }
    }
}
