/*
 * Runs a live speech-translation screen: it builds a SpeechSession with this fragment as its
 * listener, then shows the recognized text, translated text, timer, wave levels and state changes
 * that the session reports back. Every text and timer update is also copied into the ViewModel, so
 * it outlives the view and can be saved. The session is released in onPause and rebuilt in
 * onStart, which resumes from the kept session id and elapsed time. Ending goes through
 * endSessionInternal, onSessionStopped or onManagerMessage, and each of them saves through the
 * ViewModel and then closes the activity. The waveform buffer and the base texts are shared state
 * that only the callbacks and startRecording touch.
 */
package com.selbedex.crabapple.ai.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.callbacks.SharedFlags
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.LanguageMapper
import com.selbedex.crabapple.ai.TranslationAudioPlayback
import com.selbedex.crabapple.ai.viewmodel.AiSimultaneousSessionViewModel
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentAiSimultaneousSessionBinding
import com.selbedex.crabapple.network.WebSocketManager
import com.jakewharton.rxbinding4.view.clicks
import com.masoudss.lib.utils.WaveGravity
import app.ui2.CommonDialog
import app.ai.factory.AiSimultaneousSessionViewModelFactory
import com.selbedex.crabapple.ai.viewmodel.AiSimultaneousSessionViewModel.SessionUiState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.pow
import app.dialog2.AiSaveConfirmDialog
import ai.session.SpeechSession
import ai.session.SpeechSession.RecorderState
import app.ui.PermissionRequester
import app.ui.WaveformSeekBarHelper
import user.session.UserSession

/**
 * 同声传译会话 Fragment。
 */
class AiSimultaneousSessionFragment : BaseFragment<FragmentAiSimultaneousSessionBinding>(), SpeechSession.Listener {

    /**
     * Read once from the fragment arguments; a missing argument becomes an empty string, which is
     * then handed to the ViewModel factory.
     */
    private val sourceLanguageArg: String by lazy {
        arguments?.getString(KEY_SOURCE_LANGUAGE).orEmpty()
    }

    private val targetLanguageArg: String by lazy {
        arguments?.getString(KEY_TARGET_LANGUAGE).orEmpty()
    }

    /**
     * Defaults to true when there are no arguments or the key is absent.
     */
    private val voiceBroadcastArg: Boolean by lazy {
        arguments?.getBoolean(KEY_VOICE_BROADCAST, true) ?: true
    }

    /**
     * The factory runs only when no ViewModel exists yet for this fragment, so the argument values
     * matter only on the first creation.
     */
    val viewModel: AiSimultaneousSessionViewModel by viewModels {
        AiSimultaneousSessionViewModelFactory(
            sourceLanguageArg,
            targetLanguageArg,
            voiceBroadcastArg
        )
    }

    /**
     * Null between releaseSpeechSession and the next startRecording; onStart and the play button
     * treat null as "build a new session".
     */
    @JvmField var speechSession: SpeechSession? = null
    /**
     * Set once any permission result arrives. It stops requestRecordPermission from asking again
     * and stops onStart from starting a fresh session.
     */
    private var permissionRequested = false
    /**
     * Local copy of the paused flag, written into the saved state together with the ViewModel's
     * flag.
     */
    private var userPaused = false
    /**
     * Set just before the activity is finished, and checked by most handlers so an end sequence
     * runs only once.
     */
    private var isFinishing = false
    /**
     * Holds the choice from the last endSessionInternal. It starts true, so a stop that the
     * session reports by itself still saves in onSessionStopped.
     */
    private var shouldSaveOnStop = true
    /**
     * While true, the back and stop buttons do nothing and no second save dialog opens.
     */
    private var isStopDialogShowing = false
    private var currentSessionId: String? = null
    /**
     * Timer text restored in onCreate before any view exists; initViews applies it, and
     * onSaveInstanceState falls back to it when there is no view.
     */
    private var pendingTimerText: String? = null
    /**
     * Exponentially smoothed input level; smoothedPeak below is a slowly decaying peak used to
     * normalize it.
     */
    private var latestWaveLevel: Float = 0f
    private var smoothedPeak: Float = 0f
    /**
     * Filled from index 0 until waveformCount reaches WAVEFORM_LEVEL_COUNT (120). After that, each
     * new sample shifts the array left, so the newest sample always sits last.
     */
    private val waveformSamples = IntArray(WAVEFORM_LEVEL_COUNT)
    private var waveformCount = 0
    /**
     * These two flags merge bursts of callbacks into a single posted redraw or scroll.
     */
    var waveformUpdatePending = false
    var pendingTextUpdate = false
    /**
     * Last partial strings the session delivered; appendText compares new text against them to
     * skip repeats.
     */
    private var lastRecognitionText: String = ""
    private var lastTranslationText: String = ""
    /**
     * Text fixed before the current segment, shown in front of each partial result. With base
     * "Hello. ", the partial "How ar" shows "Hello. How ar", and a later "How are you" replaces
     * only the tail.
     */
    private var sourceBaseText: String = ""
    private var translatedBaseText: String = ""
    /**
     * A set, so each scroll view scrolls once per batch however many texts arrived.
     */
    val pendingScrollViews = mutableSetOf<ScrollView>()

    /**
     * Clears the flag before drawing so the next onWaveLevel can schedule another redraw.
     */
    private val waveformTask = Runnable {
        waveformUpdatePending = false
        updateWaveform()
    }

    /**
     * Scrolls every view that got new text since the last run to its bottom, then empties the set.
     */
    private val textScrollTask = Runnable {
        pendingTextUpdate = false
        pendingScrollViews.forEach { scrollView ->
            scrollView.fullScroll(View.FOCUS_DOWN)
        }
        pendingScrollViews.clear()
    }

    /**
     * 创建内容 ViewBinding。
     */
    override fun createContentBinding(
        inflater: LayoutInflater,
        container: FrameLayout
    ): FragmentAiSimultaneousSessionBinding {
        // Inflated without attaching; the container only supplies layout parameters.
        return FragmentAiSimultaneousSessionBinding.inflate(inflater, container, false)
    }

    /**
     * 初始化页面视图。
     */
    override fun initViews() {
        // An id restored in onCreate wins; the ViewModel's id is used only when none was restored.
        if (currentSessionId.isNullOrBlank()) {
            currentSessionId = viewModel.getSessionId()
        }

        // Unlimited, non-ellipsized lines let the transcripts grow inside their scroll views
        // instead of being cut off.
        listOf(binding.tvSourceContent, binding.tvTranslatedContent).forEach { textView ->
            textView.maxLines = Int.MAX_VALUE
            textView.ellipsize = null
            textView.isSingleLine = false
        }

        // The seek bar is used only as a read-only level display fed by updateWaveform.
        binding.waveformSeekBar.apply {
            waveProgressColor = Color.parseColor("#D2D4E0")

            // 波纹间距
            waveWidth = dpToPx(WAVE_WIDTH_DP).toFloat()
            waveGap = dpToPx(WAVE_GAP_DP).toFloat()

            // 波形样式
            waveCornerRadius = dpToPx(WAVE_CORNER_DP).toFloat()
            waveMinHeight = dpToPx(WAVE_MIN_HEIGHT_DP).toFloat()
            waveGravity = WaveGravity.CENTER

            // 只展示效果
            isEnabled = false
            maxProgress = 1f
            visibleProgress = 0f
            progress = 0f
        }
        // Draws the current buffer, which is all zeros on a fresh screen.
        updateWaveform()

        // Refills the views from the ViewModel, which outlives the view, after a rebuild.
        binding.ivVoiceBroadcast.isChecked = viewModel.isVoiceBroadcastEnabled()
        viewModel.lastSourceContent.value?.takeIf { it.isNotBlank() }?.let {
            binding.tvSourceContent.text = it
        }
        viewModel.lastTranslatedContent.value?.takeIf { it.isNotBlank() }?.let {
            binding.tvTranslatedContent.text = it
        }
        // Applies the timer restored in onCreate and syncs it again, so a resume starts from it.
        pendingTimerText?.takeIf { it.isNotBlank() }?.let { timerText ->
            binding.tvTimer.text = timerText
            viewModel.syncElapsedTime(timerText)
        }
    }

    /**
     * 初始化点击事件监听。
     */
    override fun initListeners() {
        // throttleFirst drops taps within 500 ms of the previous one. With no transcript it asks
        // to confirm; with no session or an inactive state it ends without saving; otherwise it
        // pauses and offers to save.
        binding.ivBack.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({
                if (isFinishing || isStopDialogShowing) return@subscribe
                if (!hasTranscriptContent()) {
                    confirmEndWhenEmpty()
                    return@subscribe
                }
                val currentState = speechSession?.state
                if (
                    currentState == null ||
                    currentState == RecorderState.CONNECTING ||
                    currentState == RecorderState.ERROR ||
                    currentState == RecorderState.IDLE ||
                    currentState == RecorderState.FINISHED
                ) {
                    endSessionInternal(saveHistory = false)
                } else {
                    // Recording is paused first so no audio is captured while the dialog is open.
                    val session = speechSession
                    if (session?.state == RecorderState.RECORDING) {
                        session.pauseRecording()
                    }
                    showStopDialog()
                }
            }, { throwable -> throwable.printStackTrace() })

        binding.ivVoiceBroadcast.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setVoiceBroadcastEnabled(isChecked)
        }

        // With no live session, a tap builds a new one that resumes the current id and timer.
        binding.ivPlayPause.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({
                val session = speechSession
                if (session == null) {
                    startRecording(isResume = true)
                    return@subscribe
                }
                when (session.state) {
                    RecorderState.RECORDING -> {
                        viewModel.setUserPaused(true)
                        session.pauseRecording()
                    }

                    // How a resume proceeds depends on the socket. If it is disconnected, the
                    // session restarts from the same elapsed time and id; if it is connected but
                    // init is not ready, init is sent again; otherwise a resume is sent.
                    RecorderState.PAUSED, RecorderState.ERROR -> {
                        viewModel.setUserPaused(false)
                        if (session.state == RecorderState.PAUSED || session.state == RecorderState.ERROR) {
                            session.isPausedByUser = false
                            if (!WebSocketManager.isAiTranslateConnected) {
                                // 连接已断开时重新建立会话
                                session.state = RecorderState.ERROR
                                session.start(session.elapsedMs, session.getSessionId(), false)
                            } else if (!WebSocketManager.isAiTranslateInitReady) {
                                WebSocketManager.sendAiTranslateInit("resume_after_error")
                            } else {
                                WebSocketManager.sendAiTranslateResume()
                            }
                            // The state is set to recording before the recorder restarts; if the
                            // recorder cannot start, the error goes to session.onError and the
                            // rest of the resume is skipped.
                            session.updateState(RecorderState.RECORDING)
                            val recorder = session.recorder
                            if (recorder == null) {
                                try {
                                    session.startRecorder()
                                } catch (e: Exception) {
                                    session.onError(e.message ?: "恢复录音失败")
                                    return@subscribe
                                }
                            } else {
                                // An existing recorder is unpaused rather than rebuilt.
                                recorder.paused = false
                                recorder.job?.isActive
                            }
                            if (session.voiceBroadcastEnabled) {
                                session.startPlayback()
                            }
                            // The runnable is removed before posting so only one timer chain is
                            // queued.
                            session.mainHandler.removeCallbacks(session.timerRunnable)
                            session.mainHandler.post(session.timerRunnable)
                        }
                    }

                    // After an expiry, the languages and init are sent again. The 30-second
                    // connect timeout is rescheduled so a reply that never comes still ends the
                    // connecting state.
                    RecorderState.SESSION_EXPIRED -> {
                        showLoading("重新连接中...")
                        if (session.state == RecorderState.SESSION_EXPIRED) {
                            session.postStatusMessage("会话已结束，正在重新初始化...")
                            session.updateState(RecorderState.CONNECTING)
                            session.mainHandler.removeCallbacks(session.connectTimeoutRunnable)
                            session.mainHandler.postDelayed(session.connectTimeoutRunnable, 30000L)
                            // Both languages are mapped the same way before being pushed to
                            // WebSocketManager ahead of the init.
                            val sourceCode = LanguageMapper.toLanguageCode(1, session.sourceLanguage)
                            val targetCode = LanguageMapper.toLanguageCode(1, session.targetLanguage)
                            WebSocketManager.updateAiTranslateLanguages(sourceCode, targetCode)
                            WebSocketManager.sendAiTranslateInit("session_expired_restart")
                        }
                    }

                    else -> {
                    }
                }
            }, { throwable -> throwable.printStackTrace() })

        // Uses the same guards as back, but in inactive states it ends after a short delay instead
        // of at once.
        binding.flStop.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({
                handleStopClick()
            }, { throwable -> throwable.printStackTrace() })
    }

    /**
     * 初始化观察者。
     */
    override fun initObservers() {
        viewModel.sourceLanguageLiveData.observe(viewLifecycleOwner) { language ->
            binding.tvSourceLanguage.text = LanguageMapper.normalizeDisplayName(language)
        }

        viewModel.targetLanguageLiveData.observe(viewLifecycleOwner) { language ->
            binding.tvTargetLanguage.text = LanguageMapper.normalizeDisplayName(language)
        }

        viewModel.voiceBroadcastEnabled.observe(viewLifecycleOwner) { enabled ->
            if (binding.ivVoiceBroadcast.isChecked != enabled) {
                binding.ivVoiceBroadcast.isChecked = enabled
            }
        }

        // The pause icon shows only while recording; every other listed state shows the play icon.
        viewModel.sessionState.observe(viewLifecycleOwner) { state ->
            when (state) {
                SessionUiState.CONNECTING -> {
                    binding.ivPlayPause.setImageResource(R.drawable.ic_simultaneous_play)
                    binding.tvSessionStatus.text = "连接中..."
                }

                SessionUiState.SWITCHING_LANGUAGE -> {
                    binding.ivPlayPause.setImageResource(R.drawable.ic_simultaneous_play)
                    binding.tvSessionStatus.text = "切换语言中..."
                }

                SessionUiState.RECORDING -> {
                    binding.ivPlayPause.setImageResource(R.drawable.ic_simultaneous_pause)
                    binding.tvSessionStatus.text = "同传进行中，点击暂停"
                }

                SessionUiState.PAUSED -> {
                    binding.ivPlayPause.setImageResource(R.drawable.ic_simultaneous_play)
                    binding.tvSessionStatus.text = "已暂停，点击继续"
                }

                SessionUiState.RECONNECTING -> {
                    binding.ivPlayPause.setImageResource(R.drawable.ic_simultaneous_play)
                    binding.tvSessionStatus.text = "网络重连中..."
                }

                SessionUiState.SESSION_EXPIRED -> {
                    binding.ivPlayPause.setImageResource(R.drawable.ic_simultaneous_play)
                    binding.tvSessionStatus.text = "会话已结束，点击重新开始"
                }

                else -> Unit
            }
        }

        // Blank error messages are ignored.
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrBlank()) {
                showToast(message)
            }
        }

        // Status messages are observed but not shown.
        viewModel.statusMessage.observe(viewLifecycleOwner) {
            if (it.isNotBlank()) {
                // 暂不展示状态提示
            }
        }
    }

    /**
     * 根据 dp 值转换为像素。
     */
    private fun dpToPx(dp: Int): Int {
        // Multiplies by screen density and truncates. At density 0.75, 1 dp gives 0, which
        // coerceAtLeast lifts to 1 px so a bar never has zero width.
        return (dp * resources.displayMetrics.density).toInt().coerceAtLeast(1)
    }

    /**
     * 申请录音权限并启动录制。
     */
    private fun requestRecordPermission(isResume: Boolean) {
        // Runs only while the fragment is added and resumed, and only once per instance, or per
        // restored state, after a result has come back.
        if (!isAdded || !isResumed || permissionRequested) return
        PermissionRequester.request(
            requireActivity(),
            listOf(Manifest.permission.RECORD_AUDIO),
            "需要获取录音权限",
            object : PermissionRequester.PermissionCallback {
                // Both kinds of denial show a toast and close the screen.
                override fun onPermanentDenied(permissions: ArrayList<String>) {
                    permissionRequested = true
                    showToast("录音权限被永久拒绝，请在设置中开启")
                    finishIfPausedForPermission()
                }

                override fun onDenied(permissions: ArrayList<String>) {
                    permissionRequested = true
                    showToast("需要录音权限才能使用同声传译")
                    finishIfPausedForPermission()
                }

                // Calls startRecording again; the permission check there now passes.
                override fun onGranted() {
                    permissionRequested = true
                    startRecording(isResume)
                }
            },
            true
        )
    }

    /**
     * 关闭页面，状态已保存时延后执行。
     */
    private fun finishIfPausedForPermission() {
        // Despite its name, every end path uses this method. If the state is already saved, it
        // reposts itself on the root view until it is not, then releases the session and finishes
        // the activity.
        if (!isAdded || isFinishing) return
        if (parentFragmentManager.isStateSaved) {
            binding.root.post {
                finishIfPausedForPermission()
            }
            return
        }
        if (isAdded && !isFinishing && !parentFragmentManager.isStateSaved) {
            isFinishing = true
            releaseSpeechSession()
            requireActivity().finish()
        }
    }

    /**
     * 无内容时退出确认弹窗。
     */
    private fun confirmEndWhenEmpty() {
        // The left button only dismisses; the right button ends without saving history.
        if (!isAdded) return
        CommonDialog(requireContext()).apply {
            title = "确认结束"
            content = "暂无翻译内容，确定结束吗?"
            leftText = "继续"
            leftClickAction = { }
            rightText = "结束"
            rightClickAction = {
                endSessionInternal(saveHistory = false)
            }
            show()
        }
    }

    /**
     * 点击停止按钮后的处理。
     */
    private fun handleStopClick() {
        if (isFinishing || isStopDialogShowing) return
        if (!hasTranscriptContent()) {
            confirmEndWhenEmpty()
            return
        }
        val currentState = speechSession?.state
        if (
            currentState == null ||
            currentState == RecorderState.CONNECTING ||
            currentState == RecorderState.ERROR ||
            currentState == RecorderState.IDLE ||
            currentState == RecorderState.FINISHED
        ) {
            // Shows the saved toast, then ends after STOP_SAVE_DELAY; the isAdded check covers a
            // fragment removed during that delay.
            showToast("记录已自动保存")
            AndroidSchedulers.mainThread().scheduleDirect({
                if (isAdded) {
                    endSessionInternal(saveHistory = false)
                }
            }, STOP_SAVE_DELAY, TimeUnit.MILLISECONDS)
            return
        }
        val session = speechSession
        if (session?.state == RecorderState.RECORDING) {
            session.pauseRecording()
        }
        showStopDialog()
    }

    /**
     * 判断是否已有转写内容。
     */
    private fun hasTranscriptContent(): Boolean {
        // Whitespace-only text counts as no content.
        val sourceText = binding.tvSourceContent.text?.toString().orEmpty()
        val translatedText = binding.tvTranslatedContent.text?.toString().orEmpty()
        val result = sourceText.isNotBlank() || translatedText.isNotBlank()
        return result
    }

    /**
     * 停止确认弹窗。
     */
    private fun showStopDialog() {
        // The three callbacks are save, discard and cancel, and each one clears the flag. Cancel
        // leaves a session paused by the stop click still paused.
        if (!isAdded || isStopDialogShowing) return
        isStopDialogShowing = true
        AiSaveConfirmDialog(
            requireContext(),
            {
                isStopDialogShowing = false
                endSessionInternal(saveHistory = true)
            },
            {
                isStopDialogShowing = false
                endSessionInternal(saveHistory = false)
            },
            {
                isStopDialogShowing = false
            }
        ).show()
    }

    /**
     * 启动语音识别会话。
     */
    private fun startRecording(isResume: Boolean) {
        val shouldResume = isResume
        if (!isAdded || !isResumed) return
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestRecordPermission(shouldResume)
            return
        }
        val userId = UserSession.getUserId()
        if (userId <= 0L) {
            showToast("请先登录")
            finishIfPausedForPermission()
            return
        }
        val resumeSessionId = if (shouldResume) currentSessionId else null
        // Parses an HH:MM:SS timer; for example, "01:02:03" gives (3600 + 120 + 3) × 1000 =
        // 3,723,000 ms. Any other shape gives 0, and the ViewModel's elapsed time wins if it is
        // larger.
        val resumeElapsedMs = if (shouldResume) {
            val text = binding.tvTimer.text?.toString()
            val parsed = text?.takeIf { it.isNotBlank() }?.let { value ->
                val parts = value.split(":")
                if (parts.size != 3) return@let 0L
                val h = parts[0].toLongOrNull() ?: return@let 0L
                val m = parts[1].toLongOrNull() ?: return@let 0L
                val s = parts[2].toLongOrNull() ?: return@let 0L
                val result = ((h * 3600) + (m * 60) + s) * 1000
                result
            } ?: 0L
            // 取界面计时与缓存计时中的较大值
            max(parsed, viewModel.getElapsedMs())
        } else {
            0L
        }
        // Only a resume carries over the paused flag.
        val resumePaused = if (shouldResume) viewModel.isUserPaused() else false

        // A fresh start clears the waveform, both transcripts and their bases, the timer, the
        // session id and the paused flag.
        if (!shouldResume) {
            latestWaveLevel = 0f
            smoothedPeak = 0f
            waveformCount = 0
            binding.root.removeCallbacks(waveformTask)
            waveformUpdatePending = false
            updateWaveform()
            lastRecognitionText = ""
            lastTranslationText = ""
            sourceBaseText = ""
            translatedBaseText = ""
            binding.tvSourceContent.text = ""
            binding.tvTranslatedContent.text = ""
            binding.tvTimer.text = "00:00:00"
            currentSessionId = null
            viewModel.setUserPaused(false)
        }
        userPaused = resumePaused

        // The old session is released before a new one is built, so at most one exists.
        speechSession?.release()
        // The application context keeps the session from holding the activity.
        val session = SpeechSession(
            requireContext().applicationContext,
            userId.toString(),
            viewModel.getSourceLanguageCode(),
            viewModel.getTargetLanguageCode(),
            viewModel.isVoiceBroadcastEnabled(),
            this
        )
        // A new start passes 0 ms and a null id; a resume passes the parsed time and the kept id.
        session.start(resumeElapsedMs, resumeSessionId, resumePaused)
        speechSession = session
    }

    /**
     * 结束会话并保存/丢弃。
     */
    private fun endSessionInternal(saveHistory: Boolean) {
        // The order matters. The id is synced before the session is released so saveSession sees
        // it, and the save choice is recorded first so a later onSessionStopped respects it.
        if (isFinishing) return
        shouldSaveOnStop = saveHistory
        hideLoading()
        syncSessionId()
        speechSession?.stopSession()
        releaseSpeechSession()
        viewModel.saveSession(saveHistory)
        SharedFlags.enabled = saveHistory
        currentSessionId = null
        viewModel.clearSessionId()
        finishIfPausedForPermission()
    }

    /**
     * 释放会话并同步会话 ID。
     */
    private fun releaseSpeechSession() {
        // Keeps the session's id, or else WebSocketManager's, before releasing, so onStart can
        // resume the same session after onPause.
        val session = speechSession
        if (session != null) {
            val idFromSession = session.getSessionId() ?: WebSocketManager.aiTranslateSessionId
            if (idFromSession != null) {
                currentSessionId = idFromSession
                viewModel.setSessionId(idFromSession)
            }
        }
        speechSession?.release()
        speechSession = null
        viewModel.endSession()
    }

    /**
     * 保存输入框当前文本作为基准。
     */
    private fun saveContentFromView(isSource: Boolean) {
        // Fixes the displayed text as the new base and clears the last partial, so following
        // partials append after it.
        val displayed = if (isSource) {
            binding.tvSourceContent.text?.toString().orEmpty()
        } else {
            binding.tvTranslatedContent.text?.toString().orEmpty()
        }
        if (isSource) {
            sourceBaseText = displayed
            lastRecognitionText = ""
            viewModel.updateSourceContent(displayed)
        } else {
            translatedBaseText = displayed
            lastTranslationText = ""
            viewModel.updateTranslatedContent(displayed)
        }
    }
    /**
     * 同声传译文本回调。
     */
    override fun onSourceText(text: String) {
        // This marker string is never displayed; it only triggers the base snapshot.
        if (text == "¥¥@!Init¥¥@") {
            saveContentFromView(true)
            return
        }
        appendText(binding.tvSourceContent, binding.scrollSourceContent, text, isSource = true)
    }

    /**
     * 同声传译会话状态回调。
     */
    override fun onStateChanged(state: RecorderState) {
        // Keeps the screen on only while recording or reconnecting.
        binding.root.keepScreenOn = state == RecorderState.RECORDING || state == RecorderState.RECONNECTING
        viewModel.onManagerStateChanged(state)
        // RECORDING and PAUSED update both flags. RECONNECTING and ERROR set only the local flag
        // and leave the ViewModel's flag unchanged.
        when (state) {
            RecorderState.RECORDING -> {
                userPaused = false
                viewModel.setUserPaused(false)
            }

            RecorderState.PAUSED -> {
                userPaused = true
                viewModel.setUserPaused(true)
            }

            RecorderState.RECONNECTING -> {
                userPaused = true
            }

            RecorderState.ERROR -> {
                userPaused = true
            }

            else -> Unit
        }
        // Transitional states show the loading overlay. Entering RECORDING also picks up the
        // session id; every other state hides the overlay.
        when (state) {
            RecorderState.CONNECTING -> showLoading("连接中...")
            RecorderState.RECONNECTING -> showLoading("重连中...")
            RecorderState.STOPPING -> showLoading("结束中...")
            RecorderState.SWITCHING_LANGUAGE -> showLoading("切换语言中...")
            RecorderState.RECORDING -> {
                syncSessionId()
                hideLoading()
            }

            else -> hideLoading()
        }
    }

    /**
     * 刷新波形，已采集的样本靠右对齐。
     */
    fun updateWaveform() {
        // Right-aligns the samples. With waveformCount at 30, they fill positions 90–119 and
        // positions 0–89 stay zero, so the bars grow in from the right.
        val samples = IntArray(WAVEFORM_LEVEL_COUNT)
        if (waveformCount > 0) {
            val filled = if (waveformCount < WAVEFORM_LEVEL_COUNT) {
                waveformSamples.copyOf(waveformCount)
            } else {
                waveformSamples
            }
            System.arraycopy(filled, 0, samples, WAVEFORM_LEVEL_COUNT - filled.size, filled.size)
        }
        WaveformSeekBarHelper.applySamples(binding.waveformSeekBar, samples)
    }

    /**
     * 状态提示信息回调。
     */
    override fun onStatusMessage(message: String) {
        viewModel.updateStatusMessage(message)
    }

    /**
     * 同步音量波形状态到 UI。
     */
    override fun onWaveLevel(level: Float) {
        // Smooths, boosts, curves and then normalizes against a decaying peak. Starting from zero,
        // a level of 0.1 gives 0.045, then 0.225, then a curve of about 0.34; the peak becomes
        // 0.34, so the ratio is 1 and the sample is 550.
        val clamped = level.coerceIn(0f, 1f)
        latestWaveLevel += (clamped - latestWaveLevel) * 0.45f
        val scaled = (latestWaveLevel * 5f).coerceIn(0f, 1f)
        val curve = scaled.pow(0.72f)
        var peakBase = max(smoothedPeak * 0.995f, curve)
        // The peak decays 0.5% per sample; the 0.02 floor keeps the divisor above zero during
        // silence.
        if (peakBase < 0.02f) peakBase = 0.02f
        smoothedPeak = peakBase
        val finalLevel = (curve / peakBase).coerceIn(0f, 1f)
        val scaledValue = (finalLevel * MAX_WAVEFORM_HEIGHT).toInt().coerceIn(0, MAX_WAVEFORM_HEIGHT)

        if (waveformCount < WAVEFORM_LEVEL_COUNT) {
            waveformSamples[waveformCount] = scaledValue
            waveformCount += 1
        } else {
            System.arraycopy(
                waveformSamples,
                1,
                waveformSamples,
                0,
                WAVEFORM_LEVEL_COUNT - 1
            )
            waveformSamples[WAVEFORM_LEVEL_COUNT - 1] = scaledValue
        }

        // Redraws at most once per WAVEFORM_UPDATE_DELAY, however often levels arrive.
        if (!waveformUpdatePending) {
            waveformUpdatePending = true
            binding.root.postDelayed(waveformTask, WAVEFORM_UPDATE_DELAY)

        }
    }

    /**
     * 更新录音计时展示与缓存。
     */
    override fun onTimerText(timeText: String) {
        binding.tvTimer.text = timeText
        viewModel.syncElapsedTime(timeText)
    }

    /**
     * 录音会话停止后的 UI 收尾。
     */
    override fun onSessionStopped() {
        // Returns when an end already marked the fragment as finishing. Otherwise it saves only if
        // the last choice allowed it, then closes.
        if (isFinishing) return
        hideLoading()
        if (speechSession != null) {
            TranslationAudioPlayback.stop()
        }
        syncSessionId()
        releaseSpeechSession()
        if (shouldSaveOnStop) {
            viewModel.saveSession(true)
        }
        currentSessionId = null
        viewModel.clearSessionId()
        finishIfPausedForPermission()
    }

    /**
     * 处理最终翻译回调。
     */
    override fun onFinalTranslation(audioBase64: String?) {
        // Late translations are ignored once finishing has started.
        if (isFinishing) return
        viewModel.onFinalTranslation(audioBase64)
    }

    /**
     * 错误提示回调。
     */
    override fun onToast(message: String) {
        if (message.isNotBlank()) {
            showToast(message)
        }
    }

    /**
     * 恢复同传会话状态。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Restored texts go into the ViewModel, which initViews reads. A restored id also marks
        // the permission as requested, so requestRecordPermission will not prompt for that resumed
        // session.
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            val restoredSessionId = savedInstanceState.getString(STATE_SESSION_ID)
                ?.takeIf { it.isNotBlank() } ?: currentSessionId
            currentSessionId = restoredSessionId
            if (restoredSessionId != null) {
                viewModel.setSessionId(restoredSessionId)
            }
            val timerText = savedInstanceState.getString(STATE_TIMER)
            pendingTimerText = timerText
            timerText?.takeIf { it.isNotBlank() }?.let {
                viewModel.syncElapsedTime(it)
            }
            savedInstanceState.getString(STATE_SOURCE_TEXT)?.takeIf { it.isNotBlank() }?.let {
                viewModel.updateSourceContent(it)
            }
            savedInstanceState.getString(STATE_TRANSLATED_TEXT)?.takeIf { it.isNotBlank() }?.let {
                viewModel.updateTranslatedContent(it)
            }
            sourceBaseText = savedInstanceState.getString(STATE_SOURCE_BASE) ?: ""
            translatedBaseText = savedInstanceState.getString(STATE_TRANSLATED_BASE) ?: ""
            userPaused = savedInstanceState.getBoolean(STATE_USER_PAUSED, false)
            viewModel.setUserPaused(userPaused)
            permissionRequested = savedInstanceState.getBoolean(STATE_PERMISSION_REQUESTED, false) ||
                !currentSessionId.isNullOrBlank()
        }
    }

    /**
     * 保存同传会话状态。
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Texts come from the views when they exist and are not blank; otherwise they come from
        // the ViewModel.
        super.onSaveInstanceState(outState)
        val view = view
        val sourceText = if (view != null) {
            binding.tvSourceContent.text?.toString().orEmpty()
        } else {
            viewModel.lastSourceContent.value.orEmpty()
        }.let { text ->
            if (text.isNotBlank()) text else viewModel.lastSourceContent.value.orEmpty()
        }
        val translatedText = if (view != null) {
            binding.tvTranslatedContent.text?.toString().orEmpty()
        } else {
            viewModel.lastTranslatedContent.value.orEmpty()
        }.let { text ->
            if (text.isNotBlank()) text else viewModel.lastTranslatedContent.value.orEmpty()
        }
        val timerText = if (view != null) {
            binding.tvTimer.text?.toString().orEmpty()
        } else {
            pendingTimerText.orEmpty()
        }.let { text ->
            if (text.isNotBlank()) text else {
                // Falls back to the ViewModel's elapsed time; 3,723,000 ms becomes 3723 s,
                // formatted as "01:02:03".
                val totalSeconds = (viewModel.getElapsedMs() / 1000).toInt().coerceAtLeast(0)
                val hours = totalSeconds / 3600
                val minutes = (totalSeconds % 3600) / 60
                val seconds = totalSeconds % 60
                "%02d:%02d:%02d".format(hours, minutes, seconds)
            }
        }
        outState.putString(STATE_SESSION_ID, currentSessionId ?: viewModel.getSessionId())
        outState.putString(STATE_TIMER, timerText)
        outState.putString(STATE_SOURCE_TEXT, sourceText)
        outState.putString(STATE_TRANSLATED_TEXT, translatedText)
        outState.putString(STATE_SOURCE_BASE, sourceBaseText)
        outState.putString(STATE_TRANSLATED_BASE, translatedBaseText)
        // Counts as paused if either flag says so.
        outState.putBoolean(STATE_USER_PAUSED, viewModel.isUserPaused() || userPaused)
        outState.putBoolean(
            STATE_PERMISSION_REQUESTED,
            permissionRequested || !currentSessionId.isNullOrBlank()
        )
    }

    /**
     * 页面可见后恢复同传录音。
     */
    override fun onStart() {
        super.onStart()
        // A live session, such as one kept through onPause in a transitional state, is left alone.
        if (speechSession != null) return
        val hasSession = !currentSessionId.isNullOrBlank()
        // Starting is posted rather than run here, since startRecording returns early unless the
        // fragment is resumed. With no id and the permission already requested, nothing starts.
        when {
            hasSession -> {
                binding.root.post {
                    startRecording(isResume = true)
                }
            }

            !permissionRequested -> {
                binding.root.post {
                    startRecording(isResume = false)
                }
            }
        }
    }

    /**
     * 页面暂停时释放录音会话。
     */
    override fun onPause() {
        // Playback stops on every pause. The session is released unless it is stopping, connecting
        // or switching language, and releaseSpeechSession keeps the id for onStart.
        binding.root.keepScreenOn = false
        if (speechSession != null) {
            TranslationAudioPlayback.stop()
        }
        val state = speechSession?.state
        val keepForStopping = state == RecorderState.STOPPING ||
            state == RecorderState.CONNECTING ||
            state == RecorderState.SWITCHING_LANGUAGE
        if (!isFinishing && speechSession != null && !keepForStopping) {
            releaseSpeechSession()
        }
        super.onPause()
    }

    /**
     * 页面销毁时释放会话。
     */
    override fun onBindingDestroy() {
        // Removes the posted runnables so they cannot touch the binding after it is gone.
        binding.root.keepScreenOn = false
        binding.root.removeCallbacks(waveformTask)
        binding.root.removeCallbacks(textScrollTask)
        releaseSpeechSession()
    }

    /**
     * 追加文本并安排自动滚动。
     */
    @SuppressLint("SetTextI18n")
    private fun appendText(
        textView: android.widget.TextView,
        scrollView: android.widget.ScrollView,
        text: String,
        isSource: Boolean
    ) {
        // Text identical by reference to the last delivered string is skipped. Otherwise the view
        // shows the base plus the new text, the ViewModel gets a copy, and one scroll is scheduled
        // per TEXT_UPDATE_DELAY.
        if (isSource) {
            if (lastRecognitionText === text) return
            lastRecognitionText = text
        } else {
            if (lastTranslationText === text) return
            lastTranslationText = text
        }
        val displayText = if (isSource) {
            sourceBaseText + text
        } else {
            translatedBaseText + text
        }
        textView.text = displayText
        if (isSource) {
            viewModel.updateSourceContent(displayText)
        } else {
            viewModel.updateTranslatedContent(displayText)
        }
        pendingScrollViews.add(scrollView)
        if (!pendingTextUpdate) {
            pendingTextUpdate = true
            binding.root.postDelayed(textScrollTask, TEXT_UPDATE_DELAY)
        }
    }

    /**
     * 处理会话错误状态。
     */
    override fun onError(message: String) {
        // The ViewModel receives fixed network-error text, and any playback is stopped.
        hideLoading()
        viewModel.onManagerError("网络异常")
        if (speechSession != null) {
            TranslationAudioPlayback.stop()
        }
    }

    /**
     * 处理后台返回的错误提示并结束会话。
     */
    override fun onManagerMessage(message: String) {
        // A message from the backend ends the session and always saves history before closing.
        hideLoading()
        if (isFinishing) return
        showToast(message)
        if (speechSession != null) {
            TranslationAudioPlayback.stop()
        }
        syncSessionId()
        speechSession?.stopSession()
        releaseSpeechSession()
        viewModel.saveSession(true)
        currentSessionId = null
        viewModel.clearSessionId()
        finishIfPausedForPermission()
    }

    /**
     * 同步后台返回的会话 ID。
     */
    /** Voice broadcast goes on as the switch stands (TaskDispatcher kind 0). */
    fun continueBroadcast() {
        // Does nothing when no session exists.
        speechSession?.setBroadcastEnabled(viewModel.isVoiceBroadcastEnabled())
    }

    /**
     * Uses the same id lookup as releaseSpeechSession but leaves the session running.
     */
    private fun syncSessionId() {
        val session = speechSession
        if (session != null) {
            val idFromSession = session.getSessionId() ?: WebSocketManager.aiTranslateSessionId
            if (idFromSession != null) {
                currentSessionId = idFromSession
                viewModel.setSessionId(idFromSession)
            }
        }
    }

    /**
     * 更新译文展示并自动滚动。
     */
    override fun onTranslatedText(text: String) {
        // The same marker handling as onSourceText, applied to the translated side.
        if (text == "¥¥@!Init¥¥@") {
            saveContentFromView(false)
            return
        }
        appendText(binding.tvTranslatedContent, binding.scrollTranslatedContent, text, isSource = false)
    }

    /** The system back key does what the screen's back button does. */
    fun handleBackPressed() {
        // performClick fires the throttled clicks() stream, so the back key gets the same checks
        // as the back button.
        binding.ivBack.performClick()
    }

    /**
     * Delays are in milliseconds, sizes are in dp, and MAX_WAVEFORM_HEIGHT is the largest sample
     * value passed to applySamples.
     */
    companion object {
        const val KEY_SOURCE_LANGUAGE = "arg_source_language"
        const val KEY_TARGET_LANGUAGE = "arg_target_language"
        const val KEY_VOICE_BROADCAST = "arg_voice_broadcast"
        const val STATE_SESSION_ID = "state_session_id"
        const val STATE_TIMER = "state_timer"
        const val STATE_SOURCE_TEXT = "state_source"
        const val STATE_TRANSLATED_TEXT = "state_translated"
        const val STATE_SOURCE_BASE = "state_source_prefix"
        const val STATE_TRANSLATED_BASE = "state_translated_prefix"
        const val STATE_USER_PAUSED = "state_user_paused"
        const val STATE_PERMISSION_REQUESTED = "state_permission_requested"
        const val STOP_SAVE_DELAY = 500L
        const val WAVEFORM_UPDATE_DELAY = 100L
        const val TEXT_UPDATE_DELAY = 400L
        const val WAVEFORM_LEVEL_COUNT = 120
        const val WAVE_WIDTH_DP = 1
        const val WAVE_GAP_DP = 1
        const val WAVE_CORNER_DP = 2
        const val WAVE_MIN_HEIGHT_DP = 1
        const val MAX_WAVEFORM_HEIGHT = 550
    }

}
