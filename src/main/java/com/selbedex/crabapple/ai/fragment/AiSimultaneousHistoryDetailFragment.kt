/*
 * Shows one saved simultaneous-interpretation session: its title (editable in place), paged source
 * and translated text, and playback of either the source or the translated audio track.
 * `loadDetail` feeds the `detail` LiveData, which fills the header and prepares an ExoPlayer for
 * the current track. When the track's file is missing or playback fails, a 200 ms timer advances
 * the position instead. Paged segments flow into `segmentAdapter`, whose snapshot is pushed back
 * to the view model. Each position change is sent through `syncPlaybackPosition`;
 * `updateHighlight` scrolls the matching line into view, or asks the view model to jump-load when
 * a drag lands before the loaded segments.
 */
package com.selbedex.crabapple.ai.fragment

import app.ai.ui.SimultaneousSegmentAdapter
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.model.AiNoteProcessStatus
import com.selbedex.crabapple.ai.model.SimultaneousAudioTrack
import com.selbedex.crabapple.ai.model.SimultaneousHistoryDetail
import com.selbedex.crabapple.ai.viewmodel.AiSimultaneousHistoryDetailViewModel
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentAiSimultaneousHistoryDetailBinding
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.jakewharton.rxbinding4.view.clicks
import app.ui2.CommonDialog
import app.touch.TouchAreaUtils
import app.ai.factory.AiSimultaneousHistoryDetailViewModelFactory
import app.sydavan.HighlightUtils
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.ViewUtils

class AiSimultaneousHistoryDetailFragment : BaseFragment<FragmentAiSimultaneousHistoryDetailBinding>() {

    /**
     * Assigned in `initViews`. `updateHighlight` and `scrollToHighlightedLine` read its snapshot,
     * so neither may run before that.
     */
    lateinit var segmentAdapter: SimultaneousSegmentAdapter

    /**
     * Null in timer mode, after a playback error and after `onDestroyView`. Listener callbacks
     * compare against this field so that events from an already released instance are ignored.
     */
    private var player: ExoPlayer? = null
    /**
     * Set by `startPlayback`, `pausePlayback`, `onPlaybackEnded` and the player's
     * `onIsPlayingChanged`. The progress runnable stops reposting itself as soon as this is false.
     */
    private var isPlaying = false
    /**
     * Set true when the append load reports the end of pagination, and false while more pages
     * remain.
     */
    @JvmField var isLoadingMore: Boolean = false
    /**
     * True from the moment `updateHighlight` requests a jump-load until the next refresh completes
     * or fails. While true, further requests are blocked, and the load-state collector knows to
     * hide the loading dialog.
     */
    private var isSeekPending = false
    /**
     * Both values are in milliseconds. When `durationMs` is 0 or less, `startPlayback` and
     * `seekToPosition` do nothing and the seek bar stays at 0.
     */
    private var playbackPositionMs = 0L
    private var durationMs = 0L
    /**
     * True while the seek bar is being dragged. Polling is stopped for that time, and
     * `updateHighlight` checks whether the position falls outside the loaded segments.
     */
    private var isUserSeeking = false
    /**
     * Lets the focus-loss listener tell apart a focus change caused by `saveTitle` itself, so the
     * title is not submitted twice.
     */
    var isTitleSaving = false
    /**
     * Timer mode: the position is advanced by the progress runnable rather than read from the
     * player, and all player calls are skipped.
     */
    private var isAudioMissing = false

    private var currentAudioTrack = SimultaneousAudioTrack.SOURCE
    /**
     * Indexes `speedOptions`; the initial 1 selects 1.0x. Each tap on the speed label advances it
     * modulo the list size.
     */
    private var speedIndex = 1
    private val speedOptions = listOf(0.5f, 1.0f, 1.5f, 2.0f)
    /**
     * Bound to the main looper, so the progress runnable touches views on the UI thread.
     * `onDestroyView` clears everything queued on it.
     */
    private val uiHandler = Handler(Looper.getMainLooper())
    private var progressRunnable: Runnable? = null

    /**
     * Read lazily from the fragment arguments the first time it is used, which happens when the
     * view model is first created.
     */
    private val sessionId: String by lazy {
        arguments?.getString("arg_session_id").orEmpty()
    }
    /**
     * The factory hands the session id to the view model, which is scoped to this fragment.
     */
    val viewModel: AiSimultaneousHistoryDetailViewModel by viewModels {
        AiSimultaneousHistoryDetailViewModelFactory(sessionId)
    }

    /**
     * Inflates with attachToParent false, so the view is not added to `container` here.
     */
    override fun createContentBinding(
        inflater: LayoutInflater,
        container: FrameLayout,
    ): FragmentAiSimultaneousHistoryDetailBinding = FragmentAiSimultaneousHistoryDetailBinding.inflate(
        inflater,
        container,
        false
    )

    override fun initViews() {
        segmentAdapter = SimultaneousSegmentAdapter()
        binding.rvSegmentPaging.layoutManager = LinearLayoutManager(requireContext())
        binding.rvSegmentPaging.adapter = segmentAdapter
        // Without an item animator, page inserts and updates are applied with no change
        // animations.
        binding.rvSegmentPaging.itemAnimator = null
        // 分页数据更新后同步当前分段快照，供播放高亮定位使用。
        segmentAdapter.addOnPagesUpdatedListener {
            viewModel.updateSegmentSnapshot(segmentAdapter.snapshot().items)
        }
        // 分页由列表滚动触发，下拉/上拉手势只结束刷新控件自身的状态。
        binding.sourceRefreshLayout.setOnRefreshListener { binding.sourceRefreshLayout.finishRefresh() }
        // The load-more gestures of both layouts are finished at once as well; further pages come
        // only from list scrolling.
        binding.sourceRefreshLayout.setOnLoadMoreListener { binding.sourceRefreshLayout.finishLoadMore() }
        binding.translatedRefreshLayout.setOnRefreshListener { binding.translatedRefreshLayout.finishRefresh() }
        binding.translatedRefreshLayout.setOnLoadMoreListener { binding.translatedRefreshLayout.finishLoadMore() }
        // These calls set up the controls from the default state before any detail has arrived.
        // The controls stay hidden until a detail says the session is no longer generating.
        applyTrackStyle(currentAudioTrack)
        updatePlayPauseIcon()
        updateSpeedLabel()
        updateTimeLabels()
        setControlsVisible(false)
        // The result comes back through the `detail` observer, which prepares the player.
        viewModel.loadDetail()
    }

    override fun initObservers() {
    viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
        if (loading) {
            showLoading()
        } else {
            hideLoading()
        }
    }
    viewLifecycleOwner.lifecycleScope.launch {
        // `collectLatest` cancels a still-running `submitData` when a newer PagingData is emitted,
        // so only the latest stream feeds the adapter.
        viewModel.segmentPagingData.collectLatest { pagingData ->
            // 原文和译文两侧都从同一个 ItemAdapter 的分段数据渲染。
            segmentAdapter.submitData(pagingData)
        }
    }
    viewLifecycleOwner.lifecycleScope.launch {
        segmentAdapter.loadStateFlow.collect { loadStates ->
            val refresh = loadStates.refresh
            // Once a refresh settles, both refresh layouts are closed and the snapshot is
            // re-synced. This covers a refresh that changed no pages and so fired no pages-updated
            // event.
            if (refresh is LoadState.NotLoading) {
                binding.sourceRefreshLayout.finishRefresh(true)
                binding.translatedRefreshLayout.finishRefresh(true)
                viewModel.updateSegmentSnapshot(segmentAdapter.snapshot().items)
                // 拖动进度触发的跳页加载完成后，关闭加载弹窗并重新定位高亮。
                if (isSeekPending) {
                    isSeekPending = false
                    hideLoading()
                    updateHighlight(true)
                }
            } else if (refresh is LoadState.Error) {
                binding.sourceRefreshLayout.finishRefresh(false)
                binding.translatedRefreshLayout.finishRefresh(false)
                // A failed jump-load still clears the pending flag and the dialog; otherwise the
                // next drag could never request another jump.
                if (isSeekPending) {
                    isSeekPending = false
                    hideLoading()
                }
                showToast(refresh.error.message ?: "加载同传内容失败")
            }
            val append = loadStates.append
            // Append states drive the no-more-data footer; an append error shows a toast and
            // re-enables refresh.
            if (append is LoadState.NotLoading) {
                if (append.endOfPaginationReached) {
                    isLoadingMore = true
                    setNoMoreData(true)
                    setRefreshing(false)
                } else {
                    isLoadingMore = false
                    setRefreshing(true)
                }
            } else if (append is LoadState.Error) {
                setRefreshing(false)
                showToast(append.error.message ?: "加载同传内容失败")
            }
        }
    }
    viewModel.detail.observe(viewLifecycleOwner) { detail ->
        // 详情数据刷新标题、时间、时长，并重新准备当前音轨的播放器。
        binding.tvSessionTitle.text = detail.title
        binding.tvSessionTitle.isSelected = true
        binding.tvDateTime.text = detail.dateTime
        binding.tvDuration.text = formatDuration(detail.durationMs)
        // Any new detail stops playback and rebuilds the player for the current track with
        // autoplay off, so a refreshed detail never starts sound by itself.
        pausePlayback()
        prepareAudio(currentAudioTrack, detail, false)
        // While the session is still generating, everything but the back button stays hidden.
        setControlsVisible(detail.processStatus != AiNoteProcessStatus.GENERATING)
    }
    viewModel.isTitleEditing.observe(viewLifecycleOwner) { editing ->
        binding.tvSessionTitle.visibility = if (editing) View.GONE else View.VISIBLE
        binding.etSessionTitle.visibility = if (editing) View.VISIBLE else View.GONE
        // Uses the same two tints that `applyTrackStyle` uses for the selected and the unselected
        // track.
        binding.ivEditTitle.imageTintList =
            android.content.res.ColorStateList.valueOf(if (editing) 0xFF4963F4.toInt() else 0xFF343965.toInt())
        if (editing) {
            val title = viewModel.detail.value?.title.orEmpty()
            binding.etSessionTitle.setText(title)
            // Places the cursor after the last character of the current title.
            binding.etSessionTitle.setSelection(title.length)
            // Focus is requested in a post, so that it happens after the visibility change above
            // has taken effect.
            binding.etSessionTitle.post { binding.etSessionTitle.requestFocus() }
        }
    }
    viewModel.highlightedSourceText.observe(viewLifecycleOwner) { text ->
        binding.tvSourceContent.text = text
        // Text is replaced on every emission, but only the side of the playing track auto-scrolls,
        // and only while playing or dragging.
        if ((isPlaying || isUserSeeking) && currentAudioTrack == SimultaneousAudioTrack.SOURCE) {
            // 仅在播放原文音轨时让原文区域跟随高亮滚动。
            binding.tvSourceContent.post { scrollToHighlightedLine(true) }
        }
    }
    viewModel.highlightedTranslatedText.observe(viewLifecycleOwner) { text ->
        binding.tvTranslatedContent.text = text
        if ((isPlaying || isUserSeeking) && currentAudioTrack == SimultaneousAudioTrack.TRANSLATION) {
            // 仅在播放译文音轨时让译文区域跟随高亮滚动。
            binding.tvTranslatedContent.post { scrollToHighlightedLine(false) }
        }
    }
    viewModel.segmentSnapshot.observe(viewLifecycleOwner) {
        // 分页快照更新后按当前播放位置重新对齐高亮。
        updateHighlight(isUserSeeking || isPlaying)
    }
    viewModel.audioTrack.observe(viewLifecycleOwner) { track ->
        applyTrackStyle(track)
    }
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            if (message.isNullOrBlank()) return@observe
            showToast(message)
        }
        viewModel.deleted.observe(viewLifecycleOwner) { deleted ->
            if (deleted) {
                requireActivity().finish()
            }
        }
        // The activity is finished 500 ms later so that the toast appears first.
        viewModel.generationFailed.observe(viewLifecycleOwner) {
            showToast("生成失败")
            binding.root.postDelayed({
                requireActivity().finish()
            }, 500)
        }
    }

    override fun initListeners() {
        // `throttleFirst` drops repeat taps within 500 ms of the first one. Errors in the stream
        // are only printed.
        binding.ivBack.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe({
            pausePlayback()
            requireActivity().finish()
        }, { it.printStackTrace() })
        binding.flDelete.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe({
            // The dialog cannot be dismissed by back or an outside tap. Confirming calls
            // `deleteHistory`, and the `deleted` observer then finishes the activity.
            requireContext().let {
                CommonDialog(it).apply {
                    title = "确定删除这条历史记录吗？"
                    content = " "
                    rightText = "确定"
                    rightClickAction = {
                        viewModel.deleteHistory()
                    }
                    leftText = "取消"
                    leftClickAction = {
                    }
                    setCancelable(false)
                }.show()
            }
        }, { it.printStackTrace() })
        // Enlarges the icon's touch target by 10 dp on both axes.
        TouchAreaUtils.expandTouchArea(binding.ivEditTitle, ViewUtils.dpToPxInt(10), ViewUtils.dpToPxInt(10))
        binding.ivEditTitle.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe({
            // The same icon both enters edit mode and, when tapped again, saves.
            if (viewModel.isTitleEditing.value == true) {
                saveTitle()
            } else {
                viewModel.startEditTitle()
            }
        }, { it.printStackTrace() })
        // Any editor action, not only Done, saves the title and consumes the event.
        binding.etSessionTitle.setOnEditorActionListener { _, _, _ ->
            saveTitle()
            true
        }
        // Focus loss saves the title unless `saveTitle` itself cleared the focus.
        binding.etSessionTitle.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && !isTitleSaving) {
                saveTitle()
            }
        }
        // 编辑标题时点击输入框和编辑图标以外的区域会保存并退出编辑。
        binding.root.setOnOutsideTouchListener { event ->
            if (event.action == MotionEvent.ACTION_DOWN && viewModel.isTitleEditing.value == true) {
                val editRect = Rect()
                binding.etSessionTitle.getGlobalVisibleRect(editRect)
                val iconRect = Rect()
                binding.ivEditTitle.getGlobalVisibleRect(iconRect)
                val touchX = event.rawX.toInt()
                val touchY = event.rawY.toInt()
                if (!editRect.contains(touchX, touchY) && !iconRect.contains(touchX, touchY)) {
                    // Posted, so the save runs after the current touch has been dispatched.
                    binding.root.post { saveTitle() }
                }
            }
        }
        binding.btnPlaySource.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe({
            selectAudioTrack(SimultaneousAudioTrack.SOURCE)
        }, { it.printStackTrace() })
        binding.btnPlayTranslation.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe({
            selectAudioTrack(SimultaneousAudioTrack.TRANSLATION)
        }, { it.printStackTrace() })
        binding.flPlayPause.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe({
            if (isPlaying) pausePlayback() else startPlayback()
        }, { it.printStackTrace() })
        binding.ivSkipBackward.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe({
            // Skips are 10 s. `seekToPosition` clamps the result: at 5,000 ms, skipping back gives
            // -5,000, which becomes 0.
            seekToPosition(playbackPositionMs - 10000)
        }, { it.printStackTrace() })
        binding.ivSkipForward.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe({
            seekToPosition(playbackPositionMs + 10000)
        }, { it.printStackTrace() })
        binding.tvPlaybackSpeed.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe({
            // The speed cycles 1.0 → 1.5 → 2.0 → 0.5 → 1.0.
            speedIndex = (speedIndex + 1) % speedOptions.size
            // The speed is set only on an existing player. `prepareAudio` applies the stored speed
            // to each new player.
            if (!isAudioMissing) {
                player?.setPlaybackSpeed(speedOptions[speedIndex])
            }
            updateSpeedLabel()
        }, { it.printStackTrace() })
        binding.seekBar.setOnSeekBarChangeListener(object : android.widget.SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: android.widget.SeekBar?, progress: Int, fromUser: Boolean) {
                if (seekBar == null) return
                if (fromUser) {
                    // 拖动时停止进度轮询，按滑块位置实时跳转并刷新高亮。
                    isUserSeeking = true
                    stopProgressUpdates()
                    if (durationMs > 0) {
                        // The product is taken before the division to keep precision. With a
                        // 120,000 ms duration, a max of 1,000 and progress 250, the jump is to
                        // 30,000 ms.
                        seekToPosition(durationMs * progress / seekBar.max)
                    }
                    // The highlight is refreshed even when the duration is unknown, using the last
                    // position.
                    updateHighlight(true)
                }
            }

            override fun onStartTrackingTouch(seekBar: android.widget.SeekBar?) {
                isUserSeeking = true
                stopProgressUpdates()
            }

            override fun onStopTrackingTouch(seekBar: android.widget.SeekBar?) {
                // 拖动结束时复位跳页请求状态，播放中则恢复进度轮询。
                isUserSeeking = false
                // Signals the view model that the drag is over. Polling resumes only if playback
                // was running.
                viewModel.resetSkipRequestState()
                if (isPlaying) {
                    startProgressUpdates()
                }
            }
        })
    }

    /**
     * 收起键盘并把编辑框中的标题提交给 ViewModel。
     */
    fun saveTitle() {
        // The flag is set before `clearFocus`, because clearing focus can run the focus listener,
        // which would otherwise call this method again.
        isTitleSaving = true
        binding.etSessionTitle.clearFocus()
        val imm = ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
        imm?.hideSoftInputFromWindow(binding.etSessionTitle.windowToken, 0)
        // The flag is reset on the next main-loop pass, after any focus callback triggered above
        // has run.
        binding.root.post {
            isTitleSaving = false
        }
        // The raw field text is passed on unchanged.
        viewModel.updateTitle(binding.etSessionTitle.text.toString())
    }

    /**
     * 追加加载结束后重新启用两侧刷新控件，成功与失败处理相同。
     */
    fun refreshHistory() = viewModel.refreshSegmentPaging()

    fun setRefreshEnabled(enabled: Boolean) {
        binding.sourceRefreshLayout.setEnableRefresh(enabled)
        binding.translatedRefreshLayout.setEnableRefresh(enabled)
    }

    /**
     * Re-enables pull-to-refresh on both layouts.
     */
    private fun setRefreshing(isRefreshing: Boolean) {
        binding.sourceRefreshLayout.setEnableRefresh(true)
        binding.translatedRefreshLayout.setEnableRefresh(true)
    }

    /**
     * Values are clamped at 0 seconds; the hours field is not wrapped. For example, 3,725,000 ms
     * gives 3,725 s, which is 1 h, 2 min and 5 s, shown as "01:02:05".
     */
    private fun formatDuration(durationMs: Long): String {
        val totalSeconds = (durationMs / 1000).coerceAtLeast(0)
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
    }

    /**
     * 暂停当前播放并停止进度轮询。
     */
    fun pausePlayback() {
        // The flags and the icon are updated first, so the UI pauses even in timer mode or when
        // there is no player.
        isPlaying = false
        updatePlayPauseIcon()
        stopProgressUpdates()
        if (!isAudioMissing) {
            player?.playWhenReady = false
            player?.pause()
        }
    }

    /**
     * 按音轨重新创建播放器；音频文件缺失时改用定时器模拟播放进度，由调用方决定是否自动开始播放。
     */
    private fun prepareAudio(track: SimultaneousAudioTrack, detail: SimultaneousHistoryDetail, shouldPlay: Boolean) {
        // The previous player is released before a new one is built, and this also leaves timer
        // mode. Its pending listener callbacks are then ignored by the `player != exoPlayer`
        // guards.
        player?.release()
        player = null
        val audioPath = when (track) {
            SimultaneousAudioTrack.SOURCE -> detail.sourceAudioPath
            SimultaneousAudioTrack.TRANSLATION -> detail.translatedAudioPath
        }
        // The translated track has its own duration in the detail.
        val duration = when (track) {
            SimultaneousAudioTrack.SOURCE -> detail.durationMs
            SimultaneousAudioTrack.TRANSLATION -> detail.translatedDurationMs
        }
        // A blank path or a file that is not on disk switches to timer mode: the detail's duration
        // is used and the position restarts at 0.
        if (audioPath.isNullOrBlank() || !File(audioPath).exists()) {
            isAudioMissing = true
            durationMs = duration
            playbackPositionMs = 0L
            syncPlaybackPosition()
            updateProgress()
            if (shouldPlay) {
                startPlayback()
            }
            return
        }
        isAudioMissing = false
        val exoPlayer = ExoPlayer.Builder(requireContext()).build()
        exoPlayer.setMediaItem(MediaItem.fromUri(Uri.fromFile(File(audioPath))))
        exoPlayer.prepare()
        exoPlayer.addListener(object : Player.Listener {
            /**
             * 播放状态变化同步到本地状态、播放按钮和进度轮询。
             */
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // Guards against callbacks arriving after the view is detached or after this
                // player has been replaced.
                if (!isAdded || player != exoPlayer) return
                this@AiSimultaneousHistoryDetailFragment.isPlaying = isPlaying
                updatePlayPauseIcon()
                if (isPlaying) {
                    // While the user is dragging, polling stays off; `onStopTrackingTouch`
                    // restarts it.
                    if (!isUserSeeking) {
                        startProgressUpdates()
                    }
                } else {
                    stopProgressUpdates()
                }
            }

            /**
             * 准备完成后读取真实时长与初始位置；播放结束后回到初始状态。
             */
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (!isAdded || player != exoPlayer) return
                if (playbackState == Player.STATE_READY) {
                    // ExoPlayer reports an unknown duration as a non-positive value. In that case
                    // the detail's duration is kept.
                    durationMs = exoPlayer.duration.takeIf { it > 0 } ?: duration
                    playbackPositionMs = exoPlayer.currentPosition.coerceAtLeast(0L)
                    updateProgress()
                } else if (playbackState == Player.STATE_ENDED) {
                    onPlaybackEnded()
                }
            }

            /**
             * 播放失败时释放播放器，回退到定时器模拟进度的模式。
             */
            override fun onPlayerError(error: PlaybackException) {
                // The duration is clamped at 0 here, so a negative detail duration leaves
                // `startPlayback` as a no-op.
                if (!isAdded || player != exoPlayer) return
                showToast("音频播放失败")
                player?.release()
                player = null
                isAudioMissing = true
                durationMs = duration.coerceAtLeast(0L)
                playbackPositionMs = 0L
                syncPlaybackPosition()
                updateProgress()
            }
        })
        // The speed is set on each new player from `speedIndex`, so a track switch keeps the
        // chosen speed.
        exoPlayer.setPlaybackSpeed(speedOptions[speedIndex])
        player = exoPlayer
        // The detail's duration is used until STATE_READY replaces it with the player's own value.
        durationMs = duration
        if (shouldPlay) {
            startPlayback()
        }
    }

    /**
     * 等正文控件完成布局后再定位到高亮行。
     */
    private fun postScrollToHighlightedLine(isSourceTrack: Boolean) {
        // The scroll is posted to the text view being scrolled, so the layout of freshly set text
        // exists when the line is located.
        val textView = if (isSourceTrack) binding.tvSourceContent else binding.tvTranslatedContent
        textView.post {
            scrollToHighlightedLine(isSourceTrack)
        }
    }

    /**
     * 按当前高亮分段计算其所在行，并把该行滚动到可见区域内。
     */
    fun scrollToHighlightedLine(source: Boolean) {
        // The offset is computed on the non-blank segment texts of the snapshot joined with
        // newlines. It is assumed to match the characters shown in the text view.
        val scrollView = if (source) binding.scrollSourceContent else binding.scrollTranslatedContent
        val contentView = if (source) binding.tvSourceContent else binding.tvTranslatedContent
        val snapshot = segmentAdapter.snapshot().items
        if (snapshot.isEmpty()) {
            return
        }
        val mergedText = snapshot
            .map { segment -> if (source) segment.sourceText else segment.translatedText }
            .filter { text -> text.isNotBlank() }
            .joinToString(separator = "\n")
        if (mergedText.isBlank()) {
            return
        }
        val highlightRange =
            HighlightUtils.findHighlightRange(mergedText, snapshot, playbackPositionMs, source) ?: return
        // A missing layout (before first layout) or a zero-height scroll view means there is
        // nothing to measure yet.
        val layout = contentView.layout ?: return
        if (scrollView.height <= 0) {
            return
        }
        // The start index is clamped to a valid character index. For a 50-character text, a start
        // of 50 becomes 49.
        val safeOffset = highlightRange.startIndex.coerceIn(0, mergedText.length).let { startIndex ->
            if (mergedText.isEmpty()) 0 else if (startIndex > mergedText.length - 1) mergedText.length - 1 else startIndex
        }
        val line = layout.getLineForOffset(safeOffset)
        val lineTop = layout.getLineTop(line)
        val lineBottom = layout.getLineBottom(line)
        val viewportTop = scrollView.scrollY
        val viewportHeight = scrollView.height
        // A margin of 24 dp is kept between the highlighted line and the viewport edges.
        val offset = ViewUtils.dpToPxInt(24)
        when {
            // A line above the viewport is scrolled to sit one margin below the top. For example,
            // lineTop 300, scrollY 400 and a 72 px margin give scrollTo(228).
            lineTop < viewportTop + offset -> scrollView.scrollTo(
                0,
                (lineTop - offset).coerceAtLeast(0)
            )
            // A line below the viewport is scrolled up to sit one margin above the bottom, limited
            // to the content's height. For example, lineBottom 1500, scrollY 0, height 1200 and
            // margin 72: since 1500 > 1128, the target is 372. Lines already inside are left
            // alone.
            lineBottom > viewportTop + viewportHeight - offset -> {
                val maxScroll = (contentView.height - viewportHeight).coerceAtLeast(0)
                scrollView.scrollTo(
                    0,
                    (lineBottom - viewportHeight + offset).coerceIn(0, maxScroll)
                )
            }
        }
    }

    fun setNoMoreData(noMoreData: Boolean) {
        binding.sourceRefreshLayout.setNoMoreData(noMoreData)
        binding.translatedRefreshLayout.setNoMoreData(noMoreData)
    }

    /**
     * 控制标题、时间、正文与播放相关控件的显示；生成中时全部隐藏。
     */
    private fun setControlsVisible(visible: Boolean) {
        // The header, the content and the playback areas switch together.
        binding.flDelete.visibility = if (visible) View.VISIBLE else View.GONE
        binding.layoutTitle.visibility = if (visible) View.VISIBLE else View.GONE
        binding.ivEditTitle.visibility = if (visible) View.VISIBLE else View.GONE
        binding.tvDuration.visibility = if (visible) View.VISIBLE else View.GONE
        binding.tvDateTime.visibility = if (visible) View.VISIBLE else View.GONE
        binding.scrollContent.visibility = if (visible) View.VISIBLE else View.GONE
        binding.layoutAudioTrack.visibility = if (visible) View.VISIBLE else View.GONE
        binding.layoutPlayback.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 播放按钮图标随播放状态切换。
     */
    private fun updatePlayPauseIcon() {
        val icon = if (isPlaying) R.drawable.ic_simultaneous_pause else R.drawable.ic_simultaneous_play
        binding.ivPlayPause.setImageResource(icon)
    }

    /**
     * 按当前播放位置统一刷新进度条、时间文本与高亮。
     */
    private fun updateProgress() {
        // The product is taken before the division. For example, 30,000 ms of 120,000 ms with a
        // max of 1,000 gives 250.
        if (durationMs > 0) {
            val progress = (playbackPositionMs * binding.seekBar.max / durationMs).toInt()
            binding.seekBar.progress = progress.coerceIn(0, binding.seekBar.max)
        } else {
            binding.seekBar.progress = 0
        }
        updateTimeLabels()
        // Scrolling follows the highlight only while playing or dragging.
        updateHighlight(isPlaying || isUserSeeking)
    }

    /**
     * 播放与拖动共用的高亮刷新入口；拖动到本地分段窗口之前的位置时请求 ViewModel 跳页加载。
     */
    private fun updateHighlight(animate: Boolean) {
        // With no segments loaded there is nothing to highlight or to request.
        if (segmentAdapter.itemCount == 0) {
            return
        }
        // Any track other than TRANSLATION uses the source timings.
        val isSourceTrack = currentAudioTrack != SimultaneousAudioTrack.TRANSLATION
        if (isUserSeeking) {
            val items = segmentAdapter.snapshot().items
            val hitIndex = if (items.isEmpty()) {
                null
            } else {
                // Segment ranges are half-open: a position equal to `endMs` belongs to the next
                // segment.
                items.indexOfFirst { item ->
                    val startMs = if (isSourceTrack) item.startMs else item.translatedStartMs
                    val endMs = if (isSourceTrack) item.endMs else item.translatedEndMs
                    playbackPositionMs in startMs until endMs
                }.takeIf { it >= 0 }
            }
            if (hitIndex == null && !isSeekPending) {
                val windowItems = segmentAdapter.snapshot().items
                // 所有已加载分段都开始于当前位置之后，说明位置不在本地窗口内。
                val isBeforeWindow = windowItems.isNotEmpty() && windowItems.none { item ->
                    val startMs = if (isSourceTrack) item.startMs else item.translatedStartMs
                    playbackPositionMs >= startMs
                }
                if (isBeforeWindow) {
                    isSeekPending = true
                    showLoading()
                    viewModel.skipSegmentToPosition(playbackPositionMs)
                    // The scroll is skipped here; the load-state collector calls
                    // `updateHighlight(true)` once the jump-load finishes.
                    return
                }
            }
            if (animate) {
                postScrollToHighlightedLine(isSourceTrack)
            }
            return
        }
        if (animate) {
            postScrollToHighlightedLine(isSourceTrack)
        }
    }

    /**
     * 倍速标签显示当前播放速度，整数倍速不带小数。
     */
    private fun updateSpeedLabel() {
        val speed = speedOptions[speedIndex]
        // Whole speeds drop the decimal: 1.0 shows as "1x", 1.5 as "1.5x".
        val label = if (speed == speed.toLong().toFloat()) {
            "${speed.toInt()}x"
        } else {
            "${speed}x"
        }
        binding.tvPlaybackSpeed.text = label
    }

    /**
     * 显示当前播放位置与总时长。
     */
    private fun updateTimeLabels() {
        binding.tvCurrentTime.text = formatDuration(playbackPositionMs)
        binding.tvTotalTime.text = formatDuration(durationMs)
    }

    /**
     * 开始播放；音频缺失时只启动定时器推进进度。
     */
    private fun startPlayback() {
        // Without a positive duration, playback cannot start in either mode.
        if (durationMs <= 0) {
            return
        }
        if (isAudioMissing) {
            // In timer mode, playback at or past the end restarts from 0.
            if (playbackPositionMs >= durationMs) {
                playbackPositionMs = 0L
            }
            isPlaying = true
            updatePlayPauseIcon()
            startProgressUpdates()
            return
        }
        val audioPlayer = player ?: return
        // With a positive duration, a position at or past the end rewinds the player to 0 before
        // playing.
        if (durationMs in 1..playbackPositionMs) {
            playbackPositionMs = 0L
            audioPlayer.seekTo(0L)
        }
        audioPlayer.play()
        isPlaying = true
        updatePlayPauseIcon()
        startProgressUpdates()
    }

    /**
     * 每 200ms 推进一次进度；音频缺失时按定时器累加位置，否则读取播放器位置。
     */
    private fun startProgressUpdates() {
        // Any previous chain is cancelled first, so only one runnable ever reposts itself.
        stopProgressUpdates()
        progressRunnable = object : Runnable {
            override fun run() {
                // Returning without reposting ends the chain; a later `startProgressUpdates`
                // builds a new one.
                if (!isPlaying || isUserSeeking) return
                if (isAudioMissing) {
                    // Each tick adds 200 ms, capped at the duration. With a duration of 1,000 and
                    // a position of 900, the next tick reaches 1,000 and ends playback.
                    playbackPositionMs = (playbackPositionMs + 200).coerceAtMost(durationMs)
                    syncPlaybackPosition()
                    updateProgress()
                    if (playbackPositionMs >= durationMs) {
                        onPlaybackEnded()
                        return
                    }
                } else {
                    val currentPlayer = player
                    if (currentPlayer != null) {
                        playbackPositionMs = currentPlayer.currentPosition
                        syncPlaybackPosition()
                        updateProgress()
                        if (durationMs in 1..playbackPositionMs) {
                            onPlaybackEnded()
                            return
                        }
                    }
                }
                // Reposting every 200 ms keeps the loop running while playing.
                updateHighlight(true)
                uiHandler.postDelayed(this, 200)
            }
        }
        // The first tick runs on the next pass of the main loop, not after a delay.
        uiHandler.post(progressRunnable!!)
    }

    /**
     * 终止进度轮询。
     */
    private fun stopProgressUpdates() {
        // Removes only this runnable's pending posts from the handler.
        progressRunnable?.let { uiHandler.removeCallbacks(it) }
        progressRunnable = null
    }

    /**
     * 把最新播放位置同步给 ViewModel。
     */
    private fun syncPlaybackPosition() {
        // The view model receives every position change: ticks, seeks, track preparation, the end
        // of playback and destroy.
        viewModel.updatePlaybackPosition(playbackPositionMs)
    }

    /**
     * 按当前音轨切换原文与译文两侧及音轨按钮的强调样式。
     */
    private fun applyTrackStyle(track: SimultaneousAudioTrack) {
        // In both cases the active side gets the active card background and the selected button
        // style, while the other side gets the plain style.
        when (track) {
            SimultaneousAudioTrack.SOURCE -> {
                binding.layoutSourceContent.setBackgroundResource(R.drawable.bg_simultaneous_history_card_active)
                binding.layoutTranslatedContent.setBackgroundResource(R.drawable.bg_simultaneous_history_card)
                binding.btnPlaySource.setBackgroundResource(R.drawable.bg_simultaneous_audio_track_selected)
                binding.btnPlayTranslation.setBackgroundResource(R.drawable.bg_simultaneous_audio_track)
                binding.tvPlaySource.setTextColor(0xFF4963F4.toInt())
                binding.tvPlayTranslation.setTextColor(0xFF343965.toInt())
                binding.ivPlaySource.imageTintList = android.content.res.ColorStateList.valueOf(0xFF4963F4.toInt())
                binding.ivPlayTranslation.imageTintList = android.content.res.ColorStateList.valueOf(0xFF343965.toInt())
            }

            SimultaneousAudioTrack.TRANSLATION -> {
                binding.layoutSourceContent.setBackgroundResource(R.drawable.bg_simultaneous_history_card)
                binding.layoutTranslatedContent.setBackgroundResource(R.drawable.bg_simultaneous_history_card_active)
                binding.btnPlaySource.setBackgroundResource(R.drawable.bg_simultaneous_audio_track)
                binding.btnPlayTranslation.setBackgroundResource(R.drawable.bg_simultaneous_audio_track_selected)
                binding.tvPlaySource.setTextColor(0xFF343965.toInt())
                binding.tvPlayTranslation.setTextColor(0xFF4963F4.toInt())
                binding.ivPlaySource.imageTintList = android.content.res.ColorStateList.valueOf(0xFF343965.toInt())
                binding.ivPlayTranslation.imageTintList = android.content.res.ColorStateList.valueOf(0xFF4963F4.toInt())
            }
        }
    }

    /**
     * 切换音轨后按新音轨重新准备播放器并开始播放。
     */
    private fun selectAudioTrack(track: SimultaneousAudioTrack) {
        // A track choice before the detail has loaded is ignored.
        val detail = viewModel.detail.value ?: return
        pausePlayback()
        currentAudioTrack = track
        viewModel.setAudioTrack(track)
        applyTrackStyle(track)
        // Unlike the detail observer, a track switch starts playback right away.
        prepareAudio(track, detail, true)
    }

    /**
     * 播放结束后把按钮、位置和进度条恢复到初始状态。
     */
    private fun onPlaybackEnded() {
        // The position returns to 0 and the player is paused at 0, so the next play starts from
        // the beginning.
        isPlaying = false
        updatePlayPauseIcon()
        stopProgressUpdates()
        playbackPositionMs = 0L
        if (!isAudioMissing) {
            player?.pause()
            player?.seekTo(0L)
        }
        syncPlaybackPosition()
        updateProgress()
    }

    /**
     * 拖动进度条和快进快退共用的跳转逻辑，位置限制在 0 到总时长之间。
     */
    private fun seekToPosition(positionMs: Long) {
        // With an unknown duration, skips and drags leave the position unchanged.
        if (durationMs <= 0) {
            return
        }
        playbackPositionMs = positionMs.coerceIn(0L, durationMs)
        if (!isAudioMissing) {
            player?.seekTo(playbackPositionMs)
        }
        syncPlaybackPosition()
        updateProgress()
    }

    /**
     * 销毁视图时停止播放、释放 ExoPlayer 并复位播放状态。
     */
    override fun onDestroyView() {
        // Playback is paused before the player is released, and the state is reset and pushed to
        // the view model while `binding` is still usable, before `super.onDestroyView`.
        pausePlayback()
        player?.release()
        player = null
        stopProgressUpdates()
        isPlaying = false
        isAudioMissing = false
        playbackPositionMs = 0L
        durationMs = 0L
        syncPlaybackPosition()
        updatePlayPauseIcon()
        updateTimeLabels()
        // Clears anything left on `uiHandler`. Posts made through `View.post` do not go through
        // this handler and are not removed.
        uiHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * 页面不可见时暂停播放。
     */
    override fun onPause() {
        // Leaving the screen pauses playback, both the player and timer mode.
        super.onPause()
        pausePlayback()
    }
}
