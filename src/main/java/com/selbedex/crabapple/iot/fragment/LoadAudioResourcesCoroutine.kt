/*
 * Loads the waveform and the audio for a recording detail screen. The waveform is extracted on the
 * IO dispatcher under a shared lock, scaled to integers and set on the seek bar, and then the
 * audio file is loaded and prepared. Each stage records a LoadingStep on the fragment. If
 * extraction or display fails before the waveform is shown, a synthetic sine waveform is used
 * instead and the same audio steps follow. Cancellation is rethrown, so a cancelled load never
 * falls back.
 */
package com.selbedex.crabapple.iot.fragment

import app.ui.WaveformExtractor
import com.selbedex.crabapple.databinding.FragmentFlashRecordingDetailBinding
import java.util.concurrent.CancellationException
import kotlin.math.sin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadAudioResourcesCoroutine(
    private val fragment: FlashRecordingDetailFragment,
    private val filePath: String,
) {

    suspend fun load() {
        val f = fragment
        var waveformShown = false
        try {
            val waveformData = withContext(Dispatchers.IO) {
                // The shared lock means only one extraction runs at a time across callers.
                synchronized(WaveformExtractor.lock) {
                    WaveformExtractor.extractWaveform(filePath)
                }
            }

            // After the IO switch the fragment may be detached or have lost its view, and in that
            // case nothing is shown.
            if (f.isAdded == false || f.view == null) return

            // Samples are scaled by 1000 and truncated, so 0.4237 becomes 423.
            val sampleFrom = waveformData
                .map { (it * 1000).toInt() }
                .toIntArray()

            val viewBinding = f.binding
            val binding = viewBinding as FragmentFlashRecordingDetailBinding
            val seekBar = binding.waveformSeekBar
            seekBar.setSampleFrom(sampleFrom)
            val maxProgress = 1000.0f
            seekBar.setMaxProgress(maxProgress)
            f.loadingSteps.add(FlashRecordingDetailFragment.LoadingStep.LOADING_WAVEFORM)
            waveformShown = true
            FlashRecordingDetailFragment.loadAudioFile(f, filePath)
            f.loadingSteps.add(FlashRecordingDetailFragment.LoadingStep.LOADING_AUDIO_FILE)
            FlashRecordingDetailFragment.prepareAudioFile(f)
            return
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            // Once the waveform is shown, a later failure while loading the audio ends the load
            // without the fallback.
            if (waveformShown) return
        }

        if (f.isAdded == false || f.view == null) return

        f.showMessage("波形提取失败，使用模拟数据")
        // The fallback is 200 points of one sine period moved into the range 0 to 1. For example,
        // i=50 gives 1.0 and i=150 gives 0.0, which scale to 1000 and 0.
        val fallbackSamples = FloatArray(200) { i ->
            (sin(i.toFloat() / 200 * 2 * Math.PI) * 0.5 + 0.5).toFloat()
        }
        val sampleFrom = fallbackSamples.map { (it * 1000).toInt() }.toIntArray()

            val fallbackViewBinding = f.binding
            val fallbackBinding = fallbackViewBinding as FragmentFlashRecordingDetailBinding
            val fallbackSeekBar = fallbackBinding.waveformSeekBar
            fallbackSeekBar.setSampleFrom(sampleFrom)
            val fallbackMaxProgress = 1000.0f
            fallbackSeekBar.setMaxProgress(fallbackMaxProgress)
            f.loadingSteps.add(FlashRecordingDetailFragment.LoadingStep.LOADING_WAVEFORM)
            // Audio loading on the fallback path is outside the try, so its exceptions reach the
            // caller.
            FlashRecordingDetailFragment.loadAudioFile(f, filePath)
            f.loadingSteps.add(FlashRecordingDetailFragment.LoadingStep.LOADING_AUDIO_FILE)
            FlashRecordingDetailFragment.prepareAudioFile(f)
    }
}
