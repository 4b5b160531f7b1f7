package app.ai;

import app.login.network.ResultCallback;
import app.paging.FaceHistoryDetailCallback;
import app.paging.SimultaneousSegmentPageCallback;
import app.paging.SkipLoadCallback;
import app.paging.TextHistoryLoadCallback;
import app.paging.TransSkipLoadCallback;

import com.selbedex.crabapple.ai.model.FaceHistoryDetail;
import com.selbedex.crabapple.ai.model.FaceHistoryItem;
import com.selbedex.crabapple.ai.model.SimultaneousHistoryDetail;
import com.selbedex.crabapple.ai.model.SimultaneousHistoryItem;
import com.selbedex.crabapple.ai.model.TransLangItem;
import com.selbedex.crabapple.ai.viewmodel.AiFaceHistoryDetailViewModel;
import com.selbedex.crabapple.ai.viewmodel.AiFaceSessionViewModel;
import com.selbedex.crabapple.ai.viewmodel.AiSimultaneousHistoryDetailViewModel;
import com.selbedex.crabapple.ai.viewmodel.AiSimultaneousSessionViewModel;
import com.selbedex.crabapple.ai.viewmodel.AiTranslatorFaceViewModel;
import com.selbedex.crabapple.ai.viewmodel.AiTranslatorSimultaneousViewModel;
import com.selbedex.crabapple.ai.viewmodel.AiTranslatorTextViewModel;

import java.util.List;

/**
 * Results and failures arrive through the callbacks, not return values. Argument order varies:
 * some methods take the callback before the id or text, others take it last.
 */
public interface AiTranslatorActions {

    void showSimultaneousDetail(AiSimultaneousHistoryDetailViewModel.SimultaneousDetailCallback callback, String id);

    void startFaceTranslation(AiTranslatorFaceViewModel.TranslatorFaceCallback callback);

    void showFaceDetail(boolean localData, FaceHistoryDetail detail, AiFaceSessionViewModel.FaceSessionCallback callback);

    /**
     * fetchTextHistory, translateText2, loadTextDetail and translateSimultaneousText take a raw
     * ResultCallback, so their result type is not checked at compile time.
     */
    void fetchTextHistory(ResultCallback callback, String id);

    void fetchTransLangs(int type, ResultCallback<List<TransLangItem>> callback);

    void saveSpeechRecord(String id, long startId, int count, SkipLoadCallback callback);

    /**
     * Callers that reload a full list pass page 1 and pageSize Integer.MAX_VALUE, as the history
     * callbacks do.
     */
    void fetchFaceHistory(int page, int pageSize, ResultCallback<List<FaceHistoryItem>> callback);

    void showSimultaneousSession(boolean localData, SimultaneousHistoryDetail detail,
            AiSimultaneousSessionViewModel.SimultaneousSessionCallback callback);

    void translateText2(ResultCallback callback, String text, String lang);

    void stopSimultaneous(AiTranslatorSimultaneousViewModel.TranslatorSimultaneousCallback callback);

    void deleteTextRecord(long id, AiTranslatorTextViewModel.TranslatorTextCallback callback);

    void fetchTextHistoryPage(int page, int pageSize, TextHistoryLoadCallback callback);

    void stopTextTranslation(AiTranslatorTextViewModel.TranslatorTextCallback callback);

    void translateFaceSpeech(int page, int pageSize, FaceHistoryDetailCallback callback, String query);

    void saveSimultaneousSpeech(String id, long startId, int count, TransSkipLoadCallback callback);

    /**
     * The same full-list call is made after a simultaneous change succeeds, with the same callback
     * passed straight through.
     */
    void fetchSimultaneousHistory(int page, int pageSize, ResultCallback<List<SimultaneousHistoryItem>> callback);

    void fetchSimultaneousPage(int page, int pageSize, SimultaneousSegmentPageCallback callback, String query);

    void fetchSimultaneousText(String filePath, String fromTransId, String toTransId,
            AiTranslatorTextViewModel.TranslatorTextResultCallback callback);

    void loadTextDetail(ResultCallback callback, String id);

    void translateSimultaneousText(ResultCallback callback, String fromId, String toId);

    void showFaceSession(AiFaceHistoryDetailViewModel.FaceDetailCallback callback, String id);
}
