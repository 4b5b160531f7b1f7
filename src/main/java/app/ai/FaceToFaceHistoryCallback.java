/*
 * Adapts the network layer's callback to a ResultCallback for face-to-face translation history
 * details. A failure passes its code and message straight through. A successful reply with no body
 * becomes an error, so the wrapped callback's onSuccess only ever sees a non-null DTO. The other
 * hooks keep the interface defaults.
 */
package app.ai;

import com.selbedex.crabapple.api.AIApiService;
import com.selbedex.crabapple.network.NetworkHelper;
import app.login.network.ResultCallback;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * 面对面历史详情网络请求回调
 */
public final class FaceToFaceHistoryCallback implements NetworkHelper.NetworkCallback {
    public final ResultCallback<AIApiService.FaceToFaceTranslateModeDTO> callback;

    public FaceToFaceHistoryCallback(FaceHistoryDetailCallback faceHistoryDetailCallback) {
        this.callback = faceHistoryDetailCallback;
    }

    @Override
    public final void onFailure(@NotNull String errorMsg, int errorCode, boolean isLoginError) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        this.callback.onError(errorCode, errorMsg);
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
    public final void onSuccess(Object obj) {
        AIApiService.FaceToFaceTranslateModeDTO data = (AIApiService.FaceToFaceTranslateModeDTO) obj;
        // A null body is reported as error code -1 with a fixed message instead of as a success.
        if (data == null) {
            this.callback.onError(-1, "历史记录不存在");
        } else {
            this.callback.onSuccess(data);
        }
    }
}
