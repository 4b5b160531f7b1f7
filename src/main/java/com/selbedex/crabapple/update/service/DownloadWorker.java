/*
 * Downloads an update APK in a WorkManager background job and then offers it for installation.
 * doWork rebuilds an UpgradeInfo from the input Data, registers the notification channel, asks for
 * foreground status and calls downloadApk. downloadApk streams the response body to a file, while
 * showProgressNotification updates notification 1000 and broadcasts each percentage. At the end,
 * showInstallNotification clears the progress notification, posts an install or permission prompt
 * as notification 1001 and broadcasts 100, which DownloadProgressReceiver treats as the end. The
 * APK path comes back as output Data under apk_path.
 */
package com.selbedex.crabapple.update.service;

import androidx.core.app.NotificationCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import androidx.core.content.ContextCompat;

import com.selbedex.crabapple.update.network.UpgradeInfo;

import okhttp3.internal.connection.RealCall;

import kotlin.jvm.functions.Function0;

import androidx.work.impl.utils.futures.SettableFuture;

import androidx.work.impl.utils.WorkForegroundRunnable;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.UUID;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.notification.ChannelDescriptionSetter;
import app.notification.ChannelSoundMuter;
import app.notification.NoOpHelper;
import app.notification.UpgradeChannelFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;
import okio.Timeout;

import okio.BufferedSink;

import androidx.work.impl.utils.WorkForegroundUpdater;

import androidx.work.ForegroundInfo;

import androidx.work.ForegroundUpdater;

/**
 * 下载Worker，使用WorkManager在后台执行下载任务
 * APK下载后显示点击安装的通知
 */
public final class DownloadWorker extends Worker {

    public final Context appContext;
    
    // 使用 Lazy 延迟创建 OkHttpClient
    public final Lazy httpClient = LazyKt.lazy(HttpClientFactory.INSTANCE);

    // 使用Lazy缓存NotificationManager
    public final Lazy notificationManager = LazyKt.lazy(new Function0<NotificationManager>() {
        @Override
        public final NotificationManager invoke() {
            return (NotificationManager) appContext.getSystemService(NotificationManager.class);
        }
    });

    public DownloadWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        appContext = context;
    }

    /**
     * 获取NotificationManager
     */
    public NotificationManager getNotificationManager() {
        return (NotificationManager) notificationManager.getValue();
    }

    /**
     * Runs on a WorkManager background thread, so the blocking download inside is allowed; returns
     * Failure without touching the network when download_url or version_name is missing.
     */
    @Override
    public ListenableWorker.Result doWork() {
        Context context = appContext;
        try {
            Data data = getInputData();
            Data inputData = getInputData();
            String downloadUrl = data.getString("download_url");
            if (downloadUrl == null) {
                return new ListenableWorker.Result.Failure();
            }
            String versionName = inputData.getString("version_name");
            if (versionName == null) {
                return new ListenableWorker.Result.Failure();
            }
            // Read from the raw map, so a missing or non-Integer value becomes 0 instead of
            // throwing; that 0 then names the file app-0.apk.
            Object versionCode = inputData.getKeyValueMap().get("version_code");
            int versionCodeInt = versionCode instanceof Integer ? (Integer) versionCode : 0;
            String updateContent = inputData.getString("update_content");
            if (updateContent == null) {
                updateContent = "";
            }
            Object isForceUpdate = inputData.getKeyValueMap().get("is_force_update");
            // Folds the optional boolean into the 1/0 form that UpgradeInfo stores as needUpdate;
            // an absent or non-Boolean value counts as 0.
            int isForceUpdateInt = isForceUpdate instanceof Boolean 
                ? (((Boolean) isForceUpdate).booleanValue() ? 1 : 0) 
                : 0;
            Object size = inputData.getKeyValueMap().get("size");
            // Only a Long is accepted; an Integer stored under size falls back to 0.
            long sizeLong = size instanceof Long ? (Long) size : 0L;
            
            UpgradeInfo updateInfo = new UpgradeInfo(
                versionName,
                String.valueOf(versionCodeInt),
                updateContent,
                downloadUrl,
                isForceUpdateInt,
                sizeLong
            );
            
            // 创建通知渠道
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NoOpHelper.doNothing();
                // Registers the channel before any notification is posted; on Android 8.0 and
                // later, a notification on an unregistered channel is not shown.
                NotificationChannel channel = UpgradeChannelFactory.createUpgradeChannel();
                ChannelDescriptionSetter.applyDescription(channel);
                ChannelSoundMuter.muteChannel(channel);
                getNotificationManager().createNotificationChannel(channel);
            }
            
            // Uses notification id 1000, the same id the progress updates use, so each progress
            // notify replaces this placeholder instead of adding a second notification.
            ForegroundInfo foregroundInfo = createForegroundInfo(context);
            
            // 通过 ForegroundUpdater 设置前台通知
            setForegroundAsync(foregroundInfo);
            
            // Blocks until the whole file is written or an exception escapes; the install
            // notification is already posted when this returns.
            File apkFile = downloadApk(context, updateInfo);
            
            HashMap hashMap = new HashMap();
            hashMap.put("apk_path", apkFile.getAbsolutePath());
            Data output = new Data(hashMap);
            Data.toByteArrayInternal(output);
            
            return new ListenableWorker.Result.Success(output);
        } catch (Exception error) {
            error.getMessage();
            // A broken transfer (IOException) is tried again; a refused request or a bad URL fails.
            return error instanceof IOException ? new ListenableWorker.Result.Retry() : new ListenableWorker.Result.Failure();
        }
    }

    /**
     * 下载APK文件
     */
    public File downloadApk(Context context, UpgradeInfo updateInfo) throws IOException {
        // A null URL raises IOException, so doWork asks for another attempt.
        if (updateInfo.getDownloadUrl() == null) {
            throw new IOException("Download URL is null");
        }

        // Example: version code "42" gives app-42.apk, and a null code gives app-.apk.
        String fileNameBase = updateInfo.getVersionCode();
        if (fileNameBase == null) {
            fileNameBase = "";
        }

        // Sits under the app's own external files area in Download/upgrade, which needs no storage
        // permission.
        File downloadDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "upgrade");
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }
        File apkFile = new File(downloadDir, "app-" + fileNameBase + ".apk");
        
        Request.Builder builder = new Request.Builder();
        builder.url(updateInfo.getDownloadUrl());
        Request request = builder.build();
        
        OkHttpClient client = (OkHttpClient) httpClient.getValue();
        // Executes synchronously on the worker thread, with the timeouts set in HttpClientFactory.
        Response response = new RealCall(client, request, false).execute();
        
        if (!response.isSuccessful()) {
            response.close();
            // A client error (4xx) comes back the same when tried again; a server error may pass.
            if (response.code() < 500) {
                throw new IllegalStateException("Download failed with status code: " + response.code());
            }
            throw new IOException("Download failed with status code: " + response.code());
        }
        
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("ResponseBody is null");
        }

        // contentLength() is -1 when the server sends no length, which turns percentage reporting
        // off below.
        long length = body.contentLength();
        
        // Opened in overwrite mode, so a retry or a repeat download of the same version code
        // rewrites the file from the start.
        FileOutputStream fileOutputStream = new FileOutputStream(apkFile, false);
        BufferedSink bufferedSink = Okio.buffer(Okio.sink(fileOutputStream));
        
        try {
            BufferedSource source = body.source();
            byte[] byteArray = new byte[8192];
            long downloaded = 0;
            int lastProgress = -1;
            
            while (true) {
                int read = source.read(byteArray);
                if (read == -1) {
                    break;
                }
                bufferedSink.write(byteArray, 0, read);
                downloaded += read;
                
                // Example: length 2,000,000 and downloaded 1,000,000 give 50; multiplying before
                // dividing keeps small fractions from collapsing to 0, and the long product cannot
                // overflow int.
                int progress = length > 0 ? (int) ((downloaded * 100) / length) : -1;
                // Notifies only when the whole percent changes, so there are at most 100 updates;
                // 100 itself is left to showInstallNotification, and an unknown length (-1) posts
                // nothing.
                if (progress >= 0 && progress < 100 && progress != lastProgress) {
                    showProgressNotification(context, progress);
                    lastProgress = progress;
                }
                
                // 任务被停止时中断下载
                if (isStopped()) {
                    // Checked after every chunk, so a stopped job ends within one read; the
                    // finally block still closes the file and the response.
                    throw new IOException("Download was canceled");
                }
            }
            
            // Flushed before the install prompt, so the file on disk is complete when the user
            // taps it.
            bufferedSink.flush();
            showInstallNotification(context, apkFile);
            return apkFile;
        } finally {
            // The nested finally closes the response even if closing the sink throws.
            try {
                bufferedSink.close();
            } finally {
                response.close();
            }
        }
    }

    /** Whether the notifications may be posted; the progress broadcasts go out either way. */
    private static boolean canPostNotifications(Context context) {
        // Below Android 13 there is no runtime notification permission, so posting is always
        // allowed there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 显示下载进度通知
     */
    public void showProgressNotification(Context context, int progress) {
        // Keeps 100% from showing as an ongoing bar; completion is shown by the install
        // notification instead.
        if (progress >= 100) {
            return;
        }
        
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "upgrade_download_channel");
        builder.setContentTitle("\u5e94\u7528\u5347\u7ea7");
        
        final String text;
        text = "\u6b63\u5728\u4e0b\u8f7d\uff1a" + progress + "%";
        builder.setContentText(text);
        
        builder.setSmallIcon(com.selbedex.crabapple.R.mipmap.ic_launcher);
        builder.setPriority(-1);
        builder.setOngoing(true);
        builder.setProgress(100, progress, false);

        Notification notification = builder.build();

        // Id 1000 replaces the foreground placeholder built by createForegroundInfo.
        if (canPostNotifications(context)) {
            getNotificationManager().notify(1000, notification);
        }
        
        // Sent even without notification permission, so DownloadProgressReceiver listeners still
        // see each step.
        Intent intent = new Intent("com.selbedex.crabapple.action.DOWNLOAD_PROGRESS");
        intent.putExtra("progress", progress);
        context.sendBroadcast(intent);
    }

    /**
     * 显示安装通知
     */
    public void showInstallNotification(Context context, File apkFile) {
        // 停止前台服务并取消进度通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Looks up stopForeground on the direct superclass; if the lookup or the invoke
            // throws, the catch cancels notification 1000 instead.
            try {
                // 使用反射调用 stopForeground(boolean)
                Method method = DownloadWorker.class.getSuperclass().getDeclaredMethod("stopForeground", boolean.class);
                method.setAccessible(true);
                method.invoke(this, true);
            } catch (Exception e) {
                e.getMessage();
                // 如果反射调用失败，直接取消通知
                getNotificationManager().cancel(1000);
            }
        } else {
            // Android 8.0以下，直接取消进度通知
            getNotificationManager().cancel(1000);
        }
        
        // 取消所有通知，确保进度通知被关闭
        getNotificationManager().cancelAll();
        
        // 可以安装时打开安装界面，否则打开未知来源授权设置
        boolean canInstall = true;
        Context appCtx = appContext;
        // On Android 8.0 and later, installing needs the per-app unknown-sources grant; without
        // it, the prompt opens that settings screen for this package, while below 8.0 the
        // installer opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !appCtx.getPackageManager().canRequestPackageInstalls()) {
            canInstall = false;
        }

        Intent settingsIntent;
        if (canInstall) {
            settingsIntent = new Intent("android.intent.action.VIEW");
            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Lets the installer read the content URI, which it could not open otherwise.
            settingsIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            
            // The authority must match a FileProvider declared for this package whose paths cover
            // the upgrade folder, or getUriForFile throws IllegalArgumentException.
            Uri apkUri = FileProvider.getUriForFile(appCtx, appCtx.getPackageName() + ".fileprovider", apkFile);
            
            settingsIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            settingsIntent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
            settingsIntent.setData(Uri.parse("package:" + appCtx.getPackageName()));
        }

        // FLAG_IMMUTABLE is required when targeting Android 12 or later; FLAG_UPDATE_CURRENT
        // refreshes the extras if an equal PendingIntent already exists.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, settingsIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "upgrade_download_channel");
        builder.setContentTitle("\u5e94\u7528\u5347\u7ea7");
        
        final String text;
        text = "\u4e0b\u8f7d\u5b8c\u6210\uff0c\u70b9\u51fb\u5b89\u88c5";
        builder.setContentText(text);
        
        builder.setSmallIcon(com.selbedex.crabapple.R.mipmap.ic_launcher);
        builder.setPriority(0);
        builder.setOngoing(false);
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);

        Notification notification = builder.build();

        // Id 1001 differs from the progress id, and cancelAll ran before this, so the prompt is
        // the one notification left.
        if (canPostNotifications(context)) {
            getNotificationManager().notify(1001, notification);
        }

        // Progress 100 makes DownloadProgressReceiver notify its listeners, clear them and
        // unregister itself.
        Intent downloadBroadcast = new Intent("com.selbedex.crabapple.action.DOWNLOAD_PROGRESS");
        downloadBroadcast.putExtra("progress", 100);
        context.sendBroadcast(downloadBroadcast);
    }

    /**
     * 创建前台服务通知
     */
    public static ForegroundInfo createForegroundInfo(Context context) {
        final String channelId = "upgrade_download_channel";

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setContentTitle("\u5e94\u7528\u5347\u7ea7");

        final String text;
        text = "\u6b63\u5728\u540e\u53f0\u4e0b\u8f7d...";
        builder.setContentText(text);

        builder.setSmallIcon(com.selbedex.crabapple.R.mipmap.ic_launcher);
        builder.setPriority(-1);
        builder.setOngoing(true);

        // The bar stays indeterminate until showProgressNotification posts the first percentage
        // under the same id.
        builder.setProgress(100, 0, true);

        Notification notification = builder.build();

        return new ForegroundInfo(1000, notification, 0);
    }
}
