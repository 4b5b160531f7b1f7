package app.ai;

import app.login.network.ResultCallback;

import com.selbedex.crabapple.ai.model.AiNoteDetail;
import com.selbedex.crabapple.ai.model.AiNoteHistoryItem;
import com.selbedex.crabapple.ai.model.AiNoteKeyPoint;
import com.selbedex.crabapple.ai.model.AiNoteTranscriptPageResult;
import com.selbedex.crabapple.ai.model.AiNoteTranscriptSegment;

import kotlin.Unit;

import java.util.List;

public interface AiNoteActions {
    void attachNoteListener(ResultCallback<Boolean> listener);

    void showNoteDetail(String id, List<AiNoteKeyPoint> ranges, ResultCallback<AiNoteDetail> callback);

    void requestNoteSummary(String id, long startId, int count, ResultCallback<AiNoteTranscriptPageResult> callback);

    void clearNotes();

    /**
     * Argument order varies across these methods: rename, save, delete, title and error calls take
     * the callback first, while the others take it later.
     */
    void renameNote(ResultCallback<String> callback, String title);

    void saveNote(ResultCallback<List<AiNoteHistoryItem>> callback, String title, String type);

    void deleteNote(ResultCallback<AiNoteDetail> callback, String id);

    void openNoteSession(AiNoteHistoryItem note, ResultCallback<List<AiNoteTranscriptSegment>> callback);

    void fetchNoteList(int page, int pageSize, ResultCallback<AiNoteTranscriptPageResult> callback, String query);

    void updateNoteTitle(ResultCallback<String> callback, String title, String type);

    void fetchNoteStatus(int page, int pageSize, ResultCallback<List<AiNoteHistoryItem>> callback);

    void showNoteError(ResultCallback<AiNoteDetail> callback, String message);

    void showNoteTitle(ResultCallback<List<AiNoteHistoryItem>> callback, String title);
}
