/*
 * Shows one flash recording and plays its audio through a MediaPlayer. initViews reads the id and
 * imei arguments and finds the record in the list held by the activity-shared view model.
 * initObservers then requests the detail. When an audio path arrives, LoadAudioResourcesCoroutine
 * runs; loadAudioFile builds an unprepared player and prepareAudioFile prepares it asynchronously.
 * startPlayback runs only once a player exists and isPrepared is true, and it drives the time
 * labels through a runnable on the main-looper handler. playRecord switches to another record by
 * releasing the player and requesting that record's detail.
 */
package com.selbedex.crabapple.iot.fragment

import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.viewmodels.factory.FlashRecordingViewModelFactory
import com.jakewharton.rxbinding4.view.clicks
import com.selbedex.crabapple.base.BaseFragment
import com.selbedex.crabapple.databinding.FragmentFlashRecordingDetailBinding
import com.selbedex.crabapple.iot.model.RecordItem
import com.selbedex.crabapple.iot.viewmodel.FlashRecordingViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * 闪录详情：波形进度、播放/暂停、倍速、循环、上一条/下一条与摘要。
 */
class FlashRecordingDetailFragment : BaseFragment<FragmentFlashRecordingDetailBinding>() {

    /**
     * The steps recorded in loadingSteps. The set is emptied each time a new audio path is
     * observed.
     */
    enum class LoadingStep { LOADING_WAVEFORM, LOADING_AUDIO_FILE }

    /**
     * Scoped to the host activity, so flashRecordingsList holds whatever that scope has already
     * loaded; initViews only reads it.
     */
    val viewModel: FlashRecordingViewModel by activityViewModels { FlashRecordingViewModelFactory() }

    /**
     * Runs the progress updater. onDestroyView removes every callback and message posted to it.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * Null until loadAudioFile stores a new player, and null again after releasePlayer.
     */
    @JvmField var mediaPlayer: MediaPlayer? = null
    @JvmField var isPlaying = false
    @JvmField var isPrepared = false
    @JvmField var isSeeking = false
    @JvmField var isTouching = false
    @JvmField var wasPlayingBeforeTouch = false
    /**
     * Milliseconds, like currentPosition, because formatTime divides both by 1000.
     */
    @JvmField var duration = 0
    @JvmField var currentPosition = 0
    /**
     * The updater currently posted. stopProgressUpdates removes it before startPlayback posts a
     * new one.
     */
    @JvmField var progressUpdater: Runnable? = null
    @JvmField var countdownJob: Job? = null
    /**
     * speedIndex is an index into this list and starts at its first entry, 1.0, which matches
     * playbackSpeed's initial value.
     */
    @JvmField val playbackSpeeds: List<Float> = listOf(1.0f, 1.5f, 2.0f, 0.5f)
    @JvmField var speedIndex = 0
    @JvmField var playbackSpeed = 1.0f
    @JvmField var recordItems: List<RecordItem> = emptyList()
    /**
     * -1 whenever the record id is not in recordItems, including when the list is empty.
     */
    @JvmField var currentIndex = -1
    @JvmField val loadingSteps: MutableSet<LoadingStep> = LinkedHashSet()

    private var recordId = ""
    private var imei = ""

    override fun createContentBinding(inflater: LayoutInflater, container: FrameLayout): FragmentFlashRecordingDetailBinding =
        FragmentFlashRecordingDetailBinding.inflate(inflater, container, false)

    override fun initViews() {
        // Missing arguments or keys become empty strings, so the detail request in initObservers
        // gets empty values, never null.
        recordId = arguments?.getString(ARG_ID).orEmpty()
        imei = arguments?.getString(ARG_IMEI).orEmpty()
        recordItems = viewModel.flashRecordingsList.value.orEmpty()
        currentIndex = recordItems.indexOfFirst { it.id == recordId }
        binding.seekBar.setOnSeekBarChangeListener(FlashRecordingSeekListener(this))
        binding.waveformSeekBar.onProgressChanged = FlashWaveformSeekListener(this, binding.waveformSeekBar)
        binding.waveformSeekBar.setOnTouchListener(FlashRecordingTouchListener(this))
        updateSpeedLabel()
    }

    override fun initListeners() {
        binding.btnPlaying.clicks().subscribe(PlayToggleConsumer<Unit>(binding.btnPlaying, this))
        binding.btnRePlay.clicks().subscribe(ReplayConsumer<Unit>(binding.btnRePlay, this))
        binding.btnCycle.clicks().subscribe(CycleToggleConsumer<Unit>(binding.btnCycle, this))
        binding.btnBack.clicks().subscribe(PreviousRecordingConsumer<Unit>(binding.btnBack, this))
        binding.btnForward.clicks().subscribe(NextRecordingConsumer<Unit>(binding.btnForward, this))
        binding.llPlaySpeed.clicks().subscribe(PlaybackSpeedConsumer<Unit>(binding.llPlaySpeed, this))
        binding.llSummary.clicks().subscribe(ShowSummaryConsumer<Unit>(binding.llSummary, this))
        binding.ivBack.clicks().subscribe(CloseAfterCleanupConsumer<Unit>(binding.ivBack, this))
    }

    override fun initObservers() {
        viewModel.isLoading.observe(viewLifecycleOwner, FlashRecordingPlaybackObserver(this))
        viewModel.flashRecordingDetail.observe(viewLifecycleOwner) { detail ->
            if (detail != null) {
                binding.tvTitle.text = detail.recordDetailCreateTime
                binding.tvRecordingDetailDate.text = detail.recordDetailCreateTime
                binding.tvRecordingAllTime.text = detail.recordDetailDuration
            }
        }
        // Null or empty paths are ignored. The coroutine uses the fragment's lifecycleScope, so it
        // is tied to the fragment and not to the view lifecycle.
        viewModel.audioFilePath.observe(viewLifecycleOwner) { path ->
            if (!path.isNullOrEmpty()) {
                loadingSteps.clear()
                lifecycleScope.launch { LoadAudioResourcesCoroutine(this@FlashRecordingDetailFragment, path).load() }
            }
        }
        viewModel.errorMessage.observe(viewLifecycleOwner, ToastMessageObserver())
        // Sent last, after every observer above is attached.
        viewModel.getFlashRecordingDetail(recordId, imei)
    }

    fun showMessage(message: String) = showToast(message)

    /**
     * The old player goes first. The index is found again by equality, and the new id and imei are
     * written back into the arguments so that initViews reads them if the view is rebuilt. With no
     * arguments, that write is skipped.
     */
    fun playRecord(item: RecordItem) {
        releasePlayer()
        recordId = item.id
        imei = item.imei
        currentIndex = recordItems.indexOf(item)
        arguments?.run { putString(ARG_ID, recordId); putString(ARG_IMEI, imei) }
        viewModel.getFlashRecordingDetail(recordId, imei)
    }

    fun playRecording() = startPlayback()

    /**
     * Returns silently without a player or before preparation. Any earlier updater is removed
     * before the new one is posted.
     */
    fun startPlayback() {
        val player = mediaPlayer ?: return
        if (!isPrepared) return
        player.start()
        isPlaying = true
        binding.btnPlaying.isSelected = true
        stopProgressUpdates()
        val updater = FlashRecordingProgressUpdater(this)
        progressUpdater = updater
        handler.post(updater)
    }

    fun pausePlayback() {
        // pause is called only while the player reports that it is playing.
        mediaPlayer?.takeIf { it.isPlaying }?.pause()
        isPlaying = false
        if (view != null) binding.btnPlaying.isSelected = false
        stopProgressUpdates()
    }

    /**
     * Moves to the start without starting playback; only the time labels are refreshed.
     */
    fun playFromStart() {
        currentPosition = 0
        mediaPlayer?.seekTo(0)
        updateProgressUi()
    }

    fun resetPlayback() {
        isPlaying = false
        currentPosition = 0
        stopProgressUpdates()
        if (view != null) {
            binding.btnPlaying.isSelected = false
            binding.seekBar.progress = 0
            binding.waveformSeekBar.progress = 0f
            updateProgressUi()
        }
    }

    /**
     * A looping player restarts on its own, so its state is kept. With looping off or no player at
     * all, playback state is reset.
     */
    fun onPlaybackFinished() {
        if (mediaPlayer?.isLooping != true) resetPlayback()
    }

    /**
     * Clearing both flags makes startPlayback refuse to run until a new player has been prepared.
     */
    fun releasePlayer() {
        stopProgressUpdates()
        mediaPlayer?.release()
        mediaPlayer = null
        isPrepared = false
        isPlaying = false
    }

    fun stopProgressUpdates() {
        progressUpdater?.let { handler.removeCallbacks(it) }
        progressUpdater = null
    }

    /**
     * Expects duration to be set already. It refreshes both time labels and hides the loading
     * indicator.
     */
    fun setupWaveform() {
        binding.tvRecordingEndTime.text = formatTime(duration)
        updateProgressUi()
        hideLoading()
    }

    fun updateProgressUi() {
        binding.tvRecordingStartTime.text = formatTime(currentPosition)
        binding.tvRecordingEndTime.text = formatTime(duration)
    }

    fun updateSpeedLabel() {
        val speed = playbackSpeed
        // Whole speeds print without decimals and others with one: 1.0 gives "1X", 1.5 gives
        // "1.5X", 0.5 gives "0.5X".
        binding.tvPlaySpeed.text = if (speed % 1f == 0f) "${speed.toInt()}X" else String.format(Locale.getDefault(), "%.1fX", speed)
    }

    /**
     * The player, the countdown job and all handler posts are cleared before the superclass tears
     * down the view.
     */
    override fun onDestroyView() {
        releasePlayer()
        countdownJob?.cancel()
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Truncates to whole seconds: 65999 ms is 65 s, shown as "01:05". Minutes do not roll into
     * hours, so 3600000 ms shows "60:00".
     */
    private fun formatTime(ms: Int): String {
        val seconds = ms / 1000
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60)
    }

    companion object {
        private const val ARG_ID = "id"
        private const val ARG_IMEI = "imei"
        @JvmField val containerId = 0

        @JvmStatic
        fun newInstance(id: String, imei: String): FlashRecordingDetailFragment =
            FlashRecordingDetailFragment().apply {
                // Uses the same keys that initViews reads back.
                arguments = Bundle().apply {
                    putString(ARG_ID, id)
                    putString(ARG_IMEI, imei)
                }
            }

        /** 以录音文件建立播放器。 */
        @JvmStatic
        fun loadAudioFile(fragment: FlashRecordingDetailFragment, filePath: String) {
            // The previous player is released and the screen reset before the new one is built.
            fragment.releasePlayer()
            fragment.resetPlayback()
            val player = MediaPlayer()
            // If setDataSource throws, the new player is released and the exception passed on.
            // fragment.mediaPlayer stays null after the earlier releasePlayer.
            try {
                player.setDataSource(filePath)
            } catch (e: Exception) {
                player.release()
                throw e
            }
            // Looping follows the cycle button's selected state at load time.
            player.isLooping = fragment.binding.btnCycle.isSelected
            player.setOnPreparedListener(FlashRecordingPreparedListener(fragment, player))
            player.setOnCompletionListener(FlashRecordingCompletionListener(fragment))
            player.setOnErrorListener(FlashPlaybackErrorListener(fragment))
            // Stored unprepared. prepareAudioFile must follow, or the prepared listener never
            // fires.
            fragment.mediaPlayer = player
        }

        @JvmStatic
        fun prepareAudioFile(fragment: FlashRecordingDetailFragment) {
            // With no player, nothing happens. Otherwise the result arrives through the listeners
            // set in loadAudioFile.
            fragment.mediaPlayer?.prepareAsync()
        }
    }
}
