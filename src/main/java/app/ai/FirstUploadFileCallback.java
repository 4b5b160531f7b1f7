/*
 * Checks an upload reply that arrives as a list and passes on only its first UploadFileDTO.
 * Success requires that element to have a non-blank local file name. Otherwise the caller gets
 * error -1 with a fixed message.
 */
package app.ai;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import com.selbedex.crabapple.mine.model.UploadFileDTO;
import com.selbedex.crabapple.network.NetworkHelper;
import app.login.network.ResultCallback;

import java.util.List;

public final class FirstUploadFileCallback implements NetworkHelper.NetworkCallback<List> {
    /**
     * This callback receives either the first uploaded file or the -1 error, never both.
     */
    public final ResultCallback<UploadFileDTO> callback;

    public FirstUploadFileCallback(ResultCallback<UploadFileDTO> callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(String errorMsg, int code, boolean whichMethod) {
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
    public final void onSuccess(List t) {
        // This stays null when the list is null or empty, or when the first element is null, so
        // all three cases fall into the error branch.
        String localFileName = null;
        UploadFileDTO firstFile;
        if (t != null) {
            // Only the first element is checked; any further entries are ignored.
            firstFile = (UploadFileDTO) CollectionsKt.firstOrNull(t);
        } else {
            firstFile = null;
        }
        if (firstFile != null) {
            localFileName = firstFile.getLocalFileName();
        }
        ResultCallback<UploadFileDTO> callback = this.callback;
        // A blank name such as "   " is rejected just like a missing one, so a file name of
        // "a.mp3" succeeds but "" or spaces fail.
        if (localFileName == null || kotlin.text.StringsKt.isBlank(localFileName)) {
            callback.onError(-1, "上传失败");
        } else {
            // firstFile cannot be null here, because a non-null localFileName was read from it.
            callback.onSuccess(firstFile);
        }
    }
}
