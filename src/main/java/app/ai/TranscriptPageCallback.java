/*
 * Receives one page of ASR log records for an AI note and converts it with
 * AiNoteRepository.toTranscriptPageResult, using the repository and index given at construction.
 * The result goes to the wrapped callback. Network failures forward their code and message to
 * onError, and the lifecycle hooks use the interface defaults.
 */
package app.ai;

import app.login.network.ResultCallback;
import com.selbedex.crabapple.ai.model.AiNoteTranscriptPageResult;
import com.selbedex.crabapple.api.AIApiService;
import com.selbedex.crabapple.network.NetworkHelper;

public final class TranscriptPageCallback implements NetworkHelper.NetworkCallback {
    public final ResultCallback<AiNoteTranscriptPageResult> callback;
    public final AiNoteRepository repository;
    /**
     * Passed unchanged into the page conversion; this class reads it nowhere else.
     */
    public final int index;

    public TranscriptPageCallback(ResultCallback<AiNoteTranscriptPageResult> resultCallback, AiNoteRepository aiNoteRepository, int index) {
        this.callback = resultCallback;
        this.repository = aiNoteRepository;
        this.index = index;
    }

    @Override
    public void onFailure(String errorMsg, int code, boolean flag) {
        this.callback.onError(code, errorMsg);
    }

    @Override
    public void onFinish() {
        NetworkHelper.NetworkCallback.DefaultImpls.onFinish(this);
    }

    @Override
    public void onSpecialError(int code, String message) {
        NetworkHelper.NetworkCallback.DefaultImpls.onSpecialError(this, code, message);
    }

    @Override
    public void onStart() {
        NetworkHelper.NetworkCallback.DefaultImpls.onStart(this);
    }

    @Override
    public void onSuccess(Object o) {
        // There is no null check here, so what an empty body produces is decided by
        // toTranscriptPageResult.
        AIApiService.AiNoteAsrLogPageDTO aiNoteAsrLogPageDTO = (AIApiService.AiNoteAsrLogPageDTO) o;
        this.callback.onSuccess(AiNoteRepository.toTranscriptPageResult(this.repository, aiNoteAsrLogPageDTO, this.index));
    }
}
