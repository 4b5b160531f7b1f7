/*
 * Runs the watch-face center: a cached paging flow lists online faces, and applyWatchFace installs
 * one in stages. The launched coroutine shows a downloading message and asks the repository for
 * the file; WatchFaceDownloadCallback then stores it in mWatchFaceFile and asks the BLE connection
 * to prepare a sync. The SDK listener answers status 2 by sending that file, reports progress
 * through loading, and ends with applyResult or applyError. Status 0 saves an MMKV flag that makes
 * later instances read the device configuration at construction.
 */
package com.selbedex.crabapple.iot.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.PagingData;

import com.selbedex.crabapple.base.BaseViewModel;
import com.selbedex.crabapple.iot.fragment.PictureCompressEngine;
import com.tencent.mmkv.MMKV;
import com.yc.utesdk.ble.open.UteBleConnection;
import com.yc.utesdk.listener.WatchFaceOnlineListener;
import com.yc.utesdk.watchface.bean.WatchFaceOnlineOneInfo;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import app.health.callbacks.WatchFaceDownloader;
import app.health.callbacks.WatchFaceRepository;

import app.devicesync.HealthSyncManager;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

import app.ui2.OneShotLiveData;

import java.io.File;
import java.util.Objects;
import java.util.Set;


import app.ui.MmkvHolder;

import app.watchface.WatchFacePagingSource;

/**
 * 表盘 ViewModel
 */
public final class WatchFaceCenterViewModel extends BaseViewModel {
    /**
     * Shared by every paging source the factory creates and by the apply coroutine that downloads
     * a face.
     */
    private final WatchFaceRepository repository;

    /**
     * Highest sync percentage seen so far. It is reset to 0 when status 2 starts a sync.
     */
    private int mProgress;
    /**
     * Set by WatchFaceDownloadCallback after a download and read when status 2 arrives. A null
     * value makes the listener send an empty path.
     */
    File mWatchFaceFile;
    public static final Companion Companion = new Companion();
    /**
     * Same text as the MMKV key that status 0 writes and the constructor reads, though those sites
     * spell out the literal.
     */
    public static final String WATCH_FACE_CONFIGURATION_SUCCESS = "watch_face_configuration_success";

    /**
     * Failure text for an apply: the download error message, or a fixed message for status 3, 7 or
     * 23.
     */
    private final MutableLiveData<String> applyError;

    /**
     * Set to true only when status 5 arrives.
     */
    private final MutableLiveData<Boolean> applyResult;

    /**
     * Pair of (shown, message) for the progress UI. It is true with a message while downloading or
     * syncing, and false with an empty message after a download error.
     */
    private final OneShotLiveData<Pair<Boolean, String>> loading;

    private final OneShotLiveData<String> errorMsg;

    private final Flow<PagingData<WatchFaceOnlineOneInfo>> watchFacePagingData;

    /** The SDK listener registered in the constructor; removed in onCleared. */
    private final WatchFaceOnlineListener onlineListener;

    public WatchFaceCenterViewModel(WatchFaceRepository watchFaceRepository) {
        super();
        this.repository = watchFaceRepository;
        this.loading = new OneShotLiveData<>();
        this.errorMsg = new OneShotLiveData<>();
        // Page size 15, prefetch distance 3, no placeholders, initial load size 15.
        PagingConfig pagingConfig = new PagingConfig(15, 3, false, 15);
        // Pager calls this for a new WatchFacePagingSource on the first load and again after each
        // invalidation.
        WatchFacePagingSourceFactory pagingSourceFactory = new WatchFacePagingSourceFactory();
        // Paging flow over the online watch faces, cached in the view model scope
        Pager pager = new Pager<>(pagingConfig, null, pagingSourceFactory);
        // cachedIn lets repeated or multiple collectors share the loaded pages instead of
        // restarting the load, until viewModelScope is cancelled.
        this.watchFacePagingData = CachedPagingDataKt.cachedIn(pager.getFlow(), ViewModelKt.getViewModelScope(this));
        this.applyResult = new MutableLiveData<>();
        this.applyError = new MutableLiveData<>();
        this.onlineListener = new WatchFaceOnlineListener() {
            @Override // com.yc.utesdk.listener.WatchFaceOnlineListener
            public void onDeleteWatchFaceOnline(int i) {
            }

            @Override // com.yc.utesdk.listener.WatchFaceOnlineListener
            public void onWatchFaceOnlineMaxCount(int i) {
            }

            @Override // com.yc.utesdk.listener.WatchFaceOnlineListener
            public <T> void onWatchFaceParams(int i, T params) {
                Objects.toString(params);
            }

            @Override // com.yc.utesdk.listener.WatchFaceOnlineListener
            public void onWatchFaceOnlineProgress(int i) {
                WatchFaceCenterViewModel viewModel = WatchFaceCenterViewModel.this;
                // Keeps the largest value, so reports of 10, 40 and then 35 show 10, 40 and 40.
                viewModel.mProgress = viewModel.mProgress >= i ? viewModel.mProgress : i;
                // The text joins the prefix, the kept percentage and a percent sign.
                viewModel.getLoading().setValue(new Pair<>(true, PictureCompressEngine.concatParts("表盘同步中", viewModel.mProgress, "%")));
            }

            @Override // com.yc.utesdk.listener.WatchFaceOnlineListener
            public void onWatchFaceOnlineStatus(int i) {
                WatchFaceCenterViewModel viewModel = WatchFaceCenterViewModel.this;
                // Status 0 stores the flag, 2 starts sending the file, 5 reports success, and 3, 7
                // and 23 report fixed errors. Any other status is ignored.
                switch (i) {
                    case 0:
                        MMKV mmkv = MmkvHolder.mmkv;
                        mmkv.putBoolean("watch_face_configuration_success", true);
                        return;
                    default:
                        return;
                    case 2:
                        File file = viewModel.mWatchFaceFile;
                        if (file != null) {
                            file.getAbsolutePath();
                        }
                        viewModel.getLoading().setValue(new Pair<>(true, "表盘同步中"));
                        // Starts the counter from zero for this sync, so a higher value from an
                        // earlier sync does not hold the shown percentage up.
                        viewModel.mProgress = 0;
                        HealthSyncManager healthSyncManager = HealthSyncManager.Companion.getInstance();
                        File file2 = viewModel.mWatchFaceFile;
                        // A status 2 that arrives before any file is stored sends an empty path.
                        String absolutePath = file2 != null ? file2.getAbsolutePath() : null;
                        if (absolutePath == null) {
                            absolutePath = "";
                        }
                        UteBleConnection uteBleConnection = healthSyncManager.bleSession.bleConnection;
                        // Without a BLE connection the file is not sent, and the loading message
                        // stays as set above.
                        if (uteBleConnection != null) {
                            uteBleConnection.syncWatchFaceOnlineData(absolutePath);
                            return;
                        }
                        return;
                    case 3:
                        viewModel.getApplyError().setValue("表盘数据准备失败");
                        return;
                    case 5:
                        viewModel.getApplyResult().setValue(Boolean.TRUE);
                        return;
                    case 7:
                        viewModel.getApplyError().setValue("表盘数据过大");
                        return;
                    case 23:
                        viewModel.getApplyError().setValue("表盘同步失败");
                        return;
                }
            }
        };
        // Registered on the shared sync manager, so it gets status and progress for the device for
        // as long as it stays registered.
        HealthSyncManager.Companion.getInstance().addWatchFaceOnlineListener(this.onlineListener);
        MMKV mmkv = MmkvHolder.mmkv;
        // Only after some earlier status 0 saved the flag; nothing is read when there is no
        // connection.
        if (mmkv.getBoolean("watch_face_configuration_success", false)) {
            UteBleConnection uteBleConnection = HealthSyncManager.Companion.getInstance().bleSession.bleConnection;
            if (uteBleConnection != null) {
                uteBleConnection.readDeviceWatchFaceConfiguration();
            }
        }
    }

    public final MutableLiveData<String> getApplyError() {
        return this.applyError;
    }

    public final MutableLiveData<Boolean> getApplyResult() {
        return this.applyResult;
    }

    public final OneShotLiveData<String> getErrorMsg() {
        return this.errorMsg;
    }

    public final OneShotLiveData<Pair<Boolean, String>> getLoading() {
        return this.loading;
    }

    public final Flow<PagingData<WatchFaceOnlineOneInfo>> getWatchFacePagingData() {
        return this.watchFacePagingData;
    }

    public final void applyWatchFace(WatchFaceOnlineOneInfo watchFaceOnlineOneInfo) {
        // Runs on viewModelScope, so clearing the view model cancels the launch if it has not run
        // yet. The download result comes back through the repository callback, not through this
        // coroutine.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApplyWatchFaceCoroutine(watchFaceOnlineOneInfo, null));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        WatchFaceRepository watchFaceRepository = this.repository;
        // Only a WatchFaceDownloader repository has a compositeDisposable to clear; other
        // repositories are left untouched.
        if (watchFaceRepository instanceof WatchFaceDownloader) {
            ((WatchFaceDownloader) watchFaceRepository).compositeDisposable.clear();
        }
        // The listener stays on the sync manager until removed; left there, a cleared model would
        // still answer status 2 with its own (or an empty) file.
        Set onlineListeners = HealthSyncManager.Companion.getInstance().bleSession.deviceInfoListeners;
        // The set may be null when the session has none, so removal is skipped.
        if (onlineListeners != null) {
            onlineListeners.remove(this.onlineListener);
        }
    }

    public static final class Companion {
    }

    /**
     * Function0 given to Pager as its source factory; each call wraps the view model's repository
     * in a new source.
     */
    private final class WatchFacePagingSourceFactory extends Lambda implements Function0 {
        WatchFacePagingSourceFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return new WatchFacePagingSource(WatchFaceCenterViewModel.this.repository);
        }
    }

    @DebugMetadata(c = "com.selbedex.crabapple.iot.viewmodel.WatchFaceCenterViewModel$applyWatchFace$1", f = "WatchFaceCenterViewModel.kt", l = {}, m = "invokeSuspend")
    public final class ApplyWatchFaceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        public final WatchFaceOnlineOneInfo watchFaceInfo;
        public final WatchFaceCenterViewModel viewModel;

        public ApplyWatchFaceCoroutine(WatchFaceOnlineOneInfo watchFaceOnlineOneInfo, Continuation continuation) {
            super(2, continuation);
            this.watchFaceInfo = watchFaceOnlineOneInfo;
            // Captures the outer view model so that copies made by create reach the same
            // repository and LiveData.
            this.viewModel = WatchFaceCenterViewModel.this;
        }

        @Override
        public final Continuation create(Object obj, Continuation continuation) {
            // Each start gets a fresh instance with the same face info.
            return new ApplyWatchFaceCoroutine(this.watchFaceInfo, continuation);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ((ApplyWatchFaceCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            WatchFaceCenterViewModel viewModel = this.viewModel;
            // setValue needs the main thread, which it gets here because viewModelScope dispatches
            // on the main dispatcher.
            viewModel.getLoading().setValue(new Pair<>(true, "表盘下载中"));
            WatchFaceRepository watchFaceRepository = viewModel.repository;
            WatchFaceDownloadCallback watchFaceDownloadCallback = new WatchFaceDownloadCallback(viewModel);
            watchFaceRepository.downloadWatchFace(this.watchFaceInfo, watchFaceDownloadCallback);
            return Unit.INSTANCE;
        }
    }
}
