/*
 * First stage of loading a simultaneous-translation history detail. When the network returns the
 * session DTO, it asks the repository to resolve local paths for the session's two audio files. It
 * then chains TranslateResultCallback into SimultaneousDetailCallback, so the finished detail
 * reaches the same wrapped callback. Network failures and a null DTO both end in onError, and the
 * lifecycle hooks use the interface defaults.
 */
package app.ai;

import app.login.network.ResultCallback;
import com.selbedex.crabapple.ai.model.SimultaneousHistoryDetail;
import com.selbedex.crabapple.ai.repository.AiTranslatorRepositoryImpl;
import com.selbedex.crabapple.api.AIApiService;
import com.selbedex.crabapple.network.NetworkHelper;

public final class SimultaneousHistoryCallback implements NetworkHelper.NetworkCallback {
    public final ResultCallback<SimultaneousHistoryDetail> callback;
    public final AiTranslatorRepositoryImpl repository;

    public SimultaneousHistoryCallback(AiTranslatorRepositoryImpl aiTranslatorRepositoryImpl, ResultCallback<SimultaneousHistoryDetail> detailLoadCallback) {
        this.callback = detailLoadCallback;
        this.repository = aiTranslatorRepositoryImpl;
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
        AIApiService.TranslateModeDetailDTO translateModeDetailDTO = (AIApiService.TranslateModeDetailDTO) o;
        if (translateModeDetailDTO == null) {
            // A successful call with no body counts as a missing record and is reported with code
            // -1.
            this.callback.onError(-1, "历史记录不存在");
            return;
        }
        String fromFileName = translateModeDetailDTO.getFromFileName();
        String toFileName = translateModeDetailDTO.getToFileName();
        AiTranslatorRepositoryImpl aiTranslatorRepositoryImpl = this.repository;
        // The DTO is captured here because SimultaneousDetailCallback needs it later, when only
        // the audio paths are delivered.
        SimultaneousDetailCallback simultaneousDetailCallback = new SimultaneousDetailCallback(this.callback, aiTranslatorRepositoryImpl, translateModeDetailDTO);
        // The from file name is passed straight to resolveLocalPath, while the to file name
        // travels inside TranslateResultCallback. SimultaneousDetailCallback, at the end of the
        // chain, reads its result as a Pair of two paths.
        aiTranslatorRepositoryImpl.resolveLocalPath(new TranslateResultCallback(aiTranslatorRepositoryImpl, toFileName, simultaneousDetailCallback), fromFileName);
    }
}
