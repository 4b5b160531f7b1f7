/*
 * Does the same work as TranscriptPageCallback. It takes a page of ASR log records, converts it
 * through AiNoteRepository.toTranscriptPageResult with the stored repository and index, and
 * delivers the result to the wrapped callback. Failures go to onError with their code and message,
 * and the lifecycle hooks use the interface defaults.
 */
package app.ai;

import app.login.network.ResultCallback;

import com.selbedex.crabapple.ai.model.AiNoteTranscriptPageResult;
import com.selbedex.crabapple.api.AIApiService;
import com.selbedex.crabapple.network.NetworkHelper;

public final class TranscriptPageListener implements NetworkHelper.NetworkCallback {
    public final ResultCallback<AiNoteTranscriptPageResult> callback;
    public final AiNoteRepository repository;
    /**
     * Not read by this class except as the conversion argument in onSuccess.
     */
    public final int index;

    public TranscriptPageListener(ResultCallback<AiNoteTranscriptPageResult> skipListCallback, AiNoteRepository aiNoteRepository, int index) {
        this.callback = skipListCallback;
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
        // The body must be an AiNoteAsrLogPageDTO; a null one is handed to the conversion as it
        // is.
        AIApiService.AiNoteAsrLogPageDTO aiNoteAsrLogPageDTO = (AIApiService.AiNoteAsrLogPageDTO) o;
        this.callback.onSuccess(AiNoteRepository.toTranscriptPageResult(this.repository, aiNoteAsrLogPageDTO, this.index));
    }
}
