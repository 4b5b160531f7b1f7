package app.ai;

import app.login.network.ResultCallback;
import app.paging.AiNoteTranscriptSkipListCallback;
import app.paging.NoteListCallback;

import com.selbedex.crabapple.ai.model.AiNoteHistoryItem;
import com.selbedex.crabapple.ai.viewmodel.AiNoteDetailViewModel;
import com.selbedex.crabapple.ai.viewmodel.AiNoteSessionViewModel;
import com.selbedex.crabapple.ai.viewmodel.AiNoteViewModel;

import java.util.List;

public interface AiNoteActions {
    void attachNoteListener(AiNoteViewModel.NoteCallback listener);

    /**
     * ranges is a raw List, so its element type is not checked at compile time.
     */
    void showNoteDetail(String id, List ranges, AiNoteDetailViewModel.ListCallback callback);

    void requestNoteSummary(String id, long startId, int count, AiNoteTranscriptSkipListCallback callback);

    void clearNotes();

    /**
     * Argument order varies across these methods: rename, save, delete, title and error calls take
     * the callback first, while the others take it later.
     */
    void renameNote(AiNoteDetailViewModel.RenameCallback callback, String title);

    void saveNote(ResultCallback callback, String title, String type);

    void deleteNote(ResultCallback callback, String id);

    void openNoteSession(AiNoteHistoryItem note, AiNoteSessionViewModel.SessionCallback callback);

    /**
     * Takes a raw ResultCallback, so the result type is unchecked.
     */
    void fetchNoteList(int page, int pageSize, ResultCallback callback, String query);

    void updateNoteTitle(AiNoteViewModel.UpdateCallback callback, String title, String type);

    void fetchNoteStatus(int page, int pageSize, NoteListCallback callback);

    void showNoteError(AiNoteDetailViewModel.LoadCallback callback, String message);

    void showNoteTitle(AiNoteViewModel.TitleCallback callback, String title);
}
