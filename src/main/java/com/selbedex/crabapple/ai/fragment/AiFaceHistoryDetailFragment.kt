/*
 * Shows one saved AI face session: its header (title, date, duration), a paged list of its
 * messages, and playback of message audio. The view model owns the data and the audio state. The
 * fragment turns its LiveData events into ExoPlayer calls and reports back through
 * onAudioPlayHandled and onAudioResumeHandled so that each event is used only once. The title can
 * be edited in place: the edit button, the keyboard action, focus loss or a touch outside the
 * editor all lead to saveTitle. Paging load states drive the pull-to-refresh and load-more
 * indicators.
 */
package com.selbedex.crabapple.ai.fragment

import android.content.res.ColorStateList
import android.graphics.Rect
import android.net.Uri
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.core.content.getSystemService
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.ai.factory.AiFaceHistoryDetailViewModelFactory
import app.ai.ui.FaceMessageAdapter as MessageAdapter
import app.callbacks.DialogDismissHandler
import app.callbacks.FaceAudioPlayerListener
import app.callbacks.FaceDetailEditorActionListener
import app.callbacks.FaceDetailFocusListener
import app.callbacks.FaceDetailRefreshCallback
import app.callbacks.FaceHistoryDeleteDialogHandler
import app.callbacks.FaceMessageListener
import app.touch.TouchAreaUtils
import app.touch.expandTouchArea
import app.ui.StackTraceConsumer
import app.ui.ViewUtils.dpToPxInt as posInt
import app.ui2.CommonDialog
import com.selbedex.crabapple.ai.model.FaceAudioPlaybackTarget
import com.selbedex.crabapple.ai.viewmodel.AiFaceHistoryDetailViewModel
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentAiFaceHistoryDetailBinding
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.jakewharton.rxbinding4.view.clicks
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class AiFaceHistoryDetailFragment : BaseFragment<FragmentAiFaceHistoryDetailBinding>() {

    /**
     * Read from the fragment arguments on first access, which is when the view model factory first
     * runs; becomes an empty string when the argument is absent.
     */
    private val sessionId: String by lazy {
        arguments?.getString("arg_session_id").orEmpty()
    }

    val viewModel: AiFaceHistoryDetailViewModel by viewModels {
        AiFaceHistoryDetailViewModelFactory(sessionId)
    }

    /**
     * Must be assigned in initViews before initObservers submits paging data to it or reads its
     * load states.
     */
    lateinit var messageAdapter: MessageAdapter

    /**
     * Created on the first playable audio event and reused for later clips; released and set to
     * null in onBindingDestroy.
     */
    var player: ExoPlayer? = null
    /**
     * Set to true by saveTitle; nothing in this class resets it.
     */
    @JvmField var titleSaving = false
    /**
     * Cleared here when the playback target becomes null, so the adapter can turn off the playing
     * state of that row.
     */
    @JvmField var playingMessageId: Long? = null

    override fun createContentBinding(
        inflater: LayoutInflater,
        contentContainer: FrameLayout
    ): FragmentAiFaceHistoryDetailBinding = FragmentAiFaceHistoryDetailBinding.inflate(
        inflater,
        contentContainer,
        false
    )

    override fun initViews() {
        // Taps on a message's audio go straight to the view model, which decides whether to play
        // or stop.
        messageAdapter = MessageAdapter(
            { message, preferredText, isUser ->
                viewModel.toggleMessageAudio(message, preferredText, isUser)
            }
        )
        binding.rvMessages.layoutManager = LinearLayoutManager(requireContext())
        binding.rvMessages.adapter = messageAdapter
        // With no animator, playing-state updates redraw rows at once instead of running change
        // animations.
        binding.rvMessages.itemAnimator = null
        viewModel.loadDetail()
    }

    override fun initListeners() {
        // throttleFirst drops any further clicks for 500 ms after one is taken. Audio is stopped
        // before the activity finishes so no clip keeps playing.
        binding.ivBack.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                viewModel.stopMessageAudio()
                player?.apply {
                    playWhenReady = false
                    pause()
                }
                requireActivity().finish()
            }, StackTraceConsumer)

        binding.flDelete.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                // The dialog cannot be cancelled, so only its two buttons close it. The confirm
                // handler gets this fragment to carry out the delete.
                CommonDialog(requireContext()).apply {
                    title = "确定删除这条历史记录吗？"
                    content = " "
                    rightText = "确定"
                    rightClickAction = FaceHistoryDeleteDialogHandler(this@AiFaceHistoryDetailFragment)
                    leftText = "取消"
                    leftClickAction = DialogDismissHandler.INSTANCE
                    setCancelable(false)
                }.show()
            }, StackTraceConsumer)

        // Enlarges the touch target of the small edit icon by 10 dp on each axis.
        binding.ivEditTitle.expandTouchArea(
            posInt(10),
            posInt(10)
        )
        binding.ivEditTitle.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                // The same button both starts editing and, when tapped again while editing, saves.
                if (viewModel.isTitleEditing.value == true) saveTitle() else viewModel.startEditTitle()
            }, StackTraceConsumer)

        binding.etSessionTitle.setOnEditorActionListener(FaceDetailEditorActionListener(this))
        binding.etSessionTitle.setOnFocusChangeListener(FaceDetailFocusListener(this))
        // A touch outside the title editor and its edit button while editing saves the title
        binding.root.setOnOutsideTouchListener { event ->
            if (event.action != MotionEvent.ACTION_DOWN || viewModel.isTitleEditing.value != true) return@setOnOutsideTouchListener
            val rawX = event.rawX.toInt()
            val rawY = event.rawY.toInt()
            val titleRect = Rect().also(binding.etSessionTitle::getGlobalVisibleRect)
            val editRect = Rect().also(binding.ivEditTitle::getGlobalVisibleRect)
            // Posting the save lets the current touch event finish dispatching before focus and
            // the keyboard change.
            if (!titleRect.contains(rawX, rawY) && !editRect.contains(rawX, rawY)) {
                binding.root.post { saveTitle() }
            }
        }
        // Refresh and load-more are handed to callback objects that hold this fragment.
        binding.refreshLayout.setOnRefreshListener(FaceDetailRefreshCallback(this))
        binding.refreshLayout.setOnLoadMoreListener(FaceMessageListener(this))
    }

    override fun initObservers() {
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            if (loading) showLoading(null) else hideLoading()
        }

        viewModel.detail.observe(viewLifecycleOwner) { detail -> if (detail == null) return@observe
            binding.tvSessionTitle.text = detail.title
            binding.tvSessionTitle.isSelected = true
            binding.tvDateTime.text = detail.dateTime
            // Splits the seconds into hours, minutes and seconds, e.g. 3725 → 1, 2, 5 →
            // "01:02:05".
            binding.tvDuration.text =
                "%02d:%02d:%02d".format(
                    Locale.getDefault(),
                    detail.durationSeconds / 3600,
                    detail.durationSeconds % 3600 / 60,
                    detail.durationSeconds % 60
                )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending submitData when newer paging data arrives.
            viewModel.messagePagingData.collectLatest { pagingData ->
                messageAdapter.submitData(pagingData)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Closes the refresh and load-more indicators with a success flag that matches the
            // Paging load state.
            messageAdapter.loadStateFlow.collect { loadState ->
                when (loadState.refresh) {
                    is LoadState.Loading -> Unit
                    is LoadState.Error -> {
                        binding.refreshLayout.finishRefresh(false)
                        showToast((loadState.refresh as LoadState.Error).error.message ?: "加载失败")
                    }
                    is LoadState.NotLoading -> {
                        binding.refreshLayout.finishRefresh(true)
                        // The empty-state view and the list are shown in turn based on the item
                        // count after a refresh.
                        binding.tvMessagesEmpty.isVisible = messageAdapter.itemCount == 0
                        binding.rvMessages.isVisible = messageAdapter.itemCount != 0
                    }
                }

                when (loadState.append) {
                    is LoadState.Loading -> Unit
                    is LoadState.Error -> {
                        binding.refreshLayout.finishLoadMore(false)
                        showToast((loadState.append as LoadState.Error).error.message ?: "加载失败")
                    }
                    is LoadState.NotLoading -> {
                        val notLoading = loadState.append as LoadState.NotLoading
                        // When the last page has been reached, further load-more pulls are turned
                        // off; otherwise they are turned back on.
                        if (notLoading.endOfPaginationReached) {
                            binding.refreshLayout.setNoMoreData(true)
                        } else {
                            binding.refreshLayout.setNoMoreData(false)
                        }
                        binding.refreshLayout.finishLoadMore(true)
                    }
                }
            }
        }

        viewModel.isTitleEditing.observe(viewLifecycleOwner) { editing ->
            binding.tvSessionTitle.isVisible = !editing
            binding.etSessionTitle.isVisible = editing
            // The edit icon's tint shows whether editing is active.
            binding.ivEditTitle.imageTintList = ColorStateList.valueOf(
                if (editing) 0xFF4963F4.toInt() else 0xFF343965.toInt()
            )
            // Fills the editor with the current title and puts the cursor at its end. Focus is
            // posted so it is requested after the editor has become visible.
            if (editing) {
                val currentTitle = viewModel.detail.value?.title.orEmpty()
                binding.etSessionTitle.setText(currentTitle)
                binding.etSessionTitle.setSelection(currentTitle.length)
                binding.etSessionTitle.post { binding.etSessionTitle.requestFocus() }
            }
        }

        viewModel.playingTarget.observe(viewLifecycleOwner) { playingTarget: FaceAudioPlaybackTarget? ->
            if (playingTarget == null) {
                player?.apply {
                    playWhenReady = false
                    pause()
                }
                val stoppedId = playingMessageId
                playingMessageId = null
                messageAdapter.updatePlayingState(stoppedId, false)
            }
        }

        viewModel.playAudioUrl.observe(viewLifecycleOwner) { audioUrl ->
            if (audioUrl.isNullOrBlank()) return@observe
            // An event that arrives while the fragment is not resumed, e.g. redelivered after
            // returning, stops audio instead of starting it.
            if (!isResumed) {
                viewModel.stopMessageAudio()
                viewModel.onAudioPlayHandled()
                return@observe
            }

            val context = context
            if (!isAdded || context == null) {
                viewModel.onAudioPlayHandled()
                return@observe
            }
            val isNetworkAudio = audioUrl.startsWith("http")
            val audioFile = if (audioUrl.startsWith("file://")) File(Uri.parse(audioUrl).path.orEmpty()) else File(audioUrl)
            if (!isNetworkAudio && !audioFile.exists()) {
                showToast("语音文件不存在")
                viewModel.stopMessageAudio()
                viewModel.onAudioPlayHandled()
                return@observe
            }

            // The player listener is attached once, when the player is built, and gets both this
            // fragment and the player.
            val activePlayer = player ?: ExoPlayer.Builder(context).build().also {
                it.addListener(FaceAudioPlayerListener(this, it))
                player = it
            }
            // Values with a scheme are parsed as they are; a bare path is turned into a file URI
            // from audioFile.
            val audioUri = if (audioUrl.startsWith("http://") || audioUrl.startsWith("https://") || audioUrl.startsWith("file://")) {
                Uri.parse(audioUrl)
            } else {
                Uri.fromFile(audioFile)
            }
            // Stopping and clearing first means the new clip replaces anything queued, so only one
            // clip is ever loaded.
            activePlayer.stop()
            activePlayer.clearMediaItems()
            activePlayer.setMediaItem(MediaItem.fromUri(audioUri))
            activePlayer.prepare()
            activePlayer.play()
            // Marks the event as used so that observing again does not replay it.
            viewModel.onAudioPlayHandled()
        }

        // Resumes the existing player only while resumed; the event is marked handled either way.
        viewModel.resumeAudio.observe(viewLifecycleOwner) { resumeTarget ->
            if (resumeTarget == null) return@observe
            if (isResumed) {
                player?.play()
            }
            viewModel.onAudioResumeHandled()
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrBlank()) showToast(message)
        }

        // Finishes the screen once the view model reports the delete succeeded.
        viewModel.deleted.observe(viewLifecycleOwner) { deleted ->
            if (deleted) requireActivity().finish()
        }
    }

    /**
     * Leaving the screen stops the view model's playback state and pauses the player, which stays
     * built for reuse.
     */
    override fun onPause() {
        viewModel.stopMessageAudio()
        player?.apply {
            playWhenReady = false
            pause()
        }
        super.onPause()
    }

    /**
     * The player is released with the view; the next play event builds a new one.
     */
    override fun onBindingDestroy() {
        viewModel.stopMessageAudio()
        player?.release()
        player = null
    }

    /**
     * Clears focus and hides the keyboard, then posts a focus request to the root so the editor
     * does not take focus back, and passes the edited text to the view model.
     */
    fun saveTitle() {
        titleSaving = true
        binding.etSessionTitle.clearFocus()
        (requireContext().getSystemService<InputMethodManager>()?.hideSoftInputFromWindow(
            binding.etSessionTitle.windowToken,
            0
        ))
        binding.root.post {
            binding.root.requestFocus()
        }
        viewModel.updateTitle(binding.etSessionTitle.text.toString())
    }
}
