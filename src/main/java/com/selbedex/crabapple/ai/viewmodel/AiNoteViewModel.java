/*
 * Serves the note history screen. A Pager over AiNotePagingSource supplies the paged list, which
 * is cached in the ViewModel scope. Import, delete, rename and clear-all go to the repository with
 * callbacks, and their outcomes come back as LiveData. historyRefreshEvent fires after a change so
 * observers can reload the list, and errorMessage and toastMessage carry text. editingHistoryId
 * names the note in edit mode, and importLoading is the busy flag.
 */
package com.selbedex.crabapple.ai.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;

import com.selbedex.crabapple.ai.model.AiNoteHistoryItem;


import app.ai.AiNoteActions;
import app.ai.AiNoteRepository;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Locale;

import app.login.network.ResultCallback;

import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.SuspendingPagingSourceFactory;

import app.paging.AiNotePagingSource;

import kotlin.text.StringsKt;

/**
 * AI 笔记本 ViewModel。
 *
 * 通过 {@link AiNoteActions} 操作数据，并以分页数据流提供笔记历史。
 */
public final class AiNoteViewModel extends ViewModel {

    private static final int PAGE_SIZE = 15;
    public static final Companion Companion = new Companion();

    private final AiNoteActions repository;

    // ---- 分页数据 ----
    private final Flow<PagingData<AiNoteHistoryItem>> noteHistoryPagingData;

    public final Flow<PagingData<AiNoteHistoryItem>> getNoteHistoryPagingData() { return noteHistoryPagingData; }

    // ---- 历史刷新事件 ----
    private final MutableLiveData<Unit> _historyRefreshEvent = new MutableLiveData<>();
    private final LiveData<Unit> historyRefreshEvent = _historyRefreshEvent;

    public final LiveData<Unit> getHistoryRefreshEvent() { return historyRefreshEvent; }

    // ---- 错误消息 ----
    private final MutableLiveData<String> _errorMessage = new MutableLiveData<>("");
    private final LiveData<String> errorMessage = _errorMessage;

    public final LiveData<String> getErrorMessage() { return errorMessage; }

    // ---- Toast 单次消息 ----
    private final MutableLiveData<String> _toastMessage = new MutableLiveData<>();
    private final LiveData<String> toastMessage = _toastMessage;

    public final LiveData<String> getToastMessage() { return toastMessage; }

    // ---- 编辑中的笔记 ID ----
    private final MutableLiveData<String> _editingHistoryId = new MutableLiveData<>(null);
    /**
     * Null when no note is being edited; deleting or renaming that same note sets it back to null.
     */
    private final LiveData<String> editingHistoryId = _editingHistoryId;

    public final LiveData<String> getEditingHistoryId() { return editingHistoryId; }

    // ---- 导入加载状态 ----
    private final MutableLiveData<Boolean> _importLoading = new MutableLiveData<>(false);
    /**
     * One flag is shared by import, delete and rename, so with overlapping calls the first
     * callback to finish turns it off.
     */
    private final LiveData<Boolean> importLoading = _importLoading;

    public final LiveData<Boolean> getImportLoading() { return importLoading; }

    // ---- 导入结果 ----
    private final MutableLiveData<String> importResult = new MutableLiveData<>();

    public final MutableLiveData<String> getImportResult() { return importResult; }

    public AiNoteViewModel(AiNoteActions repository) {
        this.repository = repository;

        // 初始化分页数据（定制 PagingConfig）
        PagingConfig pagingConfig = new PagingConfig(
                PAGE_SIZE,
                PAGE_SIZE / 5,
                false,
                PAGE_SIZE
        );
        final class RepositoryPagingSourceFactory extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                // Builds a new source on each call, because Paging asks the factory again after
                // every invalidation and a source cannot be reused.
                return new AiNotePagingSource(AiNoteViewModel.this.repository);
            }

            public RepositoryPagingSourceFactory() {
                super(0);
            }
        }
        RepositoryPagingSourceFactory sourceFactory = new RepositoryPagingSourceFactory();
        Pager pager = new Pager<>(pagingConfig, null, sourceFactory);
        // 使用 cachedIn 将分页数据缓存到 ViewModel scope
        Flow<PagingData<AiNoteHistoryItem>> cached = CachedPagingDataKt.cachedIn(pager.getFlow(), ViewModelKt.getViewModelScope(AiNoteViewModel.this));
        noteHistoryPagingData = cached;
    }

    // ---- 笔记操作 ----

    public final void importRecording(String filePath, String fileName) {
        // 格式校验
        String ext = StringsKt.substringAfterLast(fileName, '.', "").toLowerCase(Locale.ROOT);
        if (!AiNoteRepository.SUPPORTED_EXTENSIONS.contains(ext)) {
            _errorMessage.setValue("仅支持 mp3、wav、m4a 格式");
            return;
        }

        // The format check returns before this line, so a rejected file never turns the busy flag
        // on.
        _importLoading.setValue(true);

        repository.importRecording(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // The cast assumes the repository passes a String; any other type throws here.
                String result = (String) data;
                _importLoading.setValue(false);
                _toastMessage.setValue("导入成功");
                _historyRefreshEvent.setValue(Unit.INSTANCE);
                getImportResult().setValue(result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                _importLoading.setValue(false);
                _errorMessage.setValue(errorMsg);
            }
        }, filePath, fileName);
    }

    public final void startEditHistoryItem(String itemId) {
        _editingHistoryId.setValue(itemId);
    }

    public final void editHistoryItem(AiNoteHistoryItem item) {
        startEditHistoryItem(item.getSessionId());
    }

    public final void deleteHistoryItem(AiNoteHistoryItem item) {
        _importLoading.setValue(true);
        // Edit mode is cleared only when the deleted note is the one being edited; an edit on
        // another note stays open.
        if (Intrinsics.areEqual(_editingHistoryId.getValue(), item.getSessionId())) {
            _editingHistoryId.setValue(null);
        }

        String itemId = item.getSessionId();
        repository.deleteNote(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                _historyRefreshEvent.setValue(Unit.INSTANCE);
                _importLoading.setValue(false);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                _importLoading.setValue(false);
                _errorMessage.setValue(errorMsg);
            }
        }, itemId);
    }

    public final void playHistoryItem(AiNoteHistoryItem item) {
        String audioUrl = item.getAudioUrl();
        // Only a null or blank URL is handled, by posting a toast; when a URL is present nothing
        // changes here.
        if (audioUrl == null || StringsKt.isBlank(audioUrl)) {
            _toastMessage.setValue("暂无音频可播放");
        }
    }

    public final void updateHistoryTitle(String itemId, String newTitle) {
        _importLoading.setValue(true);
        // Edit mode ends before the title is checked, so even a rejected blank title clears the
        // editing id.
        if (Intrinsics.areEqual(_editingHistoryId.getValue(), itemId)) {
            _editingHistoryId.setValue(null);
        }

        // Whitespace is trimmed at both ends, so "  Notes " is sent as Notes. An all-space title
        // becomes empty and is rejected below without a repository call.
        String trimmedTitle = StringsKt.trim((CharSequence) newTitle).toString();
        if (trimmedTitle.length() == 0) {
            _errorMessage.setValue("标题不能为空");
            _importLoading.setValue(false);
            return;
        }

        repository.updateNoteTitle(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                _historyRefreshEvent.setValue(Unit.INSTANCE);
                _importLoading.setValue(false);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                _importLoading.setValue(false);
                _errorMessage.setValue(errorMsg);
            }
        }, itemId, trimmedTitle);
    }

    public final void clearAllHistory() {
        // Unlike the other operations, this one neither sets importLoading nor touches
        // editingHistoryId.
        repository.deleteAllNotes(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                _historyRefreshEvent.setValue(Unit.INSTANCE);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                _errorMessage.setValue(errorMsg);
            }
        });
    }

    // ---- Companion ----

    public static final class Companion {}
}
