/*
 * Puts text on the system clipboard under the label "ai_note" and reports success on the main
 * thread. If that fails, a fixed failure message is shown instead.
 */
package app.callbacks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.selbedex.crabapple.ai.fragment.AiNoteDetailFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun AiNoteDetailFragment.copyText(clipText: String, successMessage: String) {
    // Any other Throwable ends in the failure message; cancellation propagates.
    try {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("ai_note", clipText))
        // Showing the message is switched to the main thread, wherever the caller runs.
        withContext(Dispatchers.Main) { showMessage(successMessage) }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        // 失败提示本身出错时直接忽略
        runCatching {
            // runCatching also traps cancellation, so onFailure rethrows it rather than dropping
            // it.
            withContext(Dispatchers.Main) { showMessage("复制失败") }
        }.onFailure { if (it is CancellationException) throw it }
    }
}
