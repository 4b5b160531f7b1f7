package app.ai

import app.login.network.ResultCallback
import com.selbedex.crabapple.ai.model.AiNoteDetail

class AiNoteDetailPathCallback(
    private val callback: ResultCallback<AiNoteDetail>,
    private val detail: AiNoteDetail
) : ResultCallback<String> {
    override fun onSuccess(localPath: String) {
        // Only audioUrl changes, to the local path. Errors pass through unchanged.
        callback.onSuccess(detail.copy(audioUrl = localPath))
    }

    override fun onError(code: Int, errorMsg: String) = callback.onError(code, errorMsg)
}
