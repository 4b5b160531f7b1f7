/*
 * Handles one step of note-detail polling. Each reply is mapped to an AiNoteDetail and sorted into
 * one of three outcomes: error, finished, or still loading. Loading schedules a RetryRunnable on
 * the repository's mainHandler 2000 ms later, and that runnable calls pollNoteDetail again with
 * the count one higher. When repository.cancelled is set, both success and failure are dropped
 * silently.
 */
package app.ai;

import com.selbedex.crabapple.ai.model.AiNoteAnalysisState;
import com.selbedex.crabapple.ai.model.AiNoteDetail;
import com.selbedex.crabapple.ai.model.AiNoteProcessStatus;
import com.selbedex.crabapple.api.AIApiService;
import com.selbedex.crabapple.network.NetworkHelper;
import app.login.network.ResultCallback;

public final class NoteDetailPollingCallback implements NetworkHelper.NetworkCallback<AIApiService.AiNoteModeDTO> {
    public final AiNoteRepository repository;
    public final ResultCallback<AiNoteDetail> callback;
    public final String sessionId;
    /**
     * This count is passed unchanged to the next RetryRunnable; the increment happens there.
     */
    public final int retryCount;

    /**
     * The parameter order (retryCount, repository, callback, sessionId) differs from the field
     * order and matches RetryRunnable's constructor.
     */
    public NoteDetailPollingCallback(int retryCount, AiNoteRepository repository, ResultCallback callback, String sessionId) {
        this.repository = repository;
        this.callback = callback;
        this.sessionId = sessionId;
        this.retryCount = retryCount;
    }

    @Override
    public final void onFailure(String errorMsg, int code, boolean whichMethod) {
        // Once polling is cancelled, the caller hears nothing, not even the error.
        if (repository.cancelled) {
            return;
        }
        callback.onError(code, errorMsg);
    }

    @Override
    public final void onFinish() {
        NetworkHelper.NetworkCallback.DefaultImpls.onFinish(this);
    }

    @Override
    public final void onSpecialError(int code, String message) {
        NetworkHelper.NetworkCallback.DefaultImpls.onSpecialError(this, code, message);
    }

    @Override
    public final void onStart() {
        NetworkHelper.NetworkCallback.DefaultImpls.onStart(this);
    }

    @Override
    public final void onSuccess(AIApiService.AiNoteModeDTO dto) {
        AiNoteRepository repository = this.repository;
        if (!repository.cancelled) {
            AiNoteDetail detail;
            if (dto != null) {
                // A null body skips mapping and goes to the -1 error below.
                detail = AiNoteDtoMapper.toNoteDetail(dto);
            } else {
                detail = null;
            }
            ResultCallback<AiNoteDetail> callback = this.callback;
            if (detail == null) {
                // This error means no detail was produced: the body was null or mapping returned
                // null.
                callback.onError(-1, "\u7b14\u8bb0\u8be6\u60c5\u4e3a\u7a7a");
            } else if (detail.getProcessStatus() == AiNoteProcessStatus.FAILED) {
                // FAILED is checked before the analysis state, so a failed process reports 1002
                // whatever its analysis state says.
                callback.onError(1002, "\u751f\u6210\u5931\u8d25");
            } else {
                AiNoteAnalysisState analysisState = detail.getAnalysisState();
                switch (analysisState) {
                    case LOADING: {
                        // Still being analysed: poll again after a delay
                        RetryRunnable retry = new RetryRunnable(retryCount, repository, callback, sessionId);
                        // Storing the runnable lets the repository reach the currently scheduled
                        // retry.
                        repository.pendingRunnable = retry;
                        // With retryCount 3, this schedules RetryRunnable(3), which after 2000 ms
                        // calls pollNoteDetail with 4.
                        repository.mainHandler.postDelayed(retry, 2000L);
                        break;
                    }
                    case ERROR:
                        callback.onError(-1, "\u7eaa\u8981\u751f\u6210\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                        break;
                    // Every analysis state other than LOADING and ERROR counts as finished and
                    // delivers the detail.
                    default:
                        callback.onSuccess(detail);
                        break;
                }
            }
        }
    }
}
