/*
 * Forwards a health summary reply to a ResultCallback. Success always delivers a non-null
 * HealthSummaryDTO, even when the body is absent. Failures forward code and message, and the other
 * hooks use the interface defaults.
 */
package app.ai;

import com.selbedex.crabapple.api.AIApiService;
import com.selbedex.crabapple.network.NetworkHelper;
import app.login.network.ResultCallback;

public final class HealthSummaryCallback implements NetworkHelper.NetworkCallback<AIApiService.HealthSummaryDTO> {
    /**
     * This callback receives a non-null summary on success, so callers need no null check.
     */
    public final ResultCallback<AIApiService.HealthSummaryDTO> callback;

    public HealthSummaryCallback(ResultCallback<AIApiService.HealthSummaryDTO> callback) {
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
    public final void onSuccess(AIApiService.HealthSummaryDTO t) {
        // The parameter is copied into a local so that it can be replaced without reassigning t.
        AIApiService.HealthSummaryDTO dto = t;
        // A missing body is replaced by a summary with all default values
        if (dto == null) {
            // All nine constructor arguments are null, so every field of the substitute is null
            // rather than filled from the server.
            dto = new AIApiService.HealthSummaryDTO(null, null, null, null, null, null, null, null, null);
        }
        callback.onSuccess(dto);
    }
}
