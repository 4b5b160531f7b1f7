/*
 * Listens to a download and, once it ends, checks the saved file against an MD5 value from the
 * response headers, then publishes the path, retries or fails. connectEnd stores the header value
 * in the shared md5Holder and taskEnd reads it back, so the header must be seen before the task
 * ends. Retries go through FlashRecordingRepositoryImpl.downloadToFile with this object's own
 * retryCounter and md5Holder, so the count carries across attempts. Every final outcome removes
 * the filename key from the repository's pendingDownloads map, and success also stores the
 * absolute path in its filePathCache.
 */
package app.health.callbacks;

import app.login.network.ResultCallback;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Download listener that checks the downloaded file against the {@code x-file-md5} response header
 * and retries through {@link FlashRecordingRepositoryImpl#downloadToFile} on a mismatch.
 */
public final class FileDownloadCallback extends com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed {
    public final FlashRecordingRepositoryImpl repository;
    public final ResultCallback<String> callback;
    public final int maxRetries;
    /**
     * Mutable counter shared across attempts; taskEnd compares it with maxRetries before each
     * retry and increments it when retrying.
     */
    public final Ref.IntRef retryCounter;
    public final File file;
    /**
     * Slot for the expected MD5 from the latest connection, shared with retries; it is null when
     * the header was absent.
     */
    public final Ref.ObjectRef<String> md5Holder;
    public final String downloadUrl;
    public final String filename;
    public final String authHeader;

    public FileDownloadCallback(int maxRetries, FlashRecordingRepositoryImpl repository, ResultCallback<String> callback, File file, String filename, String downloadUrl, String authHeader, Ref.IntRef retryCounter, Ref.ObjectRef<String> md5Holder) {
        this.maxRetries = maxRetries;
        this.repository = repository;
        this.callback = callback;
        this.file = file;
        this.filename = filename;
        this.md5Holder = md5Holder;
        this.downloadUrl = downloadUrl;
        this.authHeader = authHeader;
        this.retryCounter = retryCounter;
    }

    @Override
    public final void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset, SpeedCalculator blockSpeed) {
    }

    @Override
    public final void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint, Listener4SpeedAssistExtend.Listener4SpeedModel model) {
    }

    @Override
    public final void blockEnd(DownloadTask task, int blockIndex, BlockInfo info, SpeedCalculator blockSpeed) {
    }

    @Override
    public final void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {
        // Only the first value of the header list is used. It is trimmed and lower-cased with
        // Locale.ROOT, so the result does not depend on the device's default locale.
        List<String> list = responseHeaderFields.get("x-file-md5");
        String first;
        if (list != null && (first = CollectionsKt.firstOrNull(list)) != null) {
            this.md5Holder.element = StringsKt.trim((CharSequence) first).toString().toLowerCase(Locale.ROOT);
        } else {
            // Clearing the slot matters because md5Holder outlives one attempt; otherwise a value
            // from an earlier connection would be checked against a reply that sent no header.
            this.md5Holder.element = null;
        }
    }

    @Override
    public final void taskEnd(DownloadTask task, EndCause cause, Exception e, SpeedCalculator taskSpeed) {
        ResultCallback<String> callback = this.callback;
        String key = this.filename;
        // The download counts as failed only when the end cause is not COMPLETED and StatusUtil
        // also does not see the task as completed. Otherwise the file goes on to verification.
        if (cause != EndCause.COMPLETED && !StatusUtil.isCompleted(task)) {
            FlashRecordingRepositoryImpl.pendingDownloads.remove(key);
            String message;
            if (e == null || (message = e.getMessage()) == null) {
                // Fallback text is used when there is no exception or it has no message. The error
                // code is always 500 here.
                message = "文件下载失败";
            }
            callback.onError(500, message);
            return;
        }
        String expected = this.md5Holder.element;
        String expectedMd5 = expected != null ? expected.toLowerCase(Locale.ROOT) : null;
        // Hex MD5 of the downloaded file; stays null if it cannot be computed
        String actualMd5 = null;
        // A missing file, or any read or digest error, leaves actualMd5 null, which skips
        // verification and leads to the success path.
        if (file.exists()) {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                byte[] buffer = new byte[8192];
                try (FileInputStream stream = new FileInputStream(file)) {
                    int read;
                    while ((read = stream.read(buffer)) != -1) {
                        digest.update(buffer, 0, read);
                    }
                }
                actualMd5 = kotlin.collections.ArraysKt.joinToString(digest.digest(), "", "", "", -1, "...", ByteToHexFunction.INSTANCE);
            } catch (Throwable ignored) {
                actualMd5 = null;
            }
        }
        // The file is rejected only when both digests are known and differ; a missing header or
        // unreadable file counts as a pass. Example: with maxRetries 2 and a counter starting at
        // 0, the first two mismatches retry (counter 0→1, 1→2), and a third deletes the file and
        // reports error 500.
        if (expectedMd5 != null && actualMd5 != null && !actualMd5.equals(expectedMd5)) {
            if (this.retryCounter.element < this.maxRetries) {
                this.retryCounter.element++;
                // The bad file is removed before restarting so the next attempt starts without it.
                // On this path nothing is reported to callback; the outcome comes from the retried
                // download.
                file.delete();
                FlashRecordingRepositoryImpl.downloadToFile(this.maxRetries, this.repository, callback, this.file, this.downloadUrl, this.authHeader, this.filename, this.retryCounter, this.md5Holder);
            } else {
                file.delete();
                FlashRecordingRepositoryImpl.pendingDownloads.remove(key);
                callback.onError(500, "文件下载校验失败");
            }
            return;
        }
        // The path is cached under the filename key before the pending entry is removed and the
        // caller is told.
        FlashRecordingRepositoryImpl.filePathCache.put(key, file.getAbsolutePath());
        FlashRecordingRepositoryImpl.pendingDownloads.remove(key);
        callback.onSuccess(file.getAbsolutePath());
    }

    @Override
    public final void taskStart(DownloadTask task) {
    }

    @Override
    public final void progress(DownloadTask task, long soFarBytes, SpeedCalculator taskSpeed) {
    }

    @Override
    public final void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {
    }
}
