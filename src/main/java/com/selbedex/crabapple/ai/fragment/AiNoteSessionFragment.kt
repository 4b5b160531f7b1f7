package com.selbedex.crabapple.ai.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import ai.session.AsrClient
import app.ai.ui.SessionTranscriptAdapter
import app.callbacks.NoteSessionRunnable
import app.ui.PermissionRequester
import app.ui.StackTraceConsumer
import com.jakewharton.rxbinding4.view.clicks
import com.selbedex.crabapple.ai.viewmodel.AiNoteSessionViewModel
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentAiNoteSessionBinding
import java.util.Locale
import java.util.concurrent.TimeUnit
import user.session.UserSession

/**
 * The note recording screen: records from the microphone through the ASR client, shows the live
 * transcript and the elapsed time, pauses and resumes, and on stop saves the note and closes.
 */
class AiNoteSessionFragment : BaseFragment<FragmentAiNoteSessionBinding>(), AsrClient.AsrListener {
    @JvmField var asrClient: AsrClient? = null
    @JvmField var isReleased = false
    @JvmField var isStopDialogShown = false
    @JvmField var isSessionActive = false
    @JvmField var restartPending = false
    @JvmField var refreshScheduled = false

    @Suppress("UNCHECKED_CAST")
    val viewModel: AiNoteSessionViewModel by viewModels(factoryProducer = RecorderFactory.INSTANCE as () -> ViewModelProvider.Factory)

    private val transcriptAdapter = SessionTranscriptAdapter()
    /** Recognized pieces by index; a later result for the same index replaces the earlier one. */
    private val results = LinkedHashMap<Int, AsrClient.AsrResult>()

    /** The pause state and elapsed time live in the view model. */
    fun getRecordingView(): AiNoteSessionViewModel = viewModel

    override fun createContentBinding(inflater: LayoutInflater, parent: FrameLayout) =
        FragmentAiNoteSessionBinding.inflate(inflater, parent, false)

    override fun initViews() {
        binding.rvTranscript.layoutManager = LinearLayoutManager(requireContext())
        binding.rvTranscript.adapter = transcriptAdapter
        refreshSessionView()
        PermissionRequester.request(
            requireActivity(), listOf("android.permission.RECORD_AUDIO"), "需要获取录音权限",
            PermissionRequester.PermissionCallback { prepareSession(false, true) }, false
        )
    }

    override fun initListeners() {
        binding.ivBack.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({ handleBackPressed() }, StackTraceConsumer)
        binding.flPlayPause.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(PauseResumeConsumer<Unit>(binding.flPlayPause, this), StackTraceConsumer)
        binding.flStop.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(StartRecordingConsumer<Unit>(binding.flStop, this), StackTraceConsumer)
        binding.btnStart.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(ClickConsumer<Unit>(binding.ivPlayPause, this), StackTraceConsumer)
    }

    override fun initObservers() {
        viewModel.errorMessage.observe(viewLifecycleOwner) { msg ->
            if (!msg.isNullOrBlank()) showToast(msg)
        }
    }

    /**
     * stop ends the recording, saves what was recognized and closes the screen; otherwise, with
     * reconnect, a new recording starts.
     */
    fun prepareSession(stop: Boolean, reconnect: Boolean) {
        if (stop) {
            stopSession(false, false)
        } else if (reconnect && asrClient == null) {
            startSession(false)
        }
    }

    fun startSession(paused: Boolean) {
        if (isReleased) return
        val userId = UserSession.getUserId()
        val client = AsrClient(userId.toLong(), this, AsrClient.AsrMode.ASR)
        asrClient = client
        isSessionActive = true
        client.connect(0L, null, false)
        if (paused) viewModel.setUserPaused(false)
        refreshSessionView()
    }

    /** Ends the recording; the recognized text is saved once and, unless restart is set, the screen closes. */
    fun stopSession(restart: Boolean, paused: Boolean) {
        asrClient?.stop()
        asrClient = null
        isSessionActive = false
        viewModel.saveSession(results.values.toList())
        if (restart) {
            startSession(paused)
        } else {
            activity?.finish()
        }
    }

    /** Pauses a live recording, resumes a paused one, or starts one when none exists. */
    fun toggleRecording() {
        PauseResumeConsumer<Unit>(binding.flPlayPause, this).accept(Unit)
        refreshSessionView()
    }

    /** Back with a live recording asks before stopping, as the stop button does. */
    fun handleBackPressed() {
        if (asrClient == null || asrClient?.state == AsrClient.State.FINISHED) {
            activity?.finish()
        } else {
            StartRecordingConsumer<Unit>(binding.flStop, this).accept(Unit)
        }
    }

    fun onPostRun() = refreshSessionView()

    fun refreshSessionView() {
        if (view == null) return
        val state = asrClient?.state ?: AsrClient.State.IDLE
        binding.tvSessionStatus.text = when (state) {
            AsrClient.State.CONNECTING, AsrClient.State.RECONNECTING -> "连接中..."
            AsrClient.State.RECORDING -> "录音中"
            AsrClient.State.PAUSED -> "已暂停"
            AsrClient.State.STOPPING -> "正在结束..."
            AsrClient.State.ERROR -> "连接失败"
            else -> ""
        }
        val seconds = viewModel.elapsedMs / 1000
        val timer = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        binding.tvTimer.text = timer
        binding.tvEmptyHint.visibility = if (transcriptAdapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    private fun scheduleRefresh() {
        if (refreshScheduled || view == null) return
        refreshScheduled = true
        binding.root.post(NoteSessionRunnable(0, this))
    }

    override fun onStateChanged(state: AsrClient.State) = scheduleRefresh()

    override fun onError(error: String) {
        if (isAdded) showToast(error)
        scheduleRefresh()
    }

    override fun onMessage(message: String) {}

    override fun onPartialText(text: String) {}

    override fun onResult(result: AsrClient.AsrResult) {
        results[result.index] = result
        @Suppress("UNCHECKED_CAST")
        val items = transcriptAdapter.items as ArrayList<AsrClient.TranscriptSegment>
        items.clear()
        results.values.forEach { items.add(AsrClient.TranscriptSegment(it.index, it.speakerId, it.text)) }
        transcriptAdapter.notifyDataSetChanged()
        if (items.isNotEmpty()) binding.rvTranscript.scrollToPosition(items.size - 1)
        scheduleRefresh()
    }

    override fun onSentence(text: String) {}

    override fun onVolume(volume: Float) {
        // Elapsed time follows the recording: one tick per volume report is enough to refresh the timer.
        asrClient?.let { viewModel.updateTimer(formatElapsed(it)) }
        scheduleRefresh()
    }

    private fun formatElapsed(client: AsrClient): String {
        val seconds = client.sentMs / 1000
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    override fun onEnd() = scheduleRefresh()

    override fun onFinished() = scheduleRefresh()

    override fun onDestroyView() {
        isReleased = true
        asrClient?.cancel()
        asrClient = null
        super.onDestroyView()
    }
}
