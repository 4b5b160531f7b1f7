/*
 * Backs a simultaneous-history screen in the same shape as the face-history ViewModel: a cached
 * paged stream, LiveData for edit state, loading, errors and a refresh signal, plus a
 * voice-broadcast flag that starts true. Rows are tracked by a numeric history id for edit state,
 * while repository calls take the string session id, so callers must pass both for the same row.
 * Rename, delete and clear-all raise the loading flag and call the repository. On success they
 * emit the refresh event; on error they post the message and lower the flag. There is no selection
 * state.
 */
package com.selbedex.crabapple.ai.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.paging.SimultaneousHistoryPagingSource;

import com.selbedex.crabapple.ai.model.SimultaneousHistoryItem;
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

public final class AiTranslatorSimultaneousViewModel extends ViewModel {
    private static final int PAGE_SIZE = 15;
    private final AiTranslatorActions repository;

    public static final Companion Companion = new Companion();
    private final Flow<PagingData<SimultaneousHistoryItem>> simultaneousHistoryPagingData;
    /**
     * Starts without a value and is set to Unit after each successful change; LiveData redelivers
     * the last one to observers that subscribe later.
     */
    private final MutableLiveData<Unit> _historyRefreshEvent = new MutableLiveData<>();
    private final LiveData<Unit> historyRefreshEvent = _historyRefreshEvent;
    private final MutableLiveData<Boolean> _voiceBroadcastEnabled = new MutableLiveData<>(true);
    private final LiveData<Boolean> voiceBroadcastEnabled = _voiceBroadcastEnabled;
    private final MutableLiveData<String> _errorMessage = new MutableLiveData<>("");
    private final LiveData<String> errorMessage = _errorMessage;
    /**
     * Holds the numeric history id, not the session id; null means no row is being edited.
     */
    private final MutableLiveData<Long> _editingHistoryId = new MutableLiveData<>(null);
    private final LiveData<Long> editingHistoryId = _editingHistoryId;
    private final MutableLiveData<Boolean> _isLoading = new MutableLiveData<>(false);
    private final LiveData<Boolean> isLoading = _isLoading;
    /**
     * Per-type language lists from fetchTransLangs, filled only on success and kept for the
     * ViewModel's lifetime; this cache is separate from the face ViewModel's cache.
     */
    private final Map<Integer, List<TransLangItem>> langDictCache = new LinkedHashMap();

    public static final class Companion {
    }

    /**
     * Gives the Pager a new SimultaneousHistoryPagingSource for each load and reload, all reading
     * through the same repository.
     */
    private final class SimultaneousHistoryPagingFactory extends Lambda<SimultaneousHistoryPagingSource> implements Function0<SimultaneousHistoryPagingSource> {
        SimultaneousHistoryPagingFactory() {
            super(0);
        }

        @Override
        public final SimultaneousHistoryPagingSource invoke() {
            return new SimultaneousHistoryPagingSource(AiTranslatorSimultaneousViewModel.this.repository);
        }
    }

    public AiTranslatorSimultaneousViewModel(AiTranslatorActions repository) {
        this.repository = repository;
        SimultaneousHistoryPagingFactory pagingSourceFactory = new SimultaneousHistoryPagingFactory();
        // A factory that is already suspending is adapted directly, any other one is wrapped in a suspend lambda.
        Pager pager = new Pager(new PagingConfig(15, 3, false, 15), null, pagingSourceFactory);
        // Same paging setup as the face history: pages of 15, prefetch 3, no placeholders, initial
        // load 15, cached in viewModelScope so resubscribing collectors reuse loaded pages.
        this.simultaneousHistoryPagingData = androidx.paging.CachedPagingDataKt.cachedIn(pager.getFlow(), ViewModelKt.getViewModelScope(this));
    }

    public final Flow<PagingData<SimultaneousHistoryItem>> getSimultaneousHistoryPagingData() {
        return this.simultaneousHistoryPagingData;
    }

    public final LiveData<Unit> getHistoryRefreshEvent() {
        return this.historyRefreshEvent;
    }

    public final LiveData<Boolean> getVoiceBroadcastEnabled() {
        return this.voiceBroadcastEnabled;
    }

    public final LiveData<String> getErrorMessage() {
        return this.errorMessage;
    }

    public final LiveData<Long> getEditingHistoryId() {
        return this.editingHistoryId;
    }

    public final LiveData<Boolean> isLoading() {
        return this.isLoading;
    }

    public final void setVoiceBroadcastEnabled(boolean enabled) {
        // Only stores the flag; nothing in this class reads it.
        this._voiceBroadcastEnabled.setValue(Boolean.valueOf(enabled));
    }

    public final void startEditHistoryItem(long historyId) {
        this._editingHistoryId.setValue(Long.valueOf(historyId));
    }

    public final void cancelEditHistoryItem() {
        this._editingHistoryId.setValue(null);
    }

    public final void updateHistoryTitle(final long historyId, final String sessionId, String title) {
        final String trimmedTitle = StringsKt.trim((CharSequence) title).toString();
        // Titles that are blank after trimming are rejected before any repository call, leaving
        // the loading flag as it was.
        if (trimmedTitle.length() == 0) {
            this._errorMessage.setValue("标题不能为空");
        } else {
            this._isLoading.setValue(true);
            this.repository.renameSimultaneousSession(new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                    Long value = AiTranslatorSimultaneousViewModel.this._editingHistoryId.getValue();
                    // Matches by history id, so edit mode closes only if it is still on the
                    // renamed row: editing 7 and renaming 7 clears it, while editing 9 keeps it.
                    if (value != null && value.longValue() == historyId) {
                        AiTranslatorSimultaneousViewModel.this._editingHistoryId.setValue(null);
                    }
                    AiTranslatorSimultaneousViewModel.this._historyRefreshEvent.setValue(Unit.INSTANCE);
                    AiTranslatorSimultaneousViewModel.this._isLoading.setValue(false);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    AiTranslatorSimultaneousViewModel.this._errorMessage.setValue(errorMsg);
                    AiTranslatorSimultaneousViewModel.this._isLoading.setValue(false);
                }
            }, sessionId, trimmedTitle);
        }
    }

    public final void deleteHistoryItem(long historyId, String sessionId) {
        // Edit mode on the deleted row is closed before the call, whatever its outcome.
        Long value = this._editingHistoryId.getValue();
        if (value != null && value.longValue() == historyId) {
            this._editingHistoryId.setValue(null);
        }
        this._isLoading.setValue(true);
        // The session id is passed on without the blank check that the face ViewModel makes.
        this.repository.deleteSimultaneousSession(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                AiTranslatorSimultaneousViewModel.this._historyRefreshEvent.setValue(Unit.INSTANCE);
                AiTranslatorSimultaneousViewModel.this._isLoading.setValue(false);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                AiTranslatorSimultaneousViewModel.this._errorMessage.setValue(errorMsg);
                AiTranslatorSimultaneousViewModel.this._isLoading.setValue(false);
            }
        }, sessionId);
    }

    public final void clearAllHistory() {
        this._isLoading.setValue(true);
        this.repository.deleteAllSimultaneousSessions(new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                onSuccess(success.booleanValue());
            }

            public void onSuccess(boolean data) {
                // Any success, whatever the boolean, lowers the flag and emits the refresh event;
                // the edit state is left as it is.
                AiTranslatorSimultaneousViewModel.this._isLoading.setValue(false);
                AiTranslatorSimultaneousViewModel.this._historyRefreshEvent.setValue(Unit.INSTANCE);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                AiTranslatorSimultaneousViewModel.this._errorMessage.setValue(errorMsg);
                AiTranslatorSimultaneousViewModel.this._isLoading.setValue(false);
            }
        });
    }

    public final void loadTransLangDict(final int type, final ResultCallback<List<TransLangItem>> callback) {
        List<TransLangItem> list = this.langDictCache.get(Integer.valueOf(type));
        // Cached lists are returned synchronously; otherwise the callback fires when the
        // repository replies, and errors are forwarded without caching, so a later call tries
        // again.
        if (list != null) {
            callback.onSuccess(list);
        } else {
            this.repository.fetchTransLangs(type, new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                    List langs = (List) data;
                    AiTranslatorSimultaneousViewModel.this.langDictCache.put(Integer.valueOf(type), langs);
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
