/*
 * Starts the audio player, then builds the waveform off the main thread and hands it to the seek
 * bar while a spinner shows. If anything other than cancellation fails, the fragment hides the
 * spinner, resets the waveform and loads the player a second time.
 */
package app.callbacks

import android.view.View
import com.selbedex.crabapple.ai.fragment.AiNoteDetailFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.WaveformExtractor

private suspend fun AiNoteDetailFragment.loadAudioResources(filePath: String, durationMs: Long) {
    try {
        loadAudioPlayer(filePath, durationMs)

        binding.pbWaveformLoading.visibility = View.VISIBLE
        
        // 提取波形
        val floatArray = withContext(Dispatchers.IO) {
            // Holding the shared extractor lock makes this wait while any other holder of that
            // lock is running.
            synchronized(WaveformExtractor.lock) {
                WaveformExtractor.extractWaveform(filePath)
            }
        }

        // Extraction can finish after the fragment is detached or its view destroyed, so UI
        // updates are skipped then.
        if (isAdded && view != null) {
            binding.pbWaveformLoading.visibility = View.GONE

            // 将提取出的浮点数组乘以 1000 转换为 Int 数组
            val intArray = floatArray.map { (it * 1000).toInt() }.toIntArray()

            // 配置滑块参数
            binding.waveformSeekBar.setSampleFrom(intArray) // 传入提取好的波形数据
            // A sample of 0.5f becomes 500 on this 0 to 1000 scale.
            binding.waveformSeekBar.setMaxProgress(1000f)
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so it stops the coroutine instead of reaching the fallback
        // below.
        throw e
    } catch (e: Exception) {
        if (isAdded && view != null) {
            binding.pbWaveformLoading.visibility = View.GONE
            // 发生异常时重新初始化波形
            setupWaveform()
            // 尝试加载播放器
            loadAudioPlayer(filePath, durationMs)
        }
    }
}
