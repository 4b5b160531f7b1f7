package app.ai;

import app.login.network.ResultCallback;

import com.selbedex.crabapple.ai.model.FaceHistoryDetail;
import com.selbedex.crabapple.ai.model.FaceHistoryDetailPage;
import com.selbedex.crabapple.ai.model.FaceHistoryItem;
import com.selbedex.crabapple.ai.model.SimultaneousHistoryDetail;
import com.selbedex.crabapple.ai.model.SimultaneousHistoryItem;
import com.selbedex.crabapple.ai.model.SimultaneousSegmentPageResult;
import com.selbedex.crabapple.ai.model.TextTranslationHistoryItem;
import com.selbedex.crabapple.ai.model.TextTranslationResult;
import com.selbedex.crabapple.ai.model.TransLangItem;

import java.util.List;

/**
 * Results and failures arrive through the callbacks, not return values. Argument order varies:
 * some methods take the callback before the id or text, others take it last.
 */
public interface AiTranslatorActions {

    void showSimultaneousDetail(ResultCallback<SimultaneousHistoryDetail> callback, String id);

    void startFaceTranslation(ResultCallback<Boolean> callback);

    void showFaceDetail(boolean localData, FaceHistoryDetail detail, ResultCallback<FaceHistoryDetail> callback);

    /**
     * fetchTextHistory, renameFaceSession, fetchLanguageList and fetchSimultaneousText answer with
     * the refreshed (or emptied) history list.
     */
    void fetchTextHistory(ResultCallback<List<FaceHistoryItem>> callback, String id);

    void fetchTransLangs(int type, ResultCallback<List<TransLangItem>> callback);

    void saveSpeechRecord(String id, long startId, int count, ResultCallback<SimultaneousSegmentPageResult> callback);

    /**
     * Callers that reload a full list pass page 1 and pageSize Integer.MAX_VALUE, as the history
     * callbacks do.
     */
    void fetchFaceHistory(int page, int pageSize, ResultCallback<List<FaceHistoryItem>> callback);

    void showSimultaneousSession(boolean localData, SimultaneousHistoryDetail detail,
            ResultCallback<SimultaneousHistoryDetail> callback);

    void renameFaceSession(ResultCallback<List<FaceHistoryItem>> callback, String id, String title);

    void stopSimultaneous(ResultCallback<Boolean> callback);

    void loadTextDetail(long id, ResultCallback<List<TextTranslationHistoryItem>> callback);

    void fetchTextSpeech(int page, int pageSize, ResultCallback<List<TextTranslationHistoryItem>> callback);

    void stopTextTranslation(ResultCallback<List<TextTranslationHistoryItem>> callback);

    void translateFaceSpeech(int page, int pageSize, ResultCallback<FaceHistoryDetailPage> callback, String query);

    void saveSimultaneousSpeech(String id, long startId, int count, ResultCallback<SimultaneousSegmentPageResult> callback);

    /**
     * The same full-list call is made after a simultaneous change succeeds, with the same callback
     * passed straight through.
     */
    void fetchSimultaneousHistory(int page, int pageSize, ResultCallback<List<SimultaneousHistoryItem>> callback);

    void translateTextSpeech(int page, int pageSize, ResultCallback<SimultaneousSegmentPageResult> callback, String query);

    void translateText2(String sourceText, String fromLanguage, String toLanguage,
            ResultCallback<TextTranslationResult> callback);

    void fetchLanguageList(ResultCallback<List<SimultaneousHistoryItem>> callback, String id);

    void fetchSimultaneousText(ResultCallback<List<SimultaneousHistoryItem>> callback, String id, String title);

    void showFaceSession(ResultCallback<FaceHistoryDetail> callback, String id);
}
