/*
 * Declares translator operations for three kinds of history, plus language lists and text
 * translation, with every result going through a ResultCallback. Face and simultaneous sessions
 * each have list, detail, segment paging, save, rename, delete and delete-all calls. Text
 * translations have list, delete and delete-all.
 */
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

public interface AiTranslatorActions {

    void showSimultaneousDetail(ResultCallback<SimultaneousHistoryDetail> callback, String id);

    void deleteAllFaceSessions(ResultCallback<Boolean> callback);

    void saveFaceSession(boolean save, FaceHistoryDetail detail, ResultCallback<FaceHistoryDetail> callback);

    /**
     * deleteFaceSession, renameFaceSession, deleteSimultaneousSession and
     * renameSimultaneousSession answer with the refreshed (or emptied) history list.
     */
    void deleteFaceSession(ResultCallback<List<FaceHistoryItem>> callback, String id);

    void fetchTransLangs(int type, ResultCallback<List<TransLangItem>> callback);

    /**
     * Reads segments by anchor, taking startId and count instead of page and pageSize; the source
     * and translated variants take the same arguments and return the same page type.
     */
    void fetchSourceSegmentsAfter(String id, long startId, int count, ResultCallback<SimultaneousSegmentPageResult> callback);

    /**
     * FaceHistoryCallback in this document reloads through this call with page 1 and
     * Integer.MAX_VALUE as page size, asking for the whole list at once.
     */
    void fetchFaceHistory(int page, int pageSize, ResultCallback<List<FaceHistoryItem>> callback);

    void saveSimultaneousSession(boolean save, SimultaneousHistoryDetail detail,
            ResultCallback<SimultaneousHistoryDetail> callback);

    void renameFaceSession(ResultCallback<List<FaceHistoryItem>> callback, String id, String title);

    void deleteAllSimultaneousSessions(ResultCallback<Boolean> callback);

    /**
     * Text entries are deleted by numeric id, while face and simultaneous sessions use String ids.
     */
    void deleteTextTranslation(long id, ResultCallback<List<TextTranslationHistoryItem>> callback);

    void fetchTextHistory(int page, int pageSize, ResultCallback<List<TextTranslationHistoryItem>> callback);

    /**
     * Unlike the face and simultaneous delete-all calls, which answer with Boolean, this one
     * answers with a list.
     */
    void deleteAllTextTranslations(ResultCallback<List<TextTranslationHistoryItem>> callback);

    void fetchFaceSegmentPage(int page, int pageSize, ResultCallback<FaceHistoryDetailPage> callback, String id);

    void fetchTranslatedSegmentsAfter(String id, long startId, int count, ResultCallback<SimultaneousSegmentPageResult> callback);

    void fetchSimultaneousHistory(int page, int pageSize, ResultCallback<List<SimultaneousHistoryItem>> callback);

    void fetchSimultaneousSegmentPage(int page, int pageSize, ResultCallback<SimultaneousSegmentPageResult> callback, String id);

    void translateText(String sourceText, String fromLanguage, String toLanguage,
            ResultCallback<TextTranslationResult> callback);

    void deleteSimultaneousSession(ResultCallback<List<SimultaneousHistoryItem>> callback, String id);

    void renameSimultaneousSession(ResultCallback<List<SimultaneousHistoryItem>> callback, String id, String title);

    void showFaceSession(ResultCallback<FaceHistoryDetail> callback, String id);
}
