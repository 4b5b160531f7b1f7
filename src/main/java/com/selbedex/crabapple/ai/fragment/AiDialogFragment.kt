/*
 * Shows an AI conversation screen in one of two modes: chat mode (0), with text and speech input,
 * or reply mode (1), which hides the input row and only displays a stored conversation for a
 * session id. Factory.newInstance puts arguments that onViewCreated reads into mode, sessionId and
 * deviceType, and mode is then passed to the lazily built view model and to the message adapter.
 * The view model's messages LiveData drives the list: the first emission builds the adapter, and
 * later ones either resubmit the whole list or, when the count is unchanged, patch only the latest
 * AI message in place. Button clicks, speech callbacks and lifecycle hooks feed the view model,
 * the player and posted scroll tasks, and onDestroyView releases subscriptions, the recognizer,
 * the layout listener and the player.
 */
package com.selbedex.crabapple.ai.fragment

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ai.ui.MessageAdapter
import app.callbacks.DialogLayoutListener
import app.callbacks.HideKeyboardTouchListener
import app.callbacks.MessageScrollListener
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.model.MessageType
import com.selbedex.crabapple.ai.viewmodel.AIDialogViewModel
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentAiDialogBinding
import com.google.android.exoplayer2.ExoPlayer
import com.jakewharton.rxbinding4.view.clicks
import app.ai.factory.AIDialogViewModelFactory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import app.callbacks.ScrollToBottomTask
import ai.session.MultiTask
import app.touch.TouchAreaUtils
import ai.session.SpeechRecognizerClient as AsrClient
import app.ui.KeyboardVisibilityListener
import app.ui.StackTraceConsumer
import app.ui.dpToPxInt

class AiDialogFragment: BaseFragment<FragmentAiDialogBinding>(), AsrClient.AsrListener {


    /**
     * Created on first access, and the factory reads mode at that moment, so mode must already
     * hold the argument value before anything touches viewModel.
     */
    val viewModel  by viewModels<AIDialogViewModel>(
    ) { AIDialogViewModelFactory(requireActivity().application, AiDialogFlagSupplier(this),mode) }

    /**
     * Holds MODE_CHAT or MODE_REPLY, taken from the "mode" argument with 0 as the default.
     */
    @JvmField var mode:Int = 0

    var sessionId:String? = null

    var deviceType:Int? = null

    lateinit var messageAdapter: MessageAdapter

    var speechHelper: AsrClient? = null

    var layoutListener: KeyboardVisibilityListener? =  null

    var isVoiceMode = false

    @JvmField var player: ExoPlayer? = null

    /**
     * When false, a full list submission in chat mode also scrolls to the bottom.
     */
    @JvmField var autoScrollEnabled = false
    /** Set while a scroll to the newest message is posted and not yet done. */
    @JvmField var pendingScroll = false

    var isKeyboardVisible = false

    var isBottomCollapsed = false

    @JvmField var isPaused = false

    /**
     * Size of the previous non-first emission; an equal non-zero size marks the next emission as
     * an in-place update of the last AI message.
     */
    var lastMessageCount = 0

    val disposables = CompositeDisposable()

    @JvmField
    var isResumed = true

    companion object {
        const val MODE_CHAT = 0
        const val MODE_REPLY = 1
    }

    override fun createContentBinding(
        inflater: LayoutInflater,
        container: FrameLayout
    ): FragmentAiDialogBinding {
        return FragmentAiDialogBinding.inflate(inflater, container, false)
    }

    override fun initObservers() {

        viewModel.messages.observe(viewLifecycleOwner) { list ->

            if (!::messageAdapter.isInitialized) {
                // Built on the first emission only, and that branch never updates
                // lastMessageCount. For example, a first list of 3 followed by another list of 3
                // compares 3 with 0 and goes down the full-submit path.
                messageAdapter = MessageAdapter(
                    mode,
                    CopyMessageAction(this@AiDialogFragment),
                    SpeakMessageAction(this@AiDialogFragment),
                    RetryMessageAction(this@AiDialogFragment)
                )
                binding.rvMessages.adapter = messageAdapter
                if (mode == MODE_CHAT) {
                    messageAdapter.onPositionClick =
                        onPositionClick@{ position ->
                            val lastIndex = messageAdapter.items.lastIndex
                            // Only even positions other than the last react, scrolling to the item
                            // just after them. With items 0..4, a click on 2 collapses the app bar
                            // and scrolls to 3, while a click on 3 or 4 does nothing.
                            if (position% 2 == 0 && position != lastIndex) {
                                val next = position + 1
                                if (next > lastIndex) return@onPositionClick
                                binding.appBarLayout.setExpanded(
                                    false, true
                                )
                                // Posting the scroll lets the app bar collapse start first.
                                binding.rvMessages.post {
                                    lifecycleScope.launch {
                                        binding.rvMessages.smoothScrollToPosition(next)
                                    }
                                }

                            }
                        }
                }
                messageAdapter.submitMessages(list ?: emptyList())
                if (mode == MODE_CHAT && !list.isNullOrEmpty()) {
                    scrollToBottom()
                }

            } else {

                val newSize = list?.size ?: 0

                // Same non-zero size as last time means the list content changed without a new
                // message, so only the newest AI message is refreshed.
                val processed = newSize == lastMessageCount && newSize > 0
                lastMessageCount = newSize

                if (mode == MODE_REPLY) {
                    messageAdapter.submitMessages(list ?: emptyList())
                    // Reply mode always resubmits the whole list and queues a scroll task after
                    // the current layout work.
                    binding.rvMessages.post(ScrollToBottomTask(this@AiDialogFragment, MODE_REPLY))
                }else {
                    // 消息数量未变时，只刷新最后一条AI消息的内容
                    if (processed &&  mode == MODE_CHAT) {
                        // Takes the newest AI message; when the list has none, nothing is updated.
                        list?.lastOrNull { it.type == MessageType.AI }?.let { lastMessage ->

                            val targetId = lastMessage.id
                            val newContent = lastMessage.content

                            val items = messageAdapter.items
                            val index = items.indexOfFirst {
                                it.id == targetId && it.type == MessageType.AI
                            }

                            if (index != -1) {
                                // Writes the new content into the adapter's own list with
                                // isLoading cleared, then hands the same item to replaceMessage.
                                items[index] = items[index].copy(content = newContent, isLoading = false)
                                messageAdapter.replaceMessage(targetId, items[index])
                                index
                            } else {
                                index
                            }.let { pos ->
                                if (pos >= 0) {

                                    // Only a holder currently bound on screen can be patched
                                    // directly; the cast fails to null for any other holder type.
                                    val holder = binding
                                        .rvMessages
                                        .findViewHolderForAdapterPosition(pos)
                                            as? MessageAdapter.AiViewHolder

                                    holder?.let {
                                        it.clickListener = messageAdapter.onPositionClick
                                        // The flag keeps the layout change listener from being
                                        // added more than once to a reused holder.
                                        if (!it.layoutListenerAttached){
                                            it.binding.root.addOnLayoutChangeListener(it.layoutChangeListener)
                                            it.layoutListenerAttached =true
                                        }

                                        with(it.binding) {
                                            it.typingActive = true
                                            // The first content for a message that is still
                                            // showing the loading view cancels typing and swaps to
                                            // the text view. The action group is shown only when
                                            // the holder's mode is 0.
                                            if (loadingLayout.isVisible) {
                                                it.cancelTyping()
                                                loadingLayout.isVisible = false
                                                tvAiMessage.isVisible = true
                                                groupMessageAiAction.isVisible = it.mode == 0
                                                tvAiMessage.text = ""
                                            }
                                            tvAiMessage.text = newContent
                                        }

                                    }?: let{
                                        // With no visible holder, the whole list is resubmitted so
                                        // the change is shown when the row is next bound.
                                        messageAdapter.submitMessages(list ?: emptyList())
                                    }
                                }
                            }
                        }

                    }else {

                        messageAdapter.submitMessages(list ?: emptyList())

                        if (!autoScrollEnabled) {
                            scrollToBottom()
                        }
                    }
                }
            }
            // The empty-state label follows every emission, including null.
            binding.tvNoMessages.isVisible = list.isNullOrEmpty()
        }

        // 错误消息
        viewModel.errorMessage.observe(viewLifecycleOwner) { error ->
            if (error.isNotEmpty()) {
                // Empty error strings are ignored.
                showToast(error)
            }
        }

        // 消息发送结束
        viewModel.messageSendEnd.observe(viewLifecycleOwner) { end ->
            if (end) {
                // The button stays checked while a send has not yet ended.
                binding.btnSend.isChecked = false
            } else {
                binding.btnSend.isChecked = true
            }
        }
    }


    override fun initViews() {

        binding.tvTitle.text = if (mode == MODE_CHAT) "AI对话" else "AI对话记录"
        binding.btnBack.visibility = View.VISIBLE
        // A height of 0 in a ConstraintLayout means match constraints, so the bottom area's size
        // comes from its constraints.
        binding.layoutBottom.layoutParams = (binding.layoutBottom.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = 0
        }

        // Returning false stops the list from scrolling on its own to bring a focused child into
        // view, so the scroll position is left to the explicit scroll calls.
        binding.rvMessages.layoutManager = object : LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false) {
            override fun requestChildRectangleOnScreen(parent: RecyclerView, child: View, rect: Rect, immediate: Boolean): Boolean {
                return false
            }

            override fun requestChildRectangleOnScreen(parent: RecyclerView, child: View, rect: Rect, immediate: Boolean, focusedChildVisible: Boolean): Boolean {
                return false
            }
        }

        // With no item animator, repeated in-place replacements apply at once without change
        // animations.
        binding.rvMessages.setItemAnimator(null)

        binding.rvMessages.setOnTouchListener(HideKeyboardTouchListener(this));

        binding.rvMessages.addOnScrollListener(MessageScrollListener(this))

        // 根据模式设置
        if (mode == MODE_REPLY) {
            // Reply mode has no input row. It loads only when sessionId is non-null, and a null
            // deviceType becomes 0.
            binding.llInput.visibility = View.GONE
            sessionId?.let {
                viewModel.loadConversation(it, deviceType?:0)
            }
        } else {
            // Speech input exists only in chat mode, so speechHelper stays null in reply mode and
            // its safe calls do nothing.
            speechHelper = AsrClient(requireActivity(),this)

            // The listener is added once per view and is removed from the root in onDestroyView.
            if (layoutListener == null) {
                layoutListener = KeyboardVisibilityListener(binding.root,DialogLayoutListener(this@AiDialogFragment)).also{
                    binding.root.viewTreeObserver.addOnGlobalLayoutListener(it)
                }
            }
            viewModel.loadMessagesFromDatabase(MODE_REPLY, "我是棠小智，您的超级AI数字伙伴，快来向我提问吧！")
            // interval emits 0, 1, 2, … first at once and then every 3 seconds, and the modulo
            // cycles the four hints: tick 5 picks index 1. Errors are dropped, and the
            // subscription is cleared in onDestroyView.
            disposables.add(
                Observable.interval(0, 3, TimeUnit.SECONDS)
                    .map { tick -> hintTexts[tick.toInt() % hintTexts.size] }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ hint ->
                        binding.etMessage.hint = hint
                    }, { })
            )
        }
    }

    override fun initListeners() {

        TouchAreaUtils.expandTouchArea(binding.btnBack, 10.dpToPxInt(), 10.dpToPxInt())

        // throttleFirst ignores further clicks for 500 ms after one is accepted.
        binding.btnBack.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                // Playback is stopped and its queue is cleared before the activity closes.
                player?.let {
                    it.playWhenReady = false
                    it.stop()
                    it.clearMediaItems()
                }
                requireActivity().finish()
            }, StackTraceConsumer)

        binding.btnSend.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                binding.btnSend.isChecked = !binding.btnSend.isChecked
                if (binding.btnSend.isChecked){
                    viewModel.stopMessage()
                }else{
                    sendMessage()
                }

            }, StackTraceConsumer)

        binding.btnVoice.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                // The icon shows the keyboard while listening and the microphone otherwise.
                isVoiceMode = !isVoiceMode
                if (isVoiceMode) {
                    binding.btnVoice.setImageResource(R.mipmap.ai_fg_btn_keyboard)
                    speechHelper?.start()
                } else {
                    binding.btnVoice.setImageResource(R.mipmap.ai_fg_btn_voice)
                    speechHelper?.stop()
                }

            }, StackTraceConsumer)
    }

    fun scrollToBottom() {
        // Posted to the list so it runs after the work already queued on that view.
        binding.rvMessages.post(MultiTask(1, this@AiDialogFragment))
    }

    fun sendMessage() {
        // Trimmed input that is empty is ignored. Otherwise it is sent, the field is cleared, and
        // the soft keyboard is hidden when some view has focus.
        val text = binding.etMessage.text.toString().trim()
        if (text.isNotBlank()) {
            viewModel.sendMessage(text, 1)
            binding.etMessage.text.clear()
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
            val view = requireActivity().currentFocus
            if (view != null) {
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    override fun onSpeechStart() {
        Toast.makeText(requireContext(), "开始说话...", Toast.LENGTH_SHORT).show()
    }

    /**
     * Recognized speech replaces the field's text and then goes through sendMessage, so a blank
     * result is not sent.
     */
    override fun onSpeechResult(text: String) {
        binding.etMessage.setText(text)
        sendMessage()
    }

    override fun onSpeechError(errorMsg: String) {
        Toast.makeText(requireContext(), "语音识别失败：$errorMsg", Toast.LENGTH_SHORT).show()
    }

    override fun onSpeechEnd() {}

    override fun onReady() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the current subscriptions but leaves the container usable for a later
        // view.
        disposables.clear()
        speechHelper?.let {
            // Failures while destroying the recognizer are caught and ignored, so the rest of the
            // teardown still runs.
            try {
                it.recognizer?.destroy()
                it.recognizer = null
            } catch (e: Exception) {
                e.message
            }
        }
        layoutListener?.let {
            binding.root.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        // Reset so the next initViews adds a fresh listener to the new view.
        layoutListener = null
        player?.release()
        player = null
    }

    override fun onPause() {
        super.onPause()
        // Cleared on pause and set again on resume; playback also stops whenever the screen leaves
        // the foreground.
        isResumed = false
        player?.let {
            it.playWhenReady = false
            it.stop()
            it.clearMediaItems()
        }
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // 仅对话模式下，页面回到前台时恢复滚动到底部
        if (mode == MODE_CHAT) {
            // In chat mode with at least one message, returning to the screen adds a divider and
            // scrolls to the bottom; an empty or null list skips both.
            val msgs = viewModel.messages.value
            if (msgs != null && msgs.isNotEmpty()) {
                viewModel.addDivider(1)
                scrollToBottom()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        player?.let {
            it.playWhenReady = false
            it.stop()
            it.clearMediaItems()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            // A missing "device_type" reads as 0, since Bundle.getInt defaults to 0.
            mode = it.getInt("mode", 0)
            sessionId = it.getString("session_id")
            deviceType = it.getInt("device_type")
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Four input hints cycled by the interval in initViews.
     */
    val hintTexts = listOf(
        "和我聊聊吧（内容由AI生产，仅供参考）",
        "想写什么告诉我主题，精彩内容即刻呈现！",
        "查天气/问信息/找答案  随时等你召唤！",
        "粘贴一键提取核心干货省时省心！"
    )

    class Factory {

        companion object {
            @JvmStatic
            fun newInstance(mode: Int, sessionId: String?, deviceType: Int?) = AiDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("mode", mode)
                    putString("session_id", sessionId)
                    putInt("device_type", deviceType ?: 0) // 传递设备类型
                }
            }
        }
    }

}
