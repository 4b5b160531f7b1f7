/*
 * Runs a screen where two people speak in turn and see each other's words translated, with one
 * FaceToFaceSession handling recording and the WebSocket link. ViewModel LiveData holds the
 * languages, layout mode, message list, playback request, loading flag and errors, and the
 * observers copy them into two toolbars, three RecyclerViews and four mic buttons. A mic tap goes
 * through activateSide, which stops any recording side and asks for the microphone permission.
 * startTranslation builds the session, and the session reports back through the listener callbacks
 * at the end, which feed text into the ViewModel and drive loading, screen-on and mic
 * highlighting. Ending runs through stopSession or terminateSession, then saveSessionInfo,
 * releaseTranslator and tryFinish, with sessionClosed and finishPending shared to keep finish from
 * running twice or while state is saved.
 */
package com.selbedex.crabapple.ai.fragment

import app.ai.ui.ChatAdapter
import app.callbacks.SharedFlags
import android.Manifest
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selbedex.crabapple.ai.LanguageMapper
import com.selbedex.crabapple.ai.TranslationAudioPlayback
import com.selbedex.crabapple.ai.model.FaceLayoutMode
import com.selbedex.crabapple.ai.model.FaceMessage
import com.selbedex.crabapple.ai.viewmodel.AiFaceSessionViewModel
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentAiFaceSessionBinding
import com.selbedex.crabapple.databinding.LayoutAiFaceSessionToolbarBinding
import com.selbedex.crabapple.network.WebSocketManager
import com.jakewharton.rxbinding4.view.clicks
import app.ui2.CommonDialog
import app.ai.factory.AiFaceSessionViewModelFactory
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dialog2.AiSaveConfirmDialog
import ai.session.FaceToFaceSession
import app.callbacks.FaceSessionPermissionCallback
import app.task.LifecycleRunnable
import app.ui.PermissionRequester
import app.ui.StackTraceConsumer

/**
 * Screen for a two-sided spoken translation session. It owns at most one FaceToFaceSession and
 * receives its callbacks. The session is released on pause and when the binding is destroyed. It
 * is rebuilt from sessionId in onStart.
 */
class AiFaceSessionFragment : BaseFragment<FragmentAiFaceSessionBinding>(),
    FaceToFaceSession.TranslationSessionListener {

    // ===== ViewModel =====
    val viewModel: AiFaceSessionViewModel by viewModels {
        // The factory runs on first access to viewModel, so the lazy language fields below are
        // read at that moment.
        AiFaceSessionViewModelFactory(sourceLanguage, targetLanguage)
    }

    /**
     * A missing bundle or key yields an empty string; startTranslation falls back to these values
     * when the LiveData language is blank.
     */
    private val sourceLanguage: String by lazy {
        arguments?.getString("arg_source_language") ?: ""
    }
    private val targetLanguage: String by lazy {
        arguments?.getString("arg_target_language") ?: ""
    }

    // ===== Adapter =====

    lateinit var sideBySideAdapter: ChatAdapter
    /**
     * Assigned only in initViews; touching these earlier throws
     * UninitializedPropertyAccessException. selfAdapter and peerAdapter get filtered copies of the
     * message list, while sideBySideAdapter gets all of it.
     */
    lateinit var selfAdapter: ChatAdapter
    lateinit var peerAdapter: ChatAdapter

    // ===== 翻译会话 =====
    @JvmField var translationSession: FaceToFaceSession? = null

    // ===== 延迟隐藏 Runnable =====
    @JvmField var pendingHideRunnable: Runnable? = null

    /**
     * Side whose mic this screen treats as active; null means none. stopRecording, onError,
     * terminateSession and the ERROR state all clear it.
     */
    @JvmField var activeSpeaker: FaceToFaceSession.Side? = null
    /** 标记Activity已经关闭，防止重复调用finish()  */
    private var sessionClosed: Boolean = false

    /** 状态已保存时记录待关闭，在下次 onStart 时再尝试 */
    private var finishPending: Boolean = false

    /** 标记对话框正在显示，防止重复弹对话框  */
    @JvmField var dialogShowing: Boolean = false

    /** 标记待开始的录音方向 */
    @JvmField var pendingSide: FaceToFaceSession.Side? = null

    /**
     * Server session id kept after the session object is released, so onStart can rebuild the
     * session from it; it is cleared once the session is ended for good.
     */
    @JvmField var sessionId: String? = null

    // ===== 播放器 =====
    var pendingMessageId: Long? = null
    /**
     * stopPlayback reads and clears both pending values and passes them to updateAdapterPlayback
     * with playing = false, so the highlight set at playback start is the one removed.
     */
    var pendingPlayingFlag: Boolean? = null

    // ===== 初始化 =====

    override fun createContentBinding(
        inflater: LayoutInflater,
        container: FrameLayout
    ): FragmentAiFaceSessionBinding {
        // attachToParent is false, so the container only supplies layout params and BaseFragment
        // adds the view itself.
        return FragmentAiFaceSessionBinding.inflate(inflater, container, false)
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so callbacks stop when the view is destroyed
     * and resume with the current value when a new view is created.
     */
    override fun initObservers() {
        // 源语言
        viewModel.sourceLanguageLiveData.observe(viewLifecycleOwner) { lang ->
            binding.toolbarSide.tvSourceLanguage.text = LanguageMapper.normalizeDisplayName(lang)
            binding.toolbarFace.tvSourceLanguage.text = LanguageMapper.normalizeDisplayName(lang)
            binding.tvMicSideSelfLabel.text = LanguageMapper.normalizeDisplayName(lang)
            binding.tvMicFaceSelfLabel.text = LanguageMapper.normalizeDisplayName(lang)
            // onLanguagesChanged compares against the live session, so a value that matches causes
            // no reset. If both languages change, the source and target observers can each find a
            // difference and reset the session once each.
            onLanguagesChanged()
        }

        // 目标语言
        viewModel.targetLanguageLiveData.observe(viewLifecycleOwner) { lang ->
            binding.toolbarSide.tvTargetLanguage.text = LanguageMapper.normalizeDisplayName(lang)
            binding.toolbarFace.tvTargetLanguage.text = LanguageMapper.normalizeDisplayName(lang)
            binding.tvMicSidePeerLabel.text = LanguageMapper.normalizeDisplayName(lang)
            binding.tvMicTopLabel.text = LanguageMapper.normalizeDisplayName(lang)
            onLanguagesChanged()
        }

        // 布局模式
        viewModel.layoutMode.observe(viewLifecycleOwner) { mode ->
            applyLayoutMode(mode)
        }

        // 消息列表
        viewModel.messages.observe(viewLifecycleOwner) { list ->
            sideBySideAdapter.submit(list)
            // Keeps a message when the text on the self side is present: sourceText for self
            // messages and translatedText for peer messages. For example, a peer message with
            // sourceText "hola" and a blank translation appears in peerAdapter but not here.
            selfAdapter.submit(list.filter { m ->
                !(if (m.isSelf) m.sourceText else m.translatedText).isBlank()
            })
            // The mirror of the self filter, keeping messages whose peer-side text is present.
            peerAdapter.submit(list.filter { m ->
                !(if (m.isSelf) m.translatedText else m.sourceText).isBlank()
            })

            // 滚动到最新一条
            binding.rvSideBySide.post {
                // Posted so the scroll runs after the submitted list is applied; the itemCount
                // check avoids scrollToPosition(-1) on an empty list.
                if (sideBySideAdapter.itemCount > 0) {
                    binding.rvSideBySide.scrollToPosition(sideBySideAdapter.itemCount - 1)
                }
            }
            binding.rvSelf.post {
                if (selfAdapter.itemCount > 0) {
                    binding.rvSelf.scrollToPosition(selfAdapter.itemCount - 1)
                }
            }
            binding.rvPeer.post {
                if (peerAdapter.itemCount > 0) {
                    binding.rvPeer.scrollToPosition(peerAdapter.itemCount - 1)
                }
            }
        }

        // 播放状态
        viewModel.playingTarget.observe(viewLifecycleOwner) { target ->
            if (target == null) {
                // A null target means the ViewModel has nothing playing, so local audio and the
                // row highlight are stopped as well.
                stopPlayback()
            }
        }

        viewModel.isTranslating.observe(viewLifecycleOwner) { isTranslating ->
            if (isTranslating == true) {
                // null means a loading indicator with no text.
                showLoading(null)
            } else {
                hideLoading()
            }
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) { error ->
            if (error != null && !error.isBlank()) {
                showToast(error)
            }
        }

        viewModel.playAudioUrl.observe(viewLifecycleOwner) { audioUrl ->
            if (audioUrl != null && !audioUrl.isBlank()) {
                // When the fragment is not resumed, the request is not played later; all message
                // audio is halted instead.
                if (isResumed) {
                    if (isAdded && isResumed) {
                        val audioFile = File(audioUrl)
                        // Only an existing local file plays. A missing local path gets a "file
                        // missing" toast, and any path starting with "http" is rejected as
                        // unsupported; both branches stop the message audio.
                        if (!audioUrl.startsWith("http") && !audioFile.exists()) {
                            showToast("语音文件不存在")
                            viewModel.stopMessageAudio()
                        } else if (audioUrl.startsWith("http")) {
                            showToast("暂不支持该语音格式")
                            viewModel.stopMessageAudio()
                        } else {
                            // The message id is captured before the IO read, so the highlight
                            // refers to the message targeted when playback was requested, even if
                            // playingTarget changes while the bytes load.
                            val currentPlayingTarget = viewModel.playingTarget.value
                            val messageId = currentPlayingTarget?.messageId
                            // 在 IO 线程读取本地语音文件，回到主线程播放并高亮对应消息
                            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                                val audioBytes = audioFile.readBytes()
                                withContext(Dispatchers.Main) {
                                    // Skips playback if the fragment was detached during the read,
                                    // where requireContext would throw.
                                    if (!isAdded) return@withContext
                                    pendingMessageId = messageId
                                    updateAdapterPlayback(messageId, true, pendingPlayingFlag)
                                    TranslationAudioPlayback.play(requireContext(), audioBytes)
                                }
                            }
                        }
                    }
                } else {
                    viewModel.haltAllMessageAudio()
                }
                // Reached on every branch for a non-blank URL, including the asynchronous one
                // before its file read finishes.
                viewModel.onAudioPlayHandled()
            }
        }
    }

    /**
     * Fills sessionId from the ViewModel when blank, so onStart has an id to rebuild the session
     * from.
     */
    override fun initViews() {
        // 确保sessionId已初始化
        if (sessionId.isNullOrBlank()) {
            sessionId = viewModel.getSessionId()
        }

        // 创建 Adapter
        val clickCallback: (FaceMessage) -> Unit = { message -> viewModel.playMessageAudio(message) }
        // All three adapters share one click callback that asks the ViewModel to play the tapped
        // message; only the mode and the last flag differ.
        sideBySideAdapter = ChatAdapter(clickCallback, ChatAdapter.AdapterMode.AI_UPLOAD, false)
        selfAdapter = ChatAdapter(clickCallback, ChatAdapter.AdapterMode.TRANSLATION, false)
        peerAdapter = ChatAdapter(clickCallback, ChatAdapter.AdapterMode.ORIGINAL_ONLY, true)

        // 并排对照
        binding.rvSideBySide.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = sideBySideAdapter
            // With no item animator, the frequent partial-text updates are applied without change
            // animations.
            itemAnimator = null
        }

        // 面对面-自己
        binding.rvSelf.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = selfAdapter
            itemAnimator = null
        }

        // 面对面-对方
        binding.rvPeer.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = peerAdapter
            itemAnimator = null
        }


        bindToolbarListeners(binding.toolbarSide)
        bindToolbarListeners(binding.toolbarFace)


        // Applied at once so the right view group is visible before the layoutMode observer
        // delivers; SIDE_BY_SIDE is used when no mode is set yet.
        applyLayoutMode(viewModel.layoutMode.value ?: FaceLayoutMode.SIDE_BY_SIDE)
    }

    /**
     * Each side has one mic button per layout, both routed to the same side. throttleFirst drops
     * taps within 500 ms of the first, so a double tap does not start and then stop a recording.
     */
    override fun initListeners() {
        binding.flMicBottomSide.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({ activateSide(FaceToFaceSession.Side.SELF) }, StackTraceConsumer)

        binding.flMicBottomSidePeer.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({ activateSide(FaceToFaceSession.Side.PEER) }, StackTraceConsumer)

        binding.flMicBottomFace.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({ activateSide(FaceToFaceSession.Side.SELF) }, StackTraceConsumer)

        binding.flMicTop.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({ activateSide(FaceToFaceSession.Side.PEER) }, StackTraceConsumer)
    }

    /** 将同一组listener 绑定到指定 toolbar 的两个按钮上  */
    private fun bindToolbarListeners(toolbar: LayoutAiFaceSessionToolbarBinding) {
        // Called for both toolbars, since each layout has its own copy of the mode toggle and stop
        // button.
        toolbar.layoutModeToggle.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({ viewModel.toggleLayoutMode() }, StackTraceConsumer)

        toolbar.flStop.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({ confirmEndSession() }, StackTraceConsumer)
    }

    /** 激活/停止某方向录音 */
    private fun activateSide(side: FaceToFaceSession.Side) {
        // A tap on the active side only stops it. A tap on another side stops the current one
        // first and then asks for the permission, so at most one side records. Recording does not
        // begin here; the side travels on through pendingSide and the callback object.
        if (activeSpeaker == side) {
            // 已是激活状态 再次点击 → 停止 → ready
            stopRecording()
        } else {
            // 如果录别的方向 先停
            if (activeSpeaker != null) {
                stopRecording()
            }
            // 新方向 → 检查麦克风权限 → 开始录音
            if (isAdded) {
                pendingSide = side
                PermissionRequester.requestPermissions(
                    requireActivity(),
                    listOf(Manifest.permission.RECORD_AUDIO),
                    "需要获取录音权限",
                    FaceSessionPermissionCallback(this, side),
                    true
                )
            }
        }
    }

    /** 停止录音 */
    private fun stopRecording() {
        // Session teardown happens only while the session is RECORDING; otherwise the method just
        // clears activeSpeaker and refreshes the buttons.
        if (activeSpeaker != null) {
            val session = translationSession
            if (session != null && session.state == FaceToFaceSession.SessionState.RECORDING) {
                // recordingSide is preferred, with activeSide as the fallback.
                val side = session.recordingSide ?: session.activeSide
                val utteranceId = session.utteranceId
                session.translator?.destroy()
                // 通知服务器本段语音结束
                if (side != null && utteranceId != null) {
                    val wsSessionId = session.sessionId
                    if (!wsSessionId.isNullOrBlank()) {
                        // The utterance-end message is sent only when the side, the utterance id
                        // and a non-blank session id are all present.
                        WebSocketManager.sendAiTranslateUtteranceEnd(wsSessionId, side.code, utteranceId)
                    }
                }
                session.utteranceId = null
                session.translator = null
                session.activeSide = null
                session.updateState(FaceToFaceSession.SessionState.READY)
                // With recorderKeepAlive set, the recorder keeps running after the state returns
                // to READY.
                if (!session.recorderKeepAlive) {
                    session.stopRecorder()
                }
            }
        }
        activeSpeaker = null
        updateMicButtons()
    }

    /** 获取/创建翻译会话 */
    fun getOrCreateTranslator(userId: String?): FaceToFaceSession = startTranslation(userId)

    /**
     * Despite the property's name, this returns an epoch time in milliseconds, or 0 when no
     * duration is known.
     */
    fun getSessionStartTime(): Long = sessionDurationSeconds

    /** Rebuilds the session for the known id, as onStart does (TimeoutTask kind 1). */
    fun refreshSessionView() {
        // Runs the same LifecycleRunnable kind that onStart posts, but synchronously on the
        // calling thread rather than posted to the view.
        LifecycleRunnable(2, this).run()
    }

    private fun startTranslation(userId: String?): FaceToFaceSession {
        // An existing session is reused unless it is in ERROR; only then is a new one built.
        if (translationSession != null && translationSession!!.state != FaceToFaceSession.SessionState.ERROR) {
            return translationSession!!
        }


        if (translationSession != null) {
            // Before an ERROR session is replaced, its id (or the WebSocketManager id) and its
            // elapsed seconds go into the ViewModel, so the duration carries over to the new
            // session.
            var saveSessionId: String? = translationSession!!.sessionId
            if (saveSessionId == null) {
                saveSessionId = WebSocketManager.aiTranslateSessionId
            }
            saveSessionId?.let {
                sessionId = saveSessionId
                viewModel.setSessionInfo(saveSessionId, translationSession!!.elapsedSeconds())
            }


        }

        // The session gets the application context, which outlives this fragment.
        val ctx = requireContext().applicationContext
        val src = viewModel.sourceLanguageLiveData.value ?: ""
        // A blank ViewModel language falls back to the fragment argument; if both are blank, the
        // empty string is passed on.
        val safeSrc = if (src.isBlank()) sourceLanguage else src
        val tgt = viewModel.targetLanguageLiveData.value ?: ""
        val safeTgt = if (tgt.isBlank()) targetLanguage else tgt

        translationSession = FaceToFaceSession(ctx, userId, safeSrc, safeTgt, this)
        return translationSession!!
    }

    /** 会话开始时间（毫秒）：取 ViewModel 与翻译会话记录的时长（秒）中较大者往前推算，时长为 0 时返回 0 */
    private val sessionDurationSeconds: Long
        get() {
            // Takes the larger of the two durations. Example: ViewModel 40 s and session 65 s give
            // 65 s; at a current time of 1,000,000 ms the result is 935,000. If both are 0 the
            // result is 0.
            var durationSeconds = viewModel.getSessionDurationSeconds()
            val elapsedSeconds = translationSession?.elapsedSeconds() ?: 0
            if (durationSeconds < elapsedSeconds) {
                durationSeconds = elapsedSeconds
            }
            if (durationSeconds <= 0) {
                return 0L
            }
            return System.currentTimeMillis() - durationSeconds * 1000L
        }

    /** 确认结束会话 */
    fun confirmEndSession() {
        // Returns at once when the screen is already closing or the save dialog is open.
        if (sessionClosed || dialogShowing) return

        // 如果正在录音，先停止
        if (activeSpeaker != null) {
            stopRecording()
        }

        // 无翻译内容 弹简单确认
        val msgs = viewModel.messages.value ?: emptyList()
        // Content counts only when a non-partial message has non-blank source text; a list of
        // partial messages alone is treated as empty.
        var hasContent = false
        for (msg in msgs) {
            if (!msg.isPartial && !msg.sourceText.isBlank()) {
                hasContent = true
                break
            }
        }
        if (!hasContent) {
            if (isAdded) {
                // The left button does nothing, and the right one ends the session without saving.
                val dialog = CommonDialog(requireContext())
                dialog.title = "确认结束"
                dialog.content = "暂无翻译内容，确定结束吗?"
                dialog.leftText = "继续"
                dialog.leftClickAction = { }
                dialog.rightText = "结束"
                dialog.rightClickAction = { stopSession(false) }
                dialog.show()
            }
            return
        }

        // 有翻译内容 弹保存确认
        if (isAdded && !dialogShowing) {
            // dialogShowing is set before show and cleared by the dialog's third callback, which
            // makes the early return above block a second dialog.
            dialogShowing = true
            AiSaveConfirmDialog(
                requireContext(),
                { stopSession(true) },
                { stopSession(false) },
                { dialogShowing = false }
            ).show()
        }
    }

    /** 结束会话 */
    fun stopSession(saveData: Boolean) {
        // Returns at once when the screen is already closing.
        if (sessionClosed) {
            return
        }

        viewModel.haltAllMessageAudio()
        stopPlayback()

        // 保存会话信息（sessionId + duration）
        saveSessionInfo()
        if (translationSession != null) {
            translationSession!!.endSession()
        }
        releaseTranslator()
        viewModel.saveSession(saveData)
        // The saveData choice is also written to the shared flag.
        SharedFlags.enabled = saveData
        // Clearing both ids keeps onStart from rebuilding a session that has ended.
        sessionId = null
        viewModel.clearSessionId()
        tryFinish()
    }

    /** 服务端结束或会话过期：提示原因，保存会话并关闭页面 */
    private fun terminateSession(reason: String) {
        // Same teardown as stopSession but always saves, leaves SharedFlags alone and shows the
        // server's reason first.
        if (sessionClosed) {
            return
        }
        hideLoading()
        showToast(reason)
        TranslationAudioPlayback.stop()
        activeSpeaker = null
        updateMicButtons()
        saveSessionInfo()
        if (translationSession != null) {
            translationSession!!.endSession()
        }
        releaseTranslator()
        viewModel.saveSession(true)
        sessionId = null
        viewModel.clearSessionId()
        tryFinish()
    }

    /** 停止录音播放  */
    fun stopPlayback() {
        // 移除延迟隐藏 Runnable
        val hideRunnable = pendingHideRunnable
        // The pending hide callback is removed first, so it cannot run after playback state is
        // reset.
        if (hideRunnable != null) {
            binding.root.removeCallbacks(hideRunnable)
        }
        pendingHideRunnable = null


        TranslationAudioPlayback.stop()
        // Both pending values are copied and cleared before the adapters update, so a nested
        // stopPlayback call sees nulls.
        val messageId = pendingMessageId
        val playingFlag = pendingPlayingFlag
        pendingMessageId = null
        pendingPlayingFlag = null
        updateAdapterPlayback(messageId, false, playingFlag)


        // 未在录音时释放播放器
        if (translationSession == null || translationSession!!.state != FaceToFaceSession.SessionState.RECORDING) {
            context?.let { appContext ->
                TranslationAudioPlayback.release(appContext)
            }
        }
    }

    /** 释放translator */
    private fun releaseTranslator() {
        // Captures the session id and elapsed time before teardown, since the session is dropped
        // at the end.
        val session = translationSession
        if (session != null) {
            // 保存会话信息释放前捕获 sessionId + 时长
            var saveSessionId: String? = session.sessionId
            if (saveSessionId == null) saveSessionId = WebSocketManager.aiTranslateSessionId
            saveSessionId?.let {
                sessionId = saveSessionId
                viewModel.setSessionInfo(saveSessionId, session.elapsedSeconds())
            }

            // The connect timeout is removed first so it cannot fire on the released session.
            // Streaming, translator, recorder, audio scope, audio buffers, player, WebSocket and
            // session scope are then shut down in that order, ending in IDLE.
            session.handler.removeCallbacks(session.connectTimeoutRunnable)
            session.stopStreaming()
            session.translator?.destroy()
            session.translator = null
            session.activeSide = null
            session.stopRecorder()
            session.audioScope.cancel()
            session.resetAudio()
            TranslationAudioPlayback.release(session.appContext)
            WebSocketManager.disconnectAiTranslate()
            session.sessionScope.cancel()
            session.updateState(FaceToFaceSession.SessionState.IDLE)
        }
        // Cleared even when it was already null, so a later startTranslation always builds a fresh
        // session.
        translationSession = null
    }

    /** 尝试结束Activity  */
    private fun tryFinish() {
        if (!isAdded || sessionClosed) return

        // If state is already saved, finishing waits for a posted retry or the next onStart.
        // finishActivity checks the same conditions again when it runs.
        if (parentFragmentManager.isStateSaved) {
            finishPending = true
            // Sets finishPending and also posts a retry; whichever runs first with state not saved
            // finishes, and sessionClosed stops the other.
            binding.root.post { finishActivity() }
            return
        }
        finishActivity()
    }

    /** 关闭Activity  */
    private fun finishActivity() {
        // sessionClosed is set before finish, so later calls to tryFinish, stopSession or
        // terminateSession return early.
        if (!isAdded || sessionClosed || parentFragmentManager.isStateSaved) {
            return
        }
        sessionClosed = true
        viewModel.haltAllMessageAudio()
        stopPlayback()
        requireActivity().finish()
    }

    /** 保存会话信息供 Fragment 关闭使用  */
    private fun saveSessionInfo() {

        // Does nothing without a session.
        if (translationSession == null) return

        var sId: String? = translationSession!!.sessionId
        if (sId == null) sId = WebSocketManager.aiTranslateSessionId
        // A blank id leaves sessionId unchanged, but setSessionInfo still receives it, possibly
        // null, along with the elapsed seconds.
        if (!sId.isNullOrBlank()) sessionId = sId
        viewModel.setSessionInfo(sId, translationSession!!.elapsedSeconds())
    }

    /** 应用布局模式  */
    private fun applyLayoutMode(mode: FaceLayoutMode) {
        // Any mode other than SIDE_BY_SIDE shows the face-to-face group.
        val isSideBySide = mode == FaceLayoutMode.SIDE_BY_SIDE

        binding.groupSideBySide.visibility = if (isSideBySide) View.VISIBLE else View.GONE
        binding.groupFaceToFace.visibility = if (isSideBySide) View.GONE else View.VISIBLE

        // 同步两个 toolbar 的模式标签
        val modeLabel = if (isSideBySide) "并排" else "面对面"
        // Both toolbars get the same label, so switching layouts shows a matching one.
        for (tb in listOf(
            binding.toolbarSide,
            binding.toolbarFace
        )) {
            tb.tvModeLabel.text = modeLabel
        }
    }

    /** 更新四个麦克按钮的alpha + 语音高亮  */
    fun updateMicButtons() {
        // Highlighting needs both an activeSpeaker and the RECORDING state. While recording,
        // idleAlpha is also 1.0, so all four buttons are opaque and only the voice highlight marks
        // the speaking side; otherwise all four are at 0.85.
        val state = if (translationSession != null) translationSession!!.state else null
        val isActive = activeSpeaker != null && state == FaceToFaceSession.SessionState.RECORDING
        val idleAlpha = if (isActive) 1.0f else 0.85f

        val selfActive: Boolean =
            isActive && activeSpeaker == FaceToFaceSession.Side.SELF
        val peerActive: Boolean =
            isActive && activeSpeaker == FaceToFaceSession.Side.PEER

        // 四个按钮的alpha
        binding.flMicBottomSide.alpha = if (selfActive) 1.0f else idleAlpha
        binding.flMicBottomSidePeer.alpha = if (peerActive) 1.0f else idleAlpha
        binding.flMicBottomFace.alpha = if (selfActive) 1.0f else idleAlpha
        binding.flMicTop.alpha = if (peerActive) 1.0f else idleAlpha

        // 语音输入高亮
        binding.ivMicBottomSide.setVoiceInputActive(selfActive)
        binding.ivMicBottomSidePeer.setVoiceInputActive(peerActive)
        binding.ivMicBottomFace.setVoiceInputActive(selfActive)
        binding.ivMicTop.setVoiceInputActive(peerActive)
    }

    /** 更新Adapter播放状态  */
    fun updateAdapterPlayback(messageId: Long?, playing: Boolean, isSelf: Boolean?) {
        // Sent to all three adapters, so the message is updated in whichever list shows it.
        sideBySideAdapter.updatePlayback(messageId, playing, isSelf)
        selfAdapter.updatePlayback(messageId, playing, isSelf)
        peerAdapter.updatePlayback(messageId, playing, isSelf)
    }

    // ===== 生命周期 =====

    override fun onStart() {
        super.onStart()

        // A deferred finish takes priority; the screen is closing, so no session is rebuilt.
        if (finishPending) {
            finishPending = false
            tryFinish()
            return
        }

        // A live session is kept; a rebuild happens only after release and only with a known
        // sessionId.
        if (translationSession != null) return
        // 已有会话 ID 时恢复翻译会话
        if (!sessionId.isNullOrBlank()) {
            // Posted, so the rebuild runs after onStart returns.
            binding.root.post(LifecycleRunnable(2, this))
        }
    }

    /**
     * Screen-on, playback and recording are all stopped before pausing.
     */
    override fun onPause() {
        binding.root.keepScreenOn = false
        viewModel.haltAllMessageAudio()
        stopPlayback()
        if (activeSpeaker != null) {
            stopRecording()
        }

        // 会话未处于连接/结束过程中时释放翻译会话
        val state = if (translationSession != null) translationSession!!.state else null
        // The session is released except while it is connecting, reconnecting or stopping, or once
        // the screen is closing. releaseTranslator stores the id, so onStart can rebuild the
        // session from it.
        if (translationSession != null && state != FaceToFaceSession.SessionState.STOPPING && state != FaceToFaceSession.SessionState.CONNECTING && state != FaceToFaceSession.SessionState.RECONNECTING && !sessionClosed) {
            releaseTranslator()
        }
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Playback is stopped on an RxJava IO thread, not the main thread.
        Schedulers.io().scheduleDirect { TranslationAudioPlayback.stop() }
    }

    override fun onBindingDestroy() {
        binding.root.keepScreenOn = false
        viewModel.stopMessageAudio()
        // Releases any session that onPause kept, for example one that was connecting.
        releaseTranslator()

        // 移除延迟隐藏
        val hideRunnable = pendingHideRunnable
        if (hideRunnable != null) {
            binding.root.removeCallbacks(hideRunnable)
        }
        pendingHideRunnable = null
        TranslationAudioPlayback.stop()
        val appContext = context
        if (appContext != null) {
            TranslationAudioPlayback.release(appContext)
        }
    }

    // ===== FaceToFaceSession.TranslationSessionListener 回调 =====

    override fun onFinalMessage(
        side: FaceToFaceSession.Side,
        sourceText: String,
        translatedText: String,
        transcriptionId: String?
    ) {
        // The side is reduced to a boolean for the ViewModel; the buttons are refreshed because
        // the session state may have changed.
        viewModel.finalizeWsMessage(side == FaceToFaceSession.Side.SELF, sourceText, translatedText, transcriptionId)
        updateMicButtons()
    }

    override fun onPartialMessage(side: FaceToFaceSession.Side, sourceText: String, translatedText: String) {
        viewModel.updateWsPartial(side == FaceToFaceSession.Side.SELF, sourceText, translatedText)
    }

    override fun onError(error: String) {
        hideLoading()
        // A blank error shows the default network message.
        showToast(if (error.isBlank()) "网络异常，请检查网络后重试" else error)
        TranslationAudioPlayback.stop()
        // Only this screen's mic state is cleared; the session's own state is not changed here.
        activeSpeaker = null
        updateMicButtons()
    }

    override fun onWarningMessage(message: String) {
        if (!message.isBlank()) {
            showToast(message)
        }
    }

    /**
     * Server termination and expiry both go through the same save-and-close path.
     */
    override fun onSessionTerminated(reason: String) {
        terminateSession(reason)
    }

    override fun onSessionExpired(reason: String) {
        terminateSession(reason)
    }

    /** 语言发生变化：会话进行中时重置翻译链路，并通知服务器切换语言 */
    private fun onLanguagesChanged() {
        // translationSession 创建时会使用最新语言
        val session = translationSession ?: return
        // A new session reads the current languages when it is created.
        val newSource = viewModel.sourceLanguageLiveData.value ?: ""
        val newTarget = viewModel.targetLanguageLiveData.value ?: ""
        // When both languages match the session, it returns, so repeated emissions of the same
        // values do nothing.
        if (newSource != session.sourceLanguage || newTarget != session.targetLanguage) {
            session.sourceLanguage = newSource
            session.targetLanguage = newTarget
        } else return
        // IDLE / ERROR / STOPPING 无需通知
        val state = session.state

        // In these states the new languages are only stored on the session, with no reset or
        // server message.
        if (state == FaceToFaceSession.SessionState.IDLE || state == FaceToFaceSession.SessionState.ERROR || state == FaceToFaceSession.SessionState.STOPPING) return

        // Resets the audio chain but keeps the session object and its scopes, then re-initialises
        // the WebSocket translation with the new language codes.
        session.stopStreaming()
        // 关闭 translator 并重置录音与播放
        session.translator?.destroy()
        session.translator = null
        session.activeSide = null
        session.stopRecorder()
        session.resetAudio()
        TranslationAudioPlayback.release(session.appContext)
        // 更新 WebSocketManager 的语言参数
        WebSocketManager.updateAiTranslateLanguages(
            LanguageMapper.toLanguageCode(1, newSource), LanguageMapper.toLanguageCode(1, newTarget)
        )

        // 重置重连状态
        WebSocketManager.resetAiTranslateSessionForReinit()
        // 通知服务器语言切换
        WebSocketManager.sendAiTranslateInit("language_switch")

        // 重新进入连接状态，并设置连接超时
        session.updateState(FaceToFaceSession.SessionState.CONNECTING)
        // Any earlier timeout is removed before a new 30-second one is posted, so only one is
        // pending.
        session.handler.removeCallbacks(session.connectTimeoutRunnable)
        session.handler.postDelayed(session.connectTimeoutRunnable, 30000L)
    }

    /**
     * No action; READY is handled in onStateChanged.
     */
    override fun onSessionReady() {
    }

    override fun onStateChanged(state: FaceToFaceSession.SessionState) {
        // 屏幕常亮
        binding.root.keepScreenOn = state == FaceToFaceSession.SessionState.RECORDING ||
                state == FaceToFaceSession.SessionState.RECONNECTING
        // CONNECTING, STOPPING and RECONNECTING show loading text; IDLE, READY, RECORDING and
        // ERROR hide it.
        when (state) {
            FaceToFaceSession.SessionState.IDLE -> hideLoading()
            FaceToFaceSession.SessionState.CONNECTING -> showLoading("连接中...")
            FaceToFaceSession.SessionState.READY, FaceToFaceSession.SessionState.RECORDING -> {
                // 更新 sessionId
                val session = translationSession
                // The id is refreshed on READY and RECORDING, so a later release or rebuild uses
                // the current server id.
                if (session != null) {
                    var sid: String? = session.sessionId
                    if (sid == null) sid = WebSocketManager.aiTranslateSessionId
                    sid?.let {
                        sessionId = sid
                        viewModel.setSessionInfo(sid, translationSession?.elapsedSeconds() ?: 0)
                    }
                }
                hideLoading()
            }

            FaceToFaceSession.SessionState.STOPPING -> showLoading("结束中...")
            FaceToFaceSession.SessionState.ERROR -> {
                // ERROR clears the speaking side, so the mics show idle.
                activeSpeaker = null
                hideLoading()
            }

            FaceToFaceSession.SessionState.RECONNECTING -> showLoading("网络不稳定，重连中...")
            else -> {}
        }

        // Runs for every state, including ones handled by the empty else branch.
        updateMicButtons()
    }

}
