/*
 * Implements WatchFaceRepository with RxJava pipelines that run watch-face work on the io
 * scheduler and report back on the Android main thread. A download first sets the BLE connection's
 * watch-face mode. It then reuses a cached file of the same title or downloads it through
 * WatchFaceDownloadFunction. The paging and server-list loads each map a single trigger value
 * through a function and hand the outcome to consumers wrapping the listener. Only the server-list
 * subscription is kept in compositeDisposable.
 */
package app.health.callbacks;

import android.annotation.SuppressLint;

import app.devicesync.HealthSyncManager;
import app.login.network.ResultCallback;
import com.selbedex.crabapple.MyApplication;
import com.yc.utesdk.ble.open.UteBleConnection;
import com.yc.utesdk.watchface.bean.WatchFaceOnlineOneInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

/**
 * 手表表盘下载器实现
 */
public final class WatchFaceDownloader implements WatchFaceRepository {
    /**
     * Collects the subscriptions made by loadServerWatchFaces.
     */
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    
    @SuppressLint("CheckResult")
    @Override
    public void downloadWatchFace(WatchFaceOnlineOneInfo watchFaceInfo, ResultCallback<File> callback) {
        Intrinsics.checkNotNullParameter(watchFaceInfo, "watchFaceInfo");

        // 设置表盘模式
        UteBleConnection instance = HealthSyncManager.Companion.getInstance().bleSession.bleConnection;
        // With no BLE connection the mode switch is skipped and the download still proceeds.
        if (instance != null) {
            instance.setWatchFaceMode(0);
        }

        // 确定存储路径
        File externalCacheDir = MyApplication.Companion.getInstance().getExternalCacheDir();
        // Falls back to the internal cache directory when getExternalCacheDir returns null because
        // external storage is unavailable.
        File outDir = externalCacheDir == null ? MyApplication.Companion.getInstance().getCacheDir() : externalCacheDir;
        File targetFile = new File(outDir, watchFaceInfo.getTitle());
        Flowable<File> flowable;
        // Any existing file of that title is returned without a download or a size check.
        if (targetFile.exists()) {
            // 文件已存在，直接返回
            flowable = Flowable.just(targetFile);
        } else {
            // 下载文件
            flowable = Flowable.just(0)
                    .map(new WatchFaceDownloadFunction<>(watchFaceInfo, targetFile));
        }

        // subscribeOn moves the work to an io thread; the file or error reaches the callback on
        // the main thread through the two consumers.
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new WatchFaceFileConsumer<>(callback),
                        new WatchFaceErrorConsumer<>(callback)
                );
    }
    
    @SuppressLint("CheckResult")
    @Override
    public void loadWatchFaceProgress(int offset, int max, ResultCallback listener) {
        // The emitted 0 only starts the map; WatchFacePageFunction gets offset and max through its
        // constructor.
        Flowable.just(0)
                .subscribeOn(Schedulers.io())
                .map(new WatchFacePageFunction(offset, max))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new WatchFaceOnlineInfoConsumer(listener),
                        new WatchFaceLoadErrorConsumer(listener)
                );
    }
    
    @Override
    public void loadServerWatchFaces(ResultCallback listener) {
        Disposable disposable = Flowable.just(0)
                .subscribeOn(Schedulers.io())
                .map(ServerWatchFaceFunction.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new WatchFaceCustomListConsumer(listener),
                        IgnoreErrorConsumer.INSTANCE
                );
        // Unlike the two methods above, this Disposable is stored so the subscription can be
        // cleared through compositeDisposable.
        compositeDisposable.add(disposable);
    }
}
