/*
 * Turns each start command into WorkManager calls and then stops itself. START reads an
 * UpgradeInfo extra, copies its fields into work Data under fixed keys and enqueues DownloadWorker
 * under WORK_NAME, while CANCEL cancels the work under that name. The foreground notification
 * comes from DownloadWorker.createForegroundInfo and is removed once the request is handed off.
 */
package com.selbedex.crabapple.update.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ForegroundInfo;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.selbedex.crabapple.update.network.UpgradeInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts or cancels the APK download of an upgrade: START_DOWNLOAD hands the upgrade info to
 * DownloadWorker as one unique work, CANCEL_DOWNLOAD cancels it. Started as a foreground service,
 * it shows the download notification until the work is handed on.
 */
public final class DownloadIntentService extends Service {
    public static final String ACTION_START = "com.selbedex.crabapple.action.START_DOWNLOAD";
    public static final String ACTION_CANCEL = "com.selbedex.crabapple.action.CANCEL_DOWNLOAD";
    public static final String WORK_NAME = "apk_download";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or any other action falls through to stopSelf with nothing done.
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_START.equals(action)) {
            ForegroundInfo info = DownloadWorker.createForegroundInfo(this);
            startForeground(info.getNotificationId(), info.getNotification());
            UpgradeInfo upgradeInfo = intent.getParcelableExtra("upgrade_info");
            // Without info or a URL nothing is enqueued, but the notification is still removed and
            // the service stops.
            if (upgradeInfo != null && upgradeInfo.getDownloadUrl() != null) {
                Map<String, Object> values = new HashMap<>();
                values.put("download_url", upgradeInfo.getDownloadUrl());
                values.put("version_name", upgradeInfo.getVersionName());
                // Non-numeric codes become 0: "12" gives 12, while "1.2" or null gives 0.
                values.put("version_code", parseInt(upgradeInfo.getVersionCode()));
                values.put("update_content", upgradeInfo.getUpdateContent());
                values.put("is_force_update", upgradeInfo.isNeedUpdate());
                values.put("size", upgradeInfo.getSize() != null ? upgradeInfo.getSize() : 0L);
                OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DownloadWorker.class)
                        .setInputData(new Data.Builder().putAll(values).build())
                        .build();
                // KEEP drops this request while a download of that name is queued or running, so a
                // second start does not restart it.
                WorkManager.getInstance(this).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.KEEP, request);
            }
            stopForeground(STOP_FOREGROUND_REMOVE);
        } else if (ACTION_CANCEL.equals(action)) {
            WorkManager.getInstance(this).cancelUniqueWork(WORK_NAME);
        }
        // The service stops only if no later start command has arrived, and START_NOT_STICKY keeps
        // a killed service from being restarted.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private static int parseInt(String value) {
        try {
            return value != null ? Integer.parseInt(value) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
