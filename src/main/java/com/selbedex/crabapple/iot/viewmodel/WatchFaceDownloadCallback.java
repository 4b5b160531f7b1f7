/*
 * Receives the result of a watch-face download for WatchFaceCenterViewModel. On error it shows the
 * message through applyError and hides loading. On success it asks the BLE connection to prepare a
 * sync and stores the file, which the view model's listener sends when status 2 arrives.
 */
package com.selbedex.crabapple.iot.viewmodel;

import com.yc.utesdk.ble.open.UteBleConnection;

import app.devicesync.HealthSyncManager;

import kotlin.Pair;

import app.login.network.ResultCallback;

import java.io.File;

public final class WatchFaceDownloadCallback implements ResultCallback {
    public final WatchFaceCenterViewModel model;

    public WatchFaceDownloadCallback(WatchFaceCenterViewModel watchFaceCenterViewModel) {
        this.model = watchFaceCenterViewModel;
    }

    @Override // app.login.network.ResultCallback
    public final void onError(int errorCode, String errorMessage) {
        WatchFaceCenterViewModel watchFaceCenterViewModel = this.model;
        watchFaceCenterViewModel.getApplyError().setValue(errorMessage);
        // Hides the downloading message with an empty text.
        watchFaceCenterViewModel.getLoading().setValue(new Pair<>(false, ""));
    }

    @Override // app.login.network.ResultCallback
    public final void onSuccess(Object result) {
        // The repository is expected to deliver a File; any other type throws ClassCastException
        // here.
        File file = (File) result;
        HealthSyncManager healthSyncManager = HealthSyncManager.Companion.getInstance();
        UteBleConnection uteBleConnection = healthSyncManager.bleSession.bleConnection;
        if (uteBleConnection != null) {
            // Without a connection nothing is prepared, but the file is still stored.
            uteBleConnection.prepareSyncWatchFaceData();
        }
        // The listener reads this field when status 2 arrives, so it must hold the file before the
        // device reports that status.
        this.model.mWatchFaceFile = file;
    }
}
