/*
 * Validates a single-file upload reply before passing it on. A reply is accepted only if it is
 * non-null and carries a non-null local file name. Otherwise the caller receives error -1 with a
 * fixed message.
 */
package app.ai;

import com.selbedex.crabapple.mine.model.UploadFileDTO;
import com.selbedex.crabapple.network.NetworkHelper;
import app.login.network.ResultCallback;

public final class UploadResultCallback implements NetworkHelper.NetworkCallback<UploadFileDTO> {
    public final AiNoteRepository repository;
    /**
     * This callback gets the DTO itself on success, so callers can read the rest of its fields.
     */
    public final ResultCallback<UploadFileDTO> callback;

    /**
     * The callback parameter is raw and is assigned to the typed field without a check.
     */
    public UploadResultCallback(AiNoteRepository repository, ResultCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final void onFailure(String errorMsg, int code, boolean whichMethod) {
        // whichMethod is ignored.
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
    public final void onSuccess(UploadFileDTO dto) {
        String localFileName = dto != null ? dto.getLocalFileName() : null;
        ResultCallback<UploadFileDTO> callback = this.callback;
        // Only null is rejected, so unlike FirstUploadFileCallback an empty or blank name still
        // reaches onSuccess.
        if (localFileName == null) {
            callback.onError(-1, "转码失败");
        } else {
            callback.onSuccess(dto);
        }
    }
}
