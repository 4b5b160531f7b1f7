/*
 * Backs a face-history screen with a paged, cached stream of history items and LiveData for
 * selection, inline title editing, loading, errors and a refresh signal. Rename, delete and
 * clear-all each raise the loading flag and call the repository with a ResultCallback. On success
 * they emit the refresh event so the UI can reload the list. On error they post the message and
 * lower the flag. The callbacks write with setValue, so the repository must deliver them on the
 * main thread; language lists are fetched once per type and kept in memory for the ViewModel's
 * lifetime.
 */
package com.selbedex.crabapple.ai.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.paging.FaceHistoryPagingSource;

import com.selbedex.crabapple.ai.model.FaceHistoryItem;
import com.selbedex.crabapple.ai.model.TransLangItem;

import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.Pager;

import app.ai.AiTranslatorActions;

import app.login.network.ResultCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.Flow;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class AiTranslatorFaceViewModel extends ViewModel {
    private static final int PAGE_SIZE = 15;
    private final AiTranslatorActions repository;

    public static final Companion Companion = new Companion();
    private final Flow<PagingData<FaceHistoryItem>> faceHistoryPagingData;
    /**
     * Has no initial value, so observers get nothing until the first successful change; as
     * LiveData it redelivers the last Unit to any observer that subscribes later.
     */
    private final MutableLiveData<Unit> _historyRefreshEvent = new MutableLiveData<>();
    private final LiveData<Unit> historyRefreshEvent = _historyRefreshEvent;
    private final MutableLiveData<String> _selectedHistoryId = new MutableLiveData<>(null);
    private final LiveData<String> selectedHistoryId = _selectedHistoryId;
    private final MutableLiveData<String> _errorMessage = new MutableLiveData<>("");
    private final LiveData<String> errorMessage = _errorMessage;
    private final MutableLiveData<String> _toastMessage = new MutableLiveData<>();
    private final LiveData<String> toastMessage = _toastMessage;
    private final MutableLiveData<String> _editingHistoryId = new MutableLiveData<>(null);
    private final LiveData<String> editingHistoryId = _editingHistoryId;
    private final MutableLiveData<Boolean> _isLoading = new MutableLiveData<>(false);
    private final LiveData<Boolean> isLoading = _isLoading;
    /**
     * Keyed by the type passed to loadTransLangDict; only successful replies are stored, so a
     * failed fetch is tried again on the next call.
     */
    private final Map<Integer, List<TransLangItem>> langDictCache = new LinkedHashMap();

    public static final class Companion {
    }

    /**
     * The Pager calls this whenever it needs a PagingSource, first and after each invalidation, so
     * every reload starts from a fresh source over the same repository.
     */
    private final class FaceHistoryPagingFactory extends Lambda<FaceHistoryPagingSource> implements Function0<FaceHistoryPagingSource> {
        FaceHistoryPagingFactory() {
            super(0);
        }

        @Override
        public final FaceHistoryPagingSource invoke() {
            return new FaceHistoryPagingSource(AiTranslatorFaceViewModel.this.repository);
        }
    }

    public AiTranslatorFaceViewModel(AiTranslatorActions repository) {
        this.repository = repository;
        FaceHistoryPagingFactory pagingSourceFactory = new FaceHistoryPagingFactory();
        // A factory that is already suspending is adapted directly, any other one is wrapped in a suspend lambda.
        Pager pager = new Pager(new PagingConfig(15, 3, false, 15), null, pagingSourceFactory);
        // Pages of 15 with prefetch distance 3, no placeholders and an initial load of 15;
        // cachedIn keeps loaded pages in viewModelScope, so collectors that resubscribe, for
        // example after a configuration change, reuse them until the ViewModel is cleared.
        this.faceHistoryPagingData = androidx.paging.CachedPagingDataKt.cachedIn(pager.getFlow(), ViewModelKt.getViewModelScope(this));
    }

    public final Flow<PagingData<FaceHistoryItem>> getFaceHistoryPagingData() {
        return this.faceHistoryPagingData;
    }

    public final LiveData<Unit> getHistoryRefreshEvent() {
        return this.historyRefreshEvent;
    }

    public final LiveData<String> getSelectedHistoryId() {
        return this.selectedHistoryId;
    }

    public final LiveData<String> getErrorMessage() {
        return this.errorMessage;
    }

    public final LiveData<String> getToastMessage() {
        return this.toastMessage;
    }

    public final LiveData<String> getEditingHistoryId() {
        return this.editingHistoryId;
    }

    public final LiveData<Boolean> isLoading() {
        return this.isLoading;
    }

    public final void selectHistoryItem(String sessionId) {
        MutableLiveData<String> mutableLiveData = this._selectedHistoryId;
        // Toggles the selection: with "a" selected, passing "a" sets null and passing "b" sets
        // "b".
        mutableLiveData.setValue(Objects.equals(mutableLiveData.getValue(), sessionId) ? null : sessionId);
    }

    public final void editHistoryItem(FaceHistoryItem item) {
        String sessionId = item.getSessionId();
        // Items without a session id never enter edit mode.
        if (sessionId != null) {
            startEditHistoryItem(sessionId);
        }
    }

    public final void startEditHistoryItem(String sessionId) {
        this._editingHistoryId.setValue(sessionId);
    }

    public final void updateHistoryTitle(final String sessionId, String title) {
        final String trimmedTitle = StringsKt.trim((CharSequence) title).toString();
        // Checked after trimming, so a title of only spaces is rejected without a repository call
        // and the loading flag stays as it was.
        if (trimmedTitle.length() == 0) {
            this._errorMessage.setValue("标题不能为空");
        } else {
            this._isLoading.setValue(true);
            this.repository.renameFaceSession(new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                    // Leaves edit mode only if the user is still editing this session; if they
                    // moved to another one meanwhile, that edit stays open.
                    if (Objects.equals(AiTranslatorFaceViewModel.this._editingHistoryId.getValue(), sessionId)) {
                        AiTranslatorFaceViewModel.this._editingHistoryId.setValue(null);
                    }
                    AiTranslatorFaceViewModel.this._isLoading.setValue(false);
                    AiTranslatorFaceViewModel.this._historyRefreshEvent.setValue(Unit.INSTANCE);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    AiTranslatorFaceViewModel.this._errorMessage.setValue(errorMsg);
                    AiTranslatorFaceViewModel.this._isLoading.setValue(false);
                }
            }, sessionId, trimmedTitle);
        }
    }

    public final void deleteHistoryItem(FaceHistoryItem item) {
        // The edit state is dropped before the id check, so it is cleared even when the delete is
        // refused below.
        if (Objects.equals(this._editingHistoryId.getValue(), item.getSessionId())) {
            this._editingHistoryId.setValue(null);
        }
        this._isLoading.setValue(true);
        final String sessionId = item.getSessionId();
        // A null or blank id never reaches the repository; the flag is raised and lowered at once,
        // so observers still see it end false.
        if (sessionId == null || StringsKt.isBlank(sessionId)) {
            this._errorMessage.setValue("缺少 sessionId");
            this._isLoading.setValue(false);
        } else {
            this.repository.deleteFaceSession(new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                    // A deleted session cannot stay selected, while any other selection survives.
                    if (Objects.equals(AiTranslatorFaceViewModel.this._selectedHistoryId.getValue(), sessionId)) {
                        AiTranslatorFaceViewModel.this._selectedHistoryId.setValue(null);
                    }
                    AiTranslatorFaceViewModel.this._historyRefreshEvent.setValue(Unit.INSTANCE);
                    AiTranslatorFaceViewModel.this._isLoading.setValue(false);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    AiTranslatorFaceViewModel.this._errorMessage.setValue(errorMsg);
                    AiTranslatorFaceViewModel.this._isLoading.setValue(false);
                }
            }, sessionId);
        }
    }

    public final void clearAllHistory() {
        this._isLoading.setValue(true);
        this.repository.deleteAllFaceSessions(new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                // Bridges the boxed callback type to the primitive overload; the boolean is not
                // consulted, so any successful reply clears the selection and triggers a refresh.
                onSuccess(success.booleanValue());
            }

            public void onSuccess(boolean data) {
                AiTranslatorFaceViewModel.this._selectedHistoryId.setValue(null);
                AiTranslatorFaceViewModel.this._historyRefreshEvent.setValue(Unit.INSTANCE);
                AiTranslatorFaceViewModel.this._isLoading.setValue(false);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                AiTranslatorFaceViewModel.this._errorMessage.setValue(errorMsg);
                AiTranslatorFaceViewModel.this._isLoading.setValue(false);
            }
        });
    }

    public final void loadTransLangDict(final int type, final ResultCallback<List<TransLangItem>> callback) {
        // A cache hit answers synchronously on the caller's thread; a miss answers later from the
        // repository callback.
        List<TransLangItem> list = this.langDictCache.get(Integer.valueOf(type));
        if (list != null) {
            callback.onSuccess(list);
        } else {
            this.repository.fetchTransLangs(type, new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                    List langs = (List) data;
                    AiTranslatorFaceViewModel.this.langDictCache.put(Integer.valueOf(type), langs);
                    callback.onSuccess(langs);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    callback.onError(errorCode, errorMsg);
                }
            });
        }
    }
}
