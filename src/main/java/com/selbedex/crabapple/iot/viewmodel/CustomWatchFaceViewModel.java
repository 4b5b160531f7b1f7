/*
 * Exposes a paged, cached stream of custom watch faces and a command to download a chosen online
 * face, reporting the outcome through two LiveData fields. The constructor builds a Pager whose
 * factory creates a new CustomWatchFacePagingSource over the shared repository each time paging
 * asks for one. It caches the resulting flow in viewModelScope, so every collector shares the
 * loaded pages for as long as the ViewModel lives. applyWatchFace launches
 * ApplyWatchFaceCoroutine, which passes the download to the repository and routes its callback
 * into applyResult or applyError. onCleared clears the downloader's disposables when the
 * repository is a WatchFaceDownloader.
 */
package com.selbedex.crabapple.iot.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.selbedex.crabapple.base.BaseViewModel;
import com.yc.utesdk.watchface.bean.WatchFaceCustomInfo;
import com.yc.utesdk.watchface.bean.WatchFaceOnlineOneInfo;

import kotlin.ResultKt;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import app.health.callbacks.WatchFaceDownloader;
import app.health.callbacks.WatchFaceRepository;
import app.login.network.ResultCallback;
import app.watchface.CustomWatchFacePagingSource;

import androidx.paging.Pager;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;



import java.io.File;


import kotlinx.coroutines.flow.Flow;





public final class CustomWatchFaceViewModel extends BaseViewModel {
    private final WatchFaceRepository repository;
    private final Flow<PagingData<WatchFaceCustomInfo>> watchFacePagingData;
    /**
     * Receives the error text of a failed download; it keeps the last message until another
     * failure replaces it.
     */
    private final MutableLiveData<String> applyError;
    /**
     * Set to true when a download succeeds; nothing in this class ever sets it back to false.
     */
    private final MutableLiveData<Boolean> applyResult;

    @DebugMetadata(c = "com.selbedex.crabapple.iot.viewmodel.CustomWatchFaceViewModel$applyWatchFace$1", f = "CustomWatchFaceViewModel.kt", l = {}, m = "invokeSuspend")
    public final class ApplyWatchFaceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        private final WatchFaceOnlineOneInfo watchFaceInfo;

        ApplyWatchFaceCoroutine(WatchFaceOnlineOneInfo watchFaceInfo, Continuation<? super ApplyWatchFaceCoroutine> completion) {
            super(2, (Continuation) completion);
            this.watchFaceInfo = watchFaceInfo;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
            // Each new instance carries the same captured watchFaceInfo, so the run started by
            // launch downloads the face that applyWatchFace received.
            return (Continuation<Unit>) (Continuation) new ApplyWatchFaceCoroutine(watchFaceInfo, (Continuation) continuation);
        }

        @Override
        public final Object invoke(Object scope, Object continuation) {
            return ((ApplyWatchFaceCoroutine) (Object) create(scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            // Both callbacks use LiveData.setValue, which throws unless called on the main thread,
            // so the repository must deliver these callbacks there.
            CustomWatchFaceViewModel.this.repository.downloadWatchFace(watchFaceInfo, new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                    // The success payload is cast to File first; a payload of another type fails
                    // with ClassCastException before applyResult is touched.
                    Intrinsics.checkNotNullParameter((File) data, "data");
                    getApplyResult().setValue(Boolean.TRUE);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                    getApplyError().setValue(errorMsg);
                }
            });
            return Unit.INSTANCE;
        }
    }

    public CustomWatchFaceViewModel(WatchFaceRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
        // Page size and initial load size are both Integer.MAX_VALUE, so the first load asks the
        // source for everything in one request; prefetch distance is 1 and placeholders are off.
        PagingConfig config = new PagingConfig(Integer.MAX_VALUE, 1, false, Integer.MAX_VALUE);
        final class WatchFacePagingSourceFactory extends Lambda implements Function0 {
            WatchFacePagingSourceFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // A fresh source on every call, since Paging needs a new PagingSource after each
                // invalidation and cannot reuse an invalidated one.
                return new CustomWatchFacePagingSource(repository);
            }
        }
        WatchFacePagingSourceFactory sourceFactory = new WatchFacePagingSourceFactory();
        // No initial key is given, so the paging source picks its own starting page.
        Pager pager = new Pager<>(config, null, sourceFactory);
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // Caching in viewModelScope keeps loaded pages across re-collection of the flow and drops
        // them when the ViewModel is cleared.
        this.watchFacePagingData = CachedPagingDataKt.cachedIn(pager.getFlow(), scope);
        this.applyResult = new MutableLiveData<>();
        this.applyError = new MutableLiveData<>();
    }

    public final Flow<PagingData<WatchFaceCustomInfo>> getWatchFacePagingData() {
        return this.watchFacePagingData;
    }

    public final MutableLiveData<Boolean> getApplyResult() {
        return this.applyResult;
    }

    public final MutableLiveData<String> getApplyError() {
        return this.applyError;
    }

    public final void applyWatchFace(WatchFaceOnlineOneInfo watchFaceInfo) {
        Intrinsics.checkNotNullParameter(watchFaceInfo, "watchFaceInfo");
        // The coroutine completes right after the download request is issued, so cancelling
        // viewModelScope later does not stop a download already handed to the repository.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApplyWatchFaceCoroutine(watchFaceInfo, null));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        WatchFaceRepository watchFaceRepository = this.repository;
        // Only the WatchFaceDownloader implementation exposes a compositeDisposable. clear()
        // disposes its pending subscriptions but leaves the container usable.
        if (watchFaceRepository instanceof WatchFaceDownloader) {
            ((WatchFaceDownloader) watchFaceRepository).compositeDisposable.clear();
        }
    }
}
