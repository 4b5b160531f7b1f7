/*
 * Declares the note operations: listing, opening, transcript paging, title and key point edits,
 * summary generation, export, recording import and deletion. Each one reports through a
 * ResultCallback instead of returning a value.
 */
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
    /**
     * AiNoteClearCallback in this document takes a ResultCallback<Boolean> of this type. It
     * answers TRUE once the server call succeeds, while the cache deletion is still running in the
     * background.
     */
    void deleteAllNotes(ResultCallback<Boolean> listener);

    void updateKeyPoints(String id, List<AiNoteKeyPoint> keyPoints, ResultCallback<AiNoteDetail> callback);

    /**
     * Pages by anchor instead of by page number: it takes a startId and a count, whereas
     * fetchTranscriptPage takes page and pageSize.
     */
    void fetchTranscriptAfter(String id, long startId, int count, ResultCallback<AiNoteTranscriptPageResult> callback);

    void cancelPolling();

    /**
     * Argument order varies across these methods: export, title, detail, import, summary and
     * delete calls take the callback first, while the others take it later.
     */
    void exportNote(ResultCallback<String> callback, String id);

    void updateNoteTitle(ResultCallback<List<AiNoteHistoryItem>> callback, String id, String title);

    void fetchNoteDetail(ResultCallback<AiNoteDetail> callback, String id);

    void openNoteSession(AiNoteHistoryItem note, ResultCallback<List<AiNoteTranscriptSegment>> callback);

    void fetchTranscriptPage(int page, int pageSize, ResultCallback<AiNoteTranscriptPageResult> callback, String id);

    void importRecording(ResultCallback<String> callback, String filePath, String fileName);

    void fetchNoteList(int page, int pageSize, ResultCallback<List<AiNoteHistoryItem>> callback);

    void generateSummary(ResultCallback<AiNoteDetail> callback, String id);

    void deleteNote(ResultCallback<List<AiNoteHistoryItem>> callback, String id);
}
