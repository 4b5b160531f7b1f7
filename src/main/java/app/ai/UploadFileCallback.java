/*
 * Handles the result of a file upload by importing the uploaded file as an AI note recording.
 * Upload errors pass straight through. On success, the server-side local file name is sent in an
 * import request, and that request's outcome reaches the same String callback through
 * StringResultCallback.
 */
package app.ai;

import com.selbedex.crabapple.api.AIApiService;
import com.selbedex.crabapple.mine.model.UploadFileDTO;
import com.selbedex.crabapple.network.NetworkHelper;
import app.login.network.ResultCallback;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import java.util.Set;

/**
 * 文件上传成功后导入笔记录音
 */
public final class UploadFileCallback implements ResultCallback {
    public final AiNoteRepository repository;
    public final ResultCallback<String> callback;

    public UploadFileCallback(AiNoteRepository repository, ResultCallback<String> resultCallback) {
        this.repository = repository;
        this.callback = resultCallback;
    }

    @Override
    public final void onError(int i, @NotNull String errorMsg) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        this.callback.onError(i, errorMsg);
    }

    @Override
    public final void onSuccess(Object obj) {
        UploadFileDTO data = (UploadFileDTO) obj;
        Intrinsics.checkNotNullParameter(data, "data");
        Set<String> set = AiNoteRepository.SUPPORTED_EXTENSIONS;
        this.repository.getClass();
        String localFileName = data.getLocalFileName();
        // An upload reply without a local file name is reported as error -1 with an empty message,
        // and no import is sent.
        if (localFileName == null) {
            this.callback.onError(-1, "");
            return;
        }
        // The second request field is sent as an empty string.
        NetworkHelper.INSTANCE.executeRequest(AiNoteRepository.getAiService().importAiNoteRecording(new AIApiService.AiNoteImportRequest(localFileName, "")), new StringResultCallback(this.callback));
    }
}
