/*
 * Shows one AI note: its paged transcript, a player for its recording, its title, key points and
 * summary, and a share sheet. The view model is built from the note id and file flag in the
 * arguments, and it drives the screen. Each detail it emits sets the generating and analysis
 * layouts, replaces the key points, and loads or drops the audio. Playback state lives in plain
 * fields (position, duration, playing, seeking) that the click handlers, the seek bar, the Java
 * callbacks and a poll task posted on mainHandler all read and write. Every position change ends
 * in updateProgressUi, which refreshes the bars, the time labels and the transcript highlight
 * through syncTranscriptHighlight.
 */
package com.selbedex.crabapple.ai.fragment

import app.ai.ui.KeyPointAdapter
import app.ai.ui.TranscriptAdapter
import android.content.ClipData
import android.content.ClipboardManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.callbacks.LayoutAdjustRunnable
import app.callbacks.DelayedActionRunnable
import app.callbacks.MultiCallback
import app.callbacks.NoteDetailEditorActionListener
import app.callbacks.NoteDetailFocusListener
import app.callbacks.NoteDetailLayoutListener
import app.callbacks.NoteDetailScrollRunnable
import app.callbacks.NoteDetailSubmitListener
import app.callbacks.NoteLayoutListener
import app.callbacks.NotePlayerListener
import app.callbacks.NoteSummaryExpandRunnable
import app.callbacks.NoteShareEmptyAction
import app.callbacks.NoteSharePayloadAction
import app.callbacks.PlaybackPollTask
import app.callbacks.RefreshListenerAdapter
import app.callbacks.TextTaskRunnable
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.model.AiNoteAnalysisState
import com.selbedex.crabapple.ai.model.AiNoteProcessStatus
import com.selbedex.crabapple.ai.model.AiNoteTitleState
import com.selbedex.crabapple.ai.viewmodel.AiNoteDetailViewModel
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentAiNoteDetailBinding
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.jakewharton.rxbinding4.view.clicks
import app.ai.factory.AiNoteDetailViewModelFactory
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.sin
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.touch.TouchAreaUtils
import app.ui.StackTraceConsumer
import app.ui.ViewUtils
import app.sydavan.AiNoteShareHelper
import app.sydavan.AudioOptionClickListener
import app.sydavan.BottomSheetShowListener
import app.sydavan.DialogActionClickListener
import app.sydavan.DoubaoShareClickListener
import app.sydavan.EmailShareClickListener
import app.sydavan.QqShareClickListener
import app.sydavan.SummaryOptionClickListener
import app.sydavan.TranscriptOptionClickListener
import app.sydavan.WeChatShareClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selbedex.crabapple.ai.model.AiNoteShareContentType
import com.selbedex.crabapple.databinding.DialogAiNoteShareBinding
import kotlin.jvm.internal.Ref

class AiNoteDetailFragment : BaseFragment<FragmentAiNoteDetailBinding>() {

    /**
     * Read from the arguments once. A missing argument gives an empty id, which still goes to the
     * view model factory.
     */
    private val noteId: String by lazy { arguments?.getString("arg_note_id", "") ?: "" }
    /**
     * Chooses between the file-transcription and note wording on the page title, the loading text
     * and the status text.
     */
    val isFileNote: Boolean by lazy { arguments?.getBoolean("arg_note_file", false) ?: false }

    /**
     * The factory receives the id and the flag, so both lazy arguments are read on the first
     * access of the view model.
     */
    val viewModel: AiNoteDetailViewModel by viewModels {
        AiNoteDetailViewModelFactory(noteId, isFileNote)
    }

    lateinit var transcriptAdapter: TranscriptAdapter
    lateinit var keyPointAdapter: KeyPointAdapter
    /**
     * Set once the transcript's refresh finishes without loading. Only while it is set does a
     * refresh error resync the highlight. seekToTime clears it before forcing a refresh.
     */
    var autoLoadEnabled = false
    /**
     * Set when a seek lands outside the loaded transcript pages. While it is set, seekToTime sends
     * no further skip or refresh request.
     */
    var skipRequestPending = false
    /**
     * True while the seek bar is being dragged. Highlight syncing then follows the drag position
     * with smooth scrolls, and seekToPosition leaves pendingScroll alone.
     */
    @JvmField var userSeeking = false
    /**
     * Set by dismissKeyboard before it clears the title field's focus, so the flag is already true
     * when focus-change listeners run.
     */
    var suppressTitleFocus = false
    /**
     * Height given to the transcript panel. 0 means not yet measured; adjustLayoutHeights then
     * takes the next computed height and keeps it.
     */
    @JvmField var transcriptPanelHeight = 0
    /**
     * Asks the next highlight sync to jump straight to the current transcript item. It stays set
     * until a matching item is found and scrolled to.
     */
    var pendingScroll = false
    /**
     * True after playback ran to the end; any seek clears it.
     */
    var playbackEnded = false
    /**
     * Set when the user presses play; pausing, seeking and completion clear it.
     */
    @JvmField var playRequested = false

    @JvmField var isPlaying = false
    /**
     * Current position in milliseconds, kept within 0..durationMs by seekToPosition.
     */
    @JvmField var playbackPositionMs = 0L
    /**
     * Known length in milliseconds. While it is 0, seekToPosition and the seek bar do nothing and
     * both bars stay at 0.
     */
    @JvmField var durationMs = 0L

    // true while no real audio is loaded and playback only runs on the estimated duration
    @JvmField var audioUnavailable = false
    @JvmField var player: ExoPlayer? = null
    /**
     * Set together with audioUnavailable by setFallbackDuration; loadAudio and releaseAudio clear
     * it.
     */
    @JvmField var audioPlaceholderActive = false
    /**
     * The coroutine running the latest loadAudio. A new URL cancels the previous one before
     * launching.
     */
    var audioLoadJob: Job? = null
    /**
     * Trimmed URL of the audio last loaded. Each detail's URL is compared with it, so the player
     * is rebuilt only when the URL changes.
     */
    var currentAudioUrl: String? = null
    /**
     * True while the add-key-point input row is open.
     */
    @JvmField var keyPointInputVisible = false
    // Flags the Java callbacks keep: a user scroll in progress, the transcript's end reached, a
    // load-more running.
    @JvmField var isUserScrolling = false
    @JvmField var transcriptNoMoreData = false
    @JvmField var isLoadingMore = false

    /**
     * Last title taken from the detail. updateEmptyStates and the copy action fall back on it.
     */
    var noteTitle: String = ""
    /**
     * Index into playbackSpeeds; starting at 1 means 1x. Each speed-label click moves it one step
     * and wraps, so 1, 2, 3, 0, 1 gives 1x, 1.5x, 2x, 0.5x, 1x.
     */
    var playbackSpeedIndex = 1
    val playbackSpeeds = listOf(0.5f, 1f, 1.5f, 2f)

    /**
     * Main-thread handler that runs the playback poll task. onDestroyView clears every message it
     * holds.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The poll task queued on mainHandler. Each start first cancels the previous one, so this
     * field never leaves two queued side by side.
     */
    var progressRunnable: PlaybackPollTask? = null

    /**
     * Kept in a field so onDestroyView can remove the same instance it added to the root's tree
     * observer.
     */
    val layoutListener = NoteDetailLayoutListener(this)

    override fun createContentBinding(inflater: LayoutInflater, container: FrameLayout): FragmentAiNoteDetailBinding {
        return FragmentAiNoteDetailBinding.inflate(inflater, container, false)
    }

    /**
     * Sets up both lists, the refresh callbacks, the two seek bars and the layout listeners, then
     * starts the detail load.
     */
    override fun initViews() {
        // The adapter asks this supplier for the note length. It returns the fragment's duration
        // when above 0, else the detail's, and the fragment's own value (possibly 0) when no
        // detail has arrived.
        transcriptAdapter = TranscriptAdapter {
            val detail = viewModel.detail.value
            if (detail != null) {
                durationMs.takeIf { it > 0L } ?: detail.durationMs
            } else {
                durationMs
            }
        }
        // The four callbacks, in order: delete a point, focus a point's edit field, save an edit,
        // and hide the keyboard.
        keyPointAdapter = KeyPointAdapter(
            { viewModel.deleteKeyPoint(it.id) },
            { view ->
                view.postDelayed({
                    // Runs 200 ms after the callback: focus the field, open the keyboard, then put
                    // the cursor after the last character.
                    view.requestFocus()
                    showKeyboardFor(view)
                    view.setSelection(view.text?.length ?: 0)
                }, 200)
            },
            { point, text ->
                dismissKeyboard()
                // A blank edit is never saved. Instead, any selected point is deselected and the
                // list is redrawn.
                if (!text.isBlank()) {
                    viewModel.updateKeyPoint(point.id, text)
                } else if (keyPointAdapter.selectedId != null) {
                    keyPointAdapter.selectedId = null
                    keyPointAdapter.notifyDataSetChanged()
                }
            },
            { dismissKeyboard() }
        )

        binding.rvTranscript.layoutManager = LinearLayoutManager(requireContext())
        binding.rvTranscript.adapter = transcriptAdapter
        // No item animator, so the frequent highlight rebinds are not animated.
        binding.rvTranscript.itemAnimator = null
        // After each page update, hand the loaded items to the view model and refresh the
        // empty-state views and action buttons.
        transcriptAdapter.addOnPagesUpdatedListener {
            viewModel.updateTranscriptSnapshot(transcriptAdapter.snapshot().items)
            updateEmptyStates()
        }

        binding.rvKeyPoints.layoutManager = LinearLayoutManager(requireContext())
        binding.rvKeyPoints.adapter = keyPointAdapter
        binding.rvKeyPoints.itemAnimator = null

        binding.transcriptRefreshLayout.setOnRefreshListener(RefreshListenerAdapter(0, this))
        binding.transcriptRefreshLayout.setOnLoadMoreListener(MultiCallback(0, this))

        // The waveform works on a 0..1000 scale and the plain seek bar on 0..100. updateProgressUi
        // maps the position onto both.
        binding.waveformSeekBar.maxProgress = 1000f
        binding.waveformSeekBar.progress = 0f
        binding.waveformSeekBar.waveProgressColor = Color.parseColor("#4963F4")
        binding.waveformSeekBar.waveBackgroundColor = Color.parseColor("#33343965")
        binding.waveformSeekBar.waveWidth = ViewUtils.dpToPxInt(1).toFloat()
        binding.waveformSeekBar.waveGap = ViewUtils.dpToPxInt(1).toFloat()
        binding.waveformSeekBar.waveCornerRadius = ViewUtils.dpToPxInt(2).toFloat()
        // Disabled, so only code moves the waveform; dragging goes through seekBar.
        binding.waveformSeekBar.isEnabled = false

        binding.seekBar.max = 100

        binding.layoutPlayback.viewTreeObserver.addOnGlobalLayoutListener(NoteLayoutListener(this))

        // Give the controls their initial look before any detail arrives.
        updatePlayPauseIcon()
        updateSpeedLabel()
        updateTimeLabels()

        // Start the detail load. The result comes back through viewModel.detail in initObservers.
        viewModel.loadDetail()

        binding.tvPageTitle.text = if (isFileNote) "录音转写" else "笔记详情"

        binding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun initListeners() {

        // 返回按钮
        val ivBack = binding.ivBack
        TouchAreaUtils.expandTouchArea(ivBack, ViewUtils.dpToPxInt(10), ViewUtils.dpToPxInt(10))
        // Each click stream keeps only the first click in any 500 ms window, and passes errors to
        // StackTraceConsumer.
        ivBack.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({ requireActivity().finish() }, StackTraceConsumer)

        // 标题编辑
        binding.ivEditTitle.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({ viewModel.setTitleEditing(true) }, StackTraceConsumer)

        binding.actionCopy.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({
                // Copies the loaded transcript with its times. If that text is blank, the note
                // title is copied instead.
                val text = viewModel.buildTimedTranscriptText(transcriptAdapter.snapshot()).ifBlank { noteTitle }
                val clipboard = ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
                clipboard?.setPrimaryClip(ClipData.newPlainText("transcript", text))
                showToast("已复制")
            }, StackTraceConsumer)
        binding.actionEdit.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({ viewModel.setTitleEditing(true) }, StackTraceConsumer)
        // Only shows a toast; no request is made here.
        binding.actionGenerate.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({ showToast("重新转写") }, StackTraceConsumer)
        binding.actionShare.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({ showShareDialog() }, StackTraceConsumer)
        binding.flPlayPause.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({
                // Starting playback sets the flags first and plays the player only when real audio
                // is loaded. It then replaces any queued poll task with a new one.
                if (isPlaying) {
                    pausePlayback()
                } else {
                    playRequested = true
                    isPlaying = true
                    updatePlayPauseIcon()
                    if (!audioUnavailable) {
                        player?.apply {
                            setPlayWhenReady(true)
                            play()
                        }
                    }
                    cancelProgressUpdates()
                    progressRunnable = PlaybackPollTask(this)
                    mainHandler.post(progressRunnable!!)
                }
            }, StackTraceConsumer)
        binding.ivSkipStart.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({ seekToPosition(0) }, StackTraceConsumer)
        binding.ivSkipBackward.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({ seekToPosition(playbackPositionMs - 5_000) }, StackTraceConsumer)
        binding.ivSkipForward.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({ seekToPosition(playbackPositionMs + 5_000) }, StackTraceConsumer)
        binding.tvPlaybackSpeed.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({
                // Cycles the speed. Without a player only the index changes, and loadAudio applies
                // it to the next player it builds.
                playbackSpeedIndex = (playbackSpeedIndex + 1) % playbackSpeeds.size
                updateSpeedLabel()
                player?.setPlaybackSpeed(playbackSpeeds[playbackSpeedIndex])
            }, StackTraceConsumer)
        binding.btnRegenerateKeyPoints.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({ viewModel.generateKeyPoints() }, StackTraceConsumer)
        binding.btnRegenerateSummary.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({ viewModel.generateSummary() }, StackTraceConsumer)

        // Swaps the add row for the input row and opens the keyboard on it.
        binding.layoutAddKeyPoint.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({
                keyPointInputVisible = true
                binding.layoutAddKeyPoint.isVisible = false
                binding.layoutAddKeyPointInput.isVisible = true
                binding.etAddKeyPoint.requestFocus()
                showKeyboardFor(binding.etAddKeyPoint)
            }, StackTraceConsumer)
        binding.ivAddKeyPoint.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({ submitKeyPoint() }, StackTraceConsumer)
        binding.etAddKeyPoint.setOnEditorActionListener(NoteDetailEditorActionListener(this))
        binding.tvExpandSummary.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe({ viewModel.toggleSummaryExpanded() }, StackTraceConsumer)

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (seekBar == null) return
                // Only user drags seek; progress set by updateProgressUi returns here.
                if (!fromUser) return
                // A user drag stops the poll task so it cannot move the thumb meanwhile, then
                // seeks. With durationMs 120,000 and progress 25 of 100, the target is 30,000 ms.
                userSeeking = true
                cancelProgressUpdates()
                if (durationMs > 0) {
                    val target = durationMs * progress / seekBar.max
                    seekToPosition(target)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                userSeeking = true
                cancelProgressUpdates()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                userSeeking = false
                // On release, point the transcript at the final position with a smooth scroll. A
                // position at or below 0 allows a transcript refresh when no loaded item covers
                // it.
                seekToTime(playbackPositionMs, true, playbackPositionMs <= 0L)
                // Restart polling only if playback was running before the drag.
                if (isPlaying) {
                    cancelProgressUpdates()
                    progressRunnable = PlaybackPollTask(this@AiNoteDetailFragment)
                    mainHandler.post(progressRunnable!!)
                }
            }
        })

        binding.etNoteTitle.setOnEditorActionListener(NoteDetailSubmitListener(this))
        binding.etNoteTitle.setOnFocusChangeListener(NoteDetailFocusListener(this))

        // While editing, a tap outside both the title field and its edit button saves the title.
        binding.root.setOnOutsideTouchListener {
            if (it.action == MotionEvent.ACTION_DOWN && viewModel.isTitleEditing.value == true) {
                // Raw screen coordinates, to compare with the global visible rectangles of both
                // views.
                val x = it.rawX.toInt()
                val y = it.rawY.toInt()

                val etRect = Rect()
                binding.etNoteTitle.getGlobalVisibleRect(etRect)

                val editBtnRect = Rect()
                binding.ivEditTitle.getGlobalVisibleRect(editBtnRect)

                val insideEt = etRect.contains(x, y)
                val insideEditBtn = editBtnRect.contains(x, y)

                // 既不是点中文本框，也不是点中编辑按钮，才关闭编辑
                if (!insideEt && !insideEditBtn) {
                    saveTitle()
                }
            }
        }
    }

    override fun initObservers() {
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            if (loading) showLoading() else hideLoading()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops an unfinished submit when a newer PagingData arrives.
            viewModel.transcriptPagingData.collectLatest { pagingData ->
                transcriptAdapter.submitData(pagingData)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Only the refresh state is watched.
            transcriptAdapter.loadStateFlow.collect { loadState ->
                when (loadState.refresh) {
                    is LoadState.Error -> {
                        // A failed refresh after a normal finish resyncs the highlight and scrolls
                        // to it.
                        if (autoLoadEnabled) {
                            syncTranscriptHighlight(true)
                        }
                    }
                    is LoadState.NotLoading -> {
                        autoLoadEnabled = true
                    }
                    else -> {}
                }
            }
        }

        viewModel.detail.observe(viewLifecycleOwner) { detail ->
            val isGenerating = detail.processStatus == AiNoteProcessStatus.GENERATING
            // The generating layout is applied first, so the visibility checks below read its
            // result.
            applyGeneratingState(isGenerating)

            if (!isGenerating) {
                // The title loader shows only while the title is loading and there is some text.
                // With no transcript items, a blank title and no transcribing status, the title
                // instead reads as having no text.
                val titleLoading = detail.titleState == AiNoteTitleState.LOADING
                val transcribingVisible = binding.layoutTranscribingStatus.isVisible
                val transcriptEmpty = transcriptAdapter.itemCount == 0
                val noText = transcribingVisible.not() && transcriptEmpty && detail.title.isBlank()
                val showTitleLoading = titleLoading && noText.not()

                binding.layoutTitleLoading.isVisible = showTitleLoading
                binding.layoutTitle.isVisible = showTitleLoading.not()
                binding.ivEditTitle.isVisible = showTitleLoading.not()

                // When the loader is hidden, remember the title and show it.
                if (!showTitleLoading) {
                    noteTitle = detail.title
                    binding.tvNoteTitle.text = if (noText) "无文本内容" else detail.title
                    binding.tvNoteTitle.isSelected = true
                }
            }

            updateEmptyStates()

            binding.tvMeta.text = detail.createTime

            val state = detail.analysisState
            val summary = detail.summaryText
            // The analysis sections stay hidden while generating or while the analysis state is
            // idle.
            val showAnalysis = !isGenerating && state != AiNoteAnalysisState.IDLE

            binding.layoutAnalysisSections.isVisible = showAnalysis
            if (showAnalysis) {
                val loading = state == AiNoteAnalysisState.LOADING
                val error = state == AiNoteAnalysisState.ERROR
                val success = state == AiNoteAnalysisState.SUCCESS

                binding.layoutKeyPointsLoading.isVisible = loading
                binding.layoutKeyPointsError.isVisible = error
                binding.layoutKeyPointsContent.isVisible = success

                binding.layoutSummaryLoading.isVisible = loading
                binding.layoutSummaryError.isVisible = error
                // Shown only on success with a non-blank summary.
                binding.tvSummary.isVisible = success && summary.isNotBlank()

                if (success) {
                    updateSummaryText()
                } else {
                    binding.tvExpandSummary.isVisible = false
                }
            }

            // The key point list is replaced in full on every detail, and any selection is
            // dropped.
            val keyPoints = detail.keyPoints
            keyPointAdapter.keyPoints.clear()
            keyPointAdapter.keyPoints.addAll(keyPoints)
            keyPointAdapter.selectedId = null
            keyPointAdapter.notifyDataSetChanged()

            // The audio is rebuilt only for a new non-blank URL, and any previous load is
            // cancelled first. A blank URL drops loaded audio and falls back on the note's
            // duration.
            val newUrl = detail.audioUrl?.trim().orEmpty()
            if (newUrl.isNotBlank()) {
                if (newUrl != currentAudioUrl) {
                    currentAudioUrl = newUrl
                    val fallbackDuration = detail.durationMs
                    audioLoadJob?.cancel()
                    val audioJob = viewLifecycleOwner.lifecycleScope.launch {
                        loadAudio(newUrl, fallbackDuration)
                    }
                    audioLoadJob = audioJob
                }
            } else {
                if (currentAudioUrl != null) {
                    releaseAudio()
                    currentAudioUrl = null
                }
                setFallbackDuration(detail.durationMs)
            }

            binding.tvGenerateSummary.text = when (detail.analysisState) {
                AiNoteAnalysisState.LOADING -> "纪要生成中..."
                AiNoteAnalysisState.SUCCESS -> "纪要已生成"
                else -> "生成纪要"
            }
        }

        viewModel.transcriptSnapshot.observe(viewLifecycleOwner) {
            // Whenever the transcript snapshot changes, re-highlight, scrolling only while seeking
            // or playing.
            syncTranscriptHighlight(userSeeking || isPlaying)
        }

        viewModel.isTitleEditing.observe(viewLifecycleOwner) { editing ->
            val detail = viewModel.detail.value
            // Editing changes are ignored while the title is still loading.
            if (detail?.titleState == AiNoteTitleState.LOADING) return@observe

            binding.tvNoteTitle.isVisible = editing.not()
            binding.etNoteTitle.isVisible = editing
            binding.ivEditTitle.setImageTintList(
                ColorStateList.valueOf(if (editing) 0xFF4963F4.toInt() else 0xFF979AB2.toInt())
            )
            if (editing) {
                // Fill the field with the stored title, select all of it and focus it, then post a
                // TextTaskRunnable to the field's queue.
                binding.etNoteTitle.setText(viewModel.detail.value?.title.orEmpty())
                binding.etNoteTitle.selectAllText()
                binding.etNoteTitle.requestFocus()
                binding.etNoteTitle.post(TextTaskRunnable(this, 0, binding.etNoteTitle))
            }
        }

        viewModel.isSummaryExpanded.observe(viewLifecycleOwner) {
            updateSummaryText()
        }

        viewModel.toastMessage.observe(viewLifecycleOwner) { msg ->
            if (!msg.isNullOrBlank()) showToast(msg)
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) { msg ->
            if (!msg.isNullOrBlank()) showToast(msg)
        }

        // A failed load shows a toast and closes the activity at once.
        viewModel.detailLoadFailed.observe(viewLifecycleOwner) {
            showToast("获取详情失败，请重试")
            requireActivity().finish()
        }

        // A failed generation closes after 500 ms. activity?.finish() does nothing if the fragment
        // has detached by then.
        viewModel.generationFailed.observe(viewLifecycleOwner) {
            showToast("生成失败")
            binding.root.postDelayed(
                { activity?.finish() },
                500L
            )
        }
    }

    /** The share sheet: the content (summary, transcript export, recording) and the platform it goes to. */
    fun showShareDialog() {
        // Builds a new bottom sheet on every call.
        val activity = requireActivity()
        val dialog = BottomSheetDialog(activity, R.style.BottomSheetDialog)
        val sheet = DialogAiNoteShareBinding.inflate(layoutInflater)
        dialog.setContentView(sheet.root)
        dialog.setOnShowListener(BottomSheetShowListener(dialog))
        // One mutable holder for the chosen content type, starting at the summary. All three
        // option listeners and all four platform listeners receive this same holder, so a platform
        // click sees the option picked last.
        val selectedType = Ref.ObjectRef<AiNoteShareContentType>().apply { element = AiNoteShareContentType.AI_SUMMARY }
        AiNoteShareHelper.bindOptionBackgrounds(sheet.optionSummary, sheet.optionTranscript, sheet.optionAudio, selectedType)
        sheet.optionSummary.setOnClickListener(SummaryOptionClickListener(sheet.optionSummary, sheet.optionTranscript, sheet.optionAudio, selectedType))
        sheet.optionTranscript.setOnClickListener(TranscriptOptionClickListener(sheet.optionSummary, sheet.optionTranscript, sheet.optionAudio, selectedType))
        sheet.optionAudio.setOnClickListener(AudioOptionClickListener(sheet.optionSummary, sheet.optionTranscript, sheet.optionAudio, selectedType))
        // Both actions hold this fragment. They are passed unchanged to each platform listener,
        // along with the holder, the activity and the dialog.
        val payload = NoteSharePayloadAction(this)
        val emptyMessage = NoteShareEmptyAction(this)
        sheet.platformWechat.setOnClickListener(WeChatShareClickListener(payload, selectedType, activity, emptyMessage, dialog))
        sheet.platformQq.setOnClickListener(QqShareClickListener(payload, selectedType, activity, emptyMessage, dialog))
        sheet.platformDoubao.setOnClickListener(DoubaoShareClickListener(payload, selectedType, activity, emptyMessage, dialog))
        sheet.platformEmail.setOnClickListener(EmailShareClickListener(payload, selectedType, activity, emptyMessage, dialog))
        sheet.btnCancel.setOnClickListener(DialogActionClickListener(dialog, 0))
        dialog.show()
    }

    /**
     * These forward unchanged to the methods they name.
     */
    fun loadAudioPlayer(filePath: String, durationMs: Long) = loadAudio(filePath, durationMs)

    fun showMessage(message: String) = showToast(message)

    fun saveTitleEdit() = saveTitle()

    fun submitKeyPoints() = submitKeyPoint()

    /**
     * Does nothing once the fragment is detached. Any old player is released first, so the
     * fragment holds one player at a time.
     */
    fun loadAudio(url: String, fallbackDuration: Long) {
        if (!isAdded) return
        try {
            player?.release()
            player = null
            audioUnavailable = false
            audioPlaceholderActive = false
            // A string without an http, https or file prefix is treated as a local file path and
            // turned into a file URI; the others are parsed as they are.
            val uri = if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("file://")) {
                Uri.fromFile(File(url))
            } else {
                Uri.parse(url)
            }
            val exoPlayer = ExoPlayer.Builder(requireContext()).build()
            exoPlayer.setMediaItem(MediaItem.fromUri(uri))
            // The new player starts at the currently chosen speed.
            exoPlayer.setPlaybackSpeed(playbackSpeeds[playbackSpeedIndex])
            exoPlayer.addListener(NotePlayerListener(this, exoPlayer, exoPlayer, fallbackDuration))
            // The player is stored only after prepare returns. If any step throws, a toast is
            // shown and setFallbackDuration switches to the stated duration.
            exoPlayer.prepare()
            player = exoPlayer
        } catch (e: Exception) {
            showToast("音频文件加载失败")
            setFallbackDuration(fallbackDuration)
        }
    }

    /**
     * End-of-playback reset: stop polling, rewind to 0 and pause real audio, then clear the
     * transcript highlight.
     */
    fun onPlaybackCompleted() {
        isPlaying = false
        updatePlayPauseIcon()
        cancelProgressUpdates()
        playRequested = false
        playbackEnded = true
        playbackPositionMs = 0L
        if (!audioUnavailable) {
            player?.let {
                it.seekTo(0L)
                it.pause()
            }
        }
        updateProgressUi()
        // Only the previously highlighted row is rebound, with a partial payload, and only when
        // one existed (position 0 or more).
        val previous = transcriptAdapter.highlightedPosition
        transcriptAdapter.currentTimeMs = 0L
        transcriptAdapter.highlightedPosition = -1
        if (previous >= 0) {
            transcriptAdapter.notifyItemChanged(previous, "payload_highlight")
        }
    }

    fun postLayoutAdjust() {
        binding.root.post(LayoutAdjustRunnable(0, this))
    }

    /**
     * Clamps to 0..durationMs: with a 60,000 ms note at 3,000 ms, the back-skip asks for -2,000
     * and lands on 0. Nothing happens while the duration is 0.
     */
    fun seekToPosition(targetMs: Long) {
        if (durationMs > 0L) {
            val target = targetMs.coerceIn(0L, durationMs)
            playbackPositionMs = target
            playbackEnded = false
            playRequested = false
            // Button skips set pendingScroll so the transcript jumps. During a drag, the highlight
            // follows the bar with smooth scrolls instead.
            if (!userSeeking) {
                pendingScroll = true
            }
            if (!audioUnavailable) {
                player?.seekTo(target)
            }
            updateProgressUi()
        }
    }

    /**
     * Switches between the generating view (status texts, loaders, dimmed action bar) and the
     * normal view. The action bar stays visible at 40% opacity. Each child is disabled one by one,
     * since disabling a ViewGroup does not disable its children.
     */
    fun applyGeneratingState(isGenerating: Boolean) {
        val notGenerating = !isGenerating
        binding.layoutWaveformSeekBar.isVisible = notGenerating
        binding.transcriptRefreshLayout.isVisible = notGenerating
        binding.layoutTranscribingStatus.isVisible = isGenerating
        binding.layoutTitle.isVisible = notGenerating
        binding.layoutTitleLoading.isVisible = false
        binding.ivEditTitle.isVisible = notGenerating
        binding.layoutAiRecognitionLoading.isVisible = isGenerating
        binding.rvTranscript.isVisible = notGenerating
        binding.layoutActionBar.isVisible = true
        binding.layoutActionBar.alpha = if (isGenerating) 0.4f else 1f
        binding.layoutActionBar.isEnabled = notGenerating
        val childCount = binding.layoutActionBar.childCount
        for (i in 0 until childCount) {
            binding.layoutActionBar.getChildAt(i).isEnabled = notGenerating
        }
        binding.layoutPlayback.isVisible = notGenerating
        binding.tvAiRecognitionLoading.text =
            if (isFileNote) "正在识别转写中，请稍候..." else "正在整理笔记，请稍候..."
        binding.tvTranscribingStatus.text =
            if (isFileNote) "正在识别录音..." else "正在生成标题..."
        // Generation pauses any playback.
        if (isGenerating) {
            pausePlayback()
        }
        // Whenever the panel height was already set, or generation starts, reset it and measure
        // again after layout.
        if (transcriptPanelHeight != 0 || isGenerating) {
            transcriptPanelHeight = 0
            binding.layoutTranscriptPanel.post { adjustLayoutHeights() }
        }
    }

    /**
     * Shows the empty-transcript text only when not transcribing and no items are loaded. In
     * either of those cases, generate and share are greyed out.
     */
    fun updateEmptyStates() {
        val showLoading = binding.layoutTranscribingStatus.isVisible
        val empty = transcriptAdapter.itemCount == 0
        val showContentEmpty = showLoading.not() && empty
        binding.tvTranscriptEmpty.isVisible = showContentEmpty

        // The title reads as empty only when, in addition, the stored title is blank. The title
        // view is left alone while its loader shows.
        val noText = showLoading.not() && empty && noteTitle.isBlank()
        if (binding.layoutTitleLoading.isVisible.not()) {
            binding.tvNoteTitle.text = if (noText) "无文本内容" else noteTitle
            binding.tvNoteTitle.isSelected = true
        }

        val actionsDisabled = showLoading || empty
        binding.actionGenerate.isEnabled = actionsDisabled.not()
        binding.actionGenerate.alpha = if (actionsDisabled) 0.4f else 1f
        binding.actionShare.isEnabled = actionsDisabled.not()
        binding.actionShare.alpha = if (!actionsDisabled) 1f else 0.4f
    }

    /**
     * Blank or whitespace-only input just closes the row. Other text is sent as typed, without
     * trimming.
     */
    fun submitKeyPoint() {
        val text = binding.etAddKeyPoint.text.toString()
        if (text.trim().isEmpty()) {
            hideAddKeyPointInput()
            return
        }
        viewModel.addKeyPoint(text)
        hideAddKeyPointInput()
    }

    /**
     * Pauses first, while the player still exists, then cancels a running load and releases the
     * player. Position and duration are reset to 0, so seeks are ignored until a new duration
     * arrives.
     */
    fun releaseAudio() {
        pausePlayback()
        audioLoadJob?.cancel()
        audioLoadJob = null
        player?.release()
        player = null
        audioPlaceholderActive = false
        cancelProgressUpdates()
        isPlaying = false
        audioUnavailable = false
        playbackPositionMs = 0L
        durationMs = 0L
        transcriptAdapter.updatePlaybackTime(0L, false)
        updatePlayPauseIcon()
        updateTimeLabels()
    }

    /**
     * Hides the keyboard and sends the field's text as typed.
     */
    fun saveTitle() {
        dismissKeyboard()
        viewModel.updateTitle(binding.etNoteTitle.text.toString())
    }

    /**
     * Formats whole seconds as hh:mm:ss: 3,723,456 ms gives 3,723 s, which is 01:02:03. Negative
     * values show 00:00:00, and hours are not wrapped at 24.
     */
    fun formatTime(ms: Long): String {
        val totalSeconds = (ms / 1000).coerceAtLeast(0L)
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
    }

    /**
     * Builds a placeholder waveform of 200 bars from a sine wave plus noise, and the fixed seed
     * gives the same bars every time. At i = 0 the base is 0.5 and the noise is below 0.25, so the
     * bar falls in 500..749. Peaks near i = 13 can exceed 1000 and are capped, and troughs are
     * lifted to 80.
     */
    fun setupWaveform() {
        val r = Random(10)
        val sample = IntArray(200) { i ->
            val base = sin(i / 8.0) * 0.5 + 0.5
            val noise = r.nextDouble() * 0.25
            ((base + noise) * 1000).toInt().coerceIn(80, 1000)
        }
        binding.waveformSeekBar.setSampleFrom(sample)
        binding.waveformSeekBar.maxProgress = 1000f
    }

    /**
     * Closes the add row, resets the scroll padding to 0 and empties the field.
     */
    fun hideAddKeyPointInput() {
        keyPointInputVisible = false
        binding.scrollMain.setPadding(0, 0, 0, 0)
        binding.etAddKeyPoint.clearFocus()
        dismissKeyboard()
        binding.etAddKeyPoint.text.clear()
        binding.layoutAddKeyPointInput.isVisible = false
        binding.layoutAddKeyPoint.isVisible = true
    }

    /**
     * The title field's window token is used to hide the keyboard for the whole window; a
     * DelayedActionRunnable is then posted to the root.
     */
    fun dismissKeyboard() {
        suppressTitleFocus = true
        binding.etNoteTitle.clearFocus()
        val manager = ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
        manager?.hideSoftInputFromWindow(binding.etNoteTitle.windowToken, 0)
        binding.root.post(DelayedActionRunnable(0, this))
    }

    /**
     * When a loaded item covers targetMs, highlights it and either smooth-scrolls or jumps to it.
     * Otherwise it calls skipTranscriptToPosition, or, with refreshIfEmpty, refreshes the
     * transcript paging. An empty list without refreshIfEmpty does nothing.
     */
    fun seekToTime(targetMs: Long, smooth: Boolean, refreshIfEmpty: Boolean) {
        val index = transcriptAdapter.findPositionForTime(targetMs)
        if (index != null) {
            transcriptAdapter.setHighlightTime(targetMs)
            if (smooth) {
                binding.rvTranscript.smoothScrollToPosition(index)
            } else {
                pendingScroll = true
                scrollToTranscriptItem(index, immediate = true)
            }
        } else if (skipRequestPending.not() && (transcriptAdapter.itemCount != 0 || refreshIfEmpty)) {
            // Blocks further requests and shows the loader before asking the view model.
            skipRequestPending = true
            showLoading()
            viewModel.resetSkipRequestState()
            if (refreshIfEmpty) {
                // With autoLoadEnabled cleared, an error from this refresh does not re-highlight
                // until a refresh finishes normally. The list's no-more-data flag is cleared as
                // well.
                autoLoadEnabled = false
                binding.transcriptRefreshLayout.setNoMoreData(false)
                viewModel.refreshTranscriptPaging()
            } else {
                viewModel.skipTranscriptToPosition(targetMs)
            }
        }
    }

    /**
     * The player is touched only when real audio is loaded.
     */
    fun pausePlayback() {
        isPlaying = false
        updatePlayPauseIcon()
        cancelProgressUpdates()
        playRequested = false
        if (!audioUnavailable) {
            player?.apply {
                setPlayWhenReady(false)
                pause()
            }
        }
    }

    /**
     * A collapsed summary shows 4 lines ending in an ellipsis, and an expanded one shows every
     * line. A runnable posted with the text and the expanded flag runs on the text view's queue.
     */
    fun updateSummaryText() {
        val summaryText = viewModel.detail.value?.summaryText.orEmpty()
        if (summaryText.isBlank()) {
            binding.tvSummary.isVisible = false
            binding.tvExpandSummary.isVisible = false
            return
        }
        binding.tvSummary.isVisible = true
        val expanded = viewModel.isSummaryExpanded.value == true
        binding.tvSummary.text = summaryText
        if (expanded) {
            binding.tvSummary.maxLines = Int.MAX_VALUE
            binding.tvSummary.ellipsize = null
        } else {
            binding.tvSummary.maxLines = 4
            binding.tvSummary.ellipsize = TextUtils.TruncateAt.END
        }
        binding.tvSummary.post(NoteSummaryExpandRunnable(this, summaryText, expanded))
    }

    /**
     * stopScroll cancels any running smooth scroll so it cannot carry the list past the new
     * target. An immediate jump is followed by a posted NoteDetailScrollRunnable for the same
     * index.
     */
    fun scrollToTranscriptItem(index: Int, immediate: Boolean) {
        val recyclerView = binding.rvTranscript
        recyclerView.stopScroll()
        if (immediate) {
            recyclerView.scrollToPosition(index)
            recyclerView.post(NoteDetailScrollRunnable(this, recyclerView, index))
        } else {
            recyclerView.smoothScrollToPosition(index)
        }
    }

    /**
     * Switches to placeholder mode: no player, the given duration (negatives become 0), position 0
     * and a synthetic waveform. The highlight is resynced without scrolling when items exist.
     */
    fun setFallbackDuration(duration: Long) {
        player?.release()
        player = null
        audioUnavailable = true
        audioPlaceholderActive = true
        durationMs = if (duration < 0L) 0L else duration
        playbackPositionMs = 0L
        setupWaveform()
        binding.seekBar.max = 100
        if (transcriptAdapter.itemCount != 0) {
            syncTranscriptHighlight(false)
        }
        updateTimeLabels()
        updateProgressUi()
    }

    fun showKeyboardFor(view: View) {
        val manager = ContextCompat.getSystemService(view.context, InputMethodManager::class.java)
        manager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * removeCallbacks only drops queued runs; clearing the field lets the next start post a new
     * task.
     */
    fun cancelProgressUpdates() {
        progressRunnable?.let { mainHandler.removeCallbacks(it) }
        progressRunnable = null
    }

    fun updatePlayPauseIcon() {
        val icon = if (isPlaying) R.drawable.ic_player_pause else R.drawable.ic_player_play
        binding.ivPlayPause.setImageResource(icon)
    }

    /**
     * Maps the position onto both bars: 30,000 ms of 120,000 gives 25 on the 0..100 seek bar and
     * 250 on the 0..1000 waveform. With no duration, both reset to 0. The labels and the highlight
     * follow.
     */
    fun updateProgressUi() {
        if (durationMs > 0L) {
            // Multiplying before dividing keeps the integer result precise.
            val progress = (playbackPositionMs * binding.seekBar.max / durationMs).toInt()
            binding.seekBar.progress = progress.coerceIn(0, binding.seekBar.max)
            val waveProgress = (playbackPositionMs * 1000f / durationMs).coerceIn(0f, 1000f)
            binding.waveformSeekBar.progress = waveProgress
        } else {
            binding.seekBar.progress = 0
            binding.waveformSeekBar.progress = 0f
        }
        updateTimeLabels()
        syncTranscriptHighlight()
    }

    /**
     * Gives the transcript panel the height left after the action bar, the player and a fixed
     * margin. For example, 2,000 px total minus a 150 px bar, a 400 px player and 72 px of margin
     * (two 12 dp gaps at 3x density, no padding) leaves 1,378 px. Nothing happens until all three
     * views have a height.
     */
    fun adjustLayoutHeights() {
        val totalHeight = binding.scrollMain.height
        val headerHeight = binding.layoutActionBar.height
        val playbackHeight = binding.layoutPlayback.height
        if (totalHeight <= 0 || headerHeight <= 0 || playbackHeight <= 0) return
        val extra = ViewUtils.dpToPxInt(12) * 2 + binding.layoutScrollContent.paddingBottom
        val transcriptHeight = totalHeight - headerHeight - playbackHeight - extra
        if (transcriptHeight <= 0) return
        // The first valid result is kept; later layouts reuse it until applyGeneratingState resets
        // it to 0.
        if (transcriptPanelHeight == 0) transcriptPanelHeight = transcriptHeight
        val params = binding.layoutTranscriptPanel.layoutParams
        if (params.height != transcriptPanelHeight) {
            params.height = transcriptPanelHeight
            binding.layoutTranscriptPanel.layoutParams = params
        }
        // The scroll content is made at least as tall as the scroll view.
        if (binding.layoutScrollContent.minimumHeight != totalHeight) {
            binding.layoutScrollContent.minimumHeight = totalHeight
        }
    }

    fun updateSpeedLabel() {
        val speed = playbackSpeeds[playbackSpeedIndex]
        // Whole speeds drop the decimal, so 1f shows 1x and 2f shows 2x, while 0.5f and 1.5f keep
        // theirs.
        binding.tvPlaybackSpeed.text = if (speed == speed.toLong().toFloat()) "${speed.toInt()}x" else "${speed}x"
    }

    fun updateTimeLabels() {
        binding.tvCurrentTime.text = formatTime(playbackPositionMs)
        binding.tvTotalTime.text = formatTime(durationMs)
    }

    /**
     * Release the audio and drop every queued handler message before calling super.
     */
    override fun onDestroyView() {
        releaseAudio()
        mainHandler.removeCallbacksAndMessages(null)
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onDestroyView()
    }

    /**
     * Leaving the foreground pauses playback.
     */
    override fun onPause() {
        super.onPause()
        pausePlayback()
    }

    /**
     * While the user drags (and ignoreSeeking is false), it highlights the item at the drag
     * position and smooth-scrolls, without touching the adapter's playback time. Otherwise it
     * updates that time, jumping when forceJump or pendingScroll asks for it. It scrolls when
     * either of those or scrollToCurrent holds and an item matches. By default it scrolls only
     * while playing and not seeking.
     */
    fun syncTranscriptHighlight(
        scrollToCurrent: Boolean = isPlaying && !userSeeking,
        ignoreSeeking: Boolean = false,
        forceJump: Boolean = false
    ) {
        // An empty list has nothing to highlight; pendingScroll stays set for later.
        if (transcriptAdapter.itemCount == 0) return
        if (userSeeking && ignoreSeeking.not()) {
            val index = transcriptAdapter.findPositionForTime(playbackPositionMs)
            if (index != null) {
                transcriptAdapter.setHighlightTime(playbackPositionMs)
                scrollToTranscriptItem(index, immediate = false)
            }
            return
        }
        val needsJump = forceJump || pendingScroll
        val index = transcriptAdapter.updatePlaybackTime(playbackPositionMs, needsJump)
        if ((scrollToCurrent || needsJump) && index != null) {
            scrollToTranscriptItem(index, immediate = needsJump)
            // Cleared only after an actual scroll.
            pendingScroll = false
        }
    }

    companion object {
        /** The fragment's view binding, for the callbacks written in Java. */
        @JvmStatic
        fun bindingOf(fragment: AiNoteDetailFragment) = fragment.binding

        /**
         * Java-facing entry to the end-of-playback reset.
         */
        @JvmStatic
        fun resetPlayback(fragment: AiNoteDetailFragment) = fragment.onPlaybackCompleted()

        /** flags is the Kotlin default-argument mask of the call: the other arguments keep their defaults. */
        @JvmStatic
        fun updateTranscriptScroll(fragment: AiNoteDetailFragment, scrollToCurrent: Boolean, flags: Int) =
            fragment.syncTranscriptHighlight(scrollToCurrent)
    }
}
