/*
 * Watches a single okdownload task for a translator file and checks the finished file against an
 * MD5 digest sent in the x-file-md5 response header. Then it reports either the absolute path or
 * an error. connectEnd fills the shared md5Holder, and taskEnd reads the holder, digests the file
 * and decides the outcome. On a mismatch it deletes the file and restarts through
 * AiTranslatorRepositoryImpl.downloadFile with the same counter and holder. On success the path is
 * saved in localFilePaths, and the cacheKey leaves pendingDownloads on every outcome except a
 * retry.
 */
package app.ai;

import com.selbedex.crabapple.ai.repository.AiTranslatorRepositoryImpl;

import app.login.network.ResultCallback;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;
import kotlin.collections.CollectionsKt;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class TranslatorDownloadListener extends DownloadListener4WithSpeed {
    public final ResultCallback<String> callback;
    public final String cacheKey;
    public final File file;
    /**
     * This holder is shared with downloadFile, so the digest captured during the connection is
     * still there at taskEnd and is reused by any restarted task.
     */
    public final ObjectRef<String> md5Holder;
    public final int maxRetries;
    /**
     * The counter lives outside this listener so retries started with a new listener keep counting
     * from the same value.
     */
    public final IntRef retryCounter;
    public final String tag;
    public final String url;
    public final AiTranslatorRepositoryImpl repository;

    public TranslatorDownloadListener(int maxRetries, AiTranslatorRepositoryImpl aiTranslatorRepositoryImpl, ResultCallback resultCallback, File file, String cacheKey, String url, String tag, IntRef retryCounter, ObjectRef md5Holder) {
        super();
        this.cacheKey = cacheKey;
        this.md5Holder = md5Holder;
        this.callback = resultCallback;
        this.repository = aiTranslatorRepositoryImpl;
        this.file = file;
        this.retryCounter = retryCounter;
        this.maxRetries = maxRetries;
        this.url = url;
        this.tag = tag;
    }

    /**
     * Block, progress, connect-start and task-start events are ignored. Only connectEnd and
     * taskEnd change state.
     */
    @Override
    public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info, SpeedCalculator blockSpeed) {
    }

    @Override
    public void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint, Listener4SpeedAssistExtend.Listener4SpeedModel model) {
    }

    @Override
    public void progress(DownloadTask task, long currentOffset, SpeedCalculator taskSpeed) {
    }

    @Override
    public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {
    }

    @Override
    public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {
        // Reads the first x-file-md5 value, then trims and lowercases it. When a connection lacks
        // the header, null is stored, so whichever connection ends last sets the expected digest.
        List<String> list = responseHeaderFields.get("x-file-md5");
        String lowerCase = null;
        String first = list != null ? CollectionsKt.firstOrNull(list) : null;
        String strTrim = first != null ? StringsKt.trim(first).toString() : null;
        if (strTrim != null) {
            lowerCase = strTrim.toLowerCase(Locale.ROOT);
        }
        this.md5Holder.element = lowerCase;
    }

    @Override
    public void taskEnd(DownloadTask task, EndCause cause, Exception exc, SpeedCalculator speed) {
        String expectedMd5;
        // Both conditions must hold for a failure. A task that ended with a cause other than
        // COMPLETED but that StatusUtil already reports as completed is still verified.
        if (cause != EndCause.COMPLETED && !StatusUtil.isCompleted(task)) {
            AiTranslatorRepositoryImpl.pendingDownloads.remove(this.cacheKey);
            String message = exc != null ? exc.getMessage() : null;
            if (message == null) {
                message = "文件下载失败";
            }
            // Code 500 is fixed here. The message comes from the exception when it has one,
            // otherwise a default text is used.
            this.callback.onError(500, message);
            return;
        }
        String headerMd5 = this.md5Holder.element;
        if (headerMd5 != null) {
            expectedMd5 = headerMd5.toLowerCase(Locale.ROOT);
        } else {
            expectedMd5 = null;
        }
        File file = this.file;
        String actualMd5 = null;
        // The file is hashed only when it exists and is non-empty. Otherwise actualMd5 stays null
        // and no comparison happens.
        if (file.exists() && file.length() != 0) {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                byte[] buffer = new byte[8192];
                try (FileInputStream stream = new FileInputStream(file)) {
                    while (true) {
                        int read = stream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        digest.update(buffer, 0, read);
                    }
                }
                // The digest bytes are mapped through HexByteFormatterCopy and concatenated with
                // empty separator, prefix and postfix. A limit of -1 means nothing is truncated.
                actualMd5 = kotlin.collections.ArraysKt.joinToString(digest.digest(), "", "", "", -1, "...", HexByteFormatterCopy.INSTANCE);
            } catch (Throwable th) {
                // A file that cannot be hashed is not checked against the header.
                actualMd5 = null;
            }
        }
        // A null expected or actual digest counts as passing. Only two present, differing values
        // reach the retry logic.
        if (expectedMd5 != null && actualMd5 != null && !actualMd5.equals(expectedMd5)) {
            IntRef counter = this.retryCounter;
            int retries = counter.element;
            // For example, with maxRetries 1 and a counter at 0, the first mismatch sets the
            // counter to 1 and retries. A second mismatch finds 1 not below 1, so it deletes the
            // file and reports the verification error.
            if (retries < this.maxRetries) {
                counter.element = retries + 1;
                this.file.delete();
                // pendingDownloads keeps the cacheKey during a retry, since the new task continues
                // the same download.
                AiTranslatorRepositoryImpl.downloadFile(this.maxRetries, this.repository, this.callback, this.file, this.url, this.tag, this.cacheKey, this.retryCounter, this.md5Holder);
                return;
            }
            this.file.delete();
            AiTranslatorRepositoryImpl.pendingDownloads.remove(this.cacheKey);
            this.callback.onError(500, "文件下载校验失败");
            return;
        }
        // The path is recorded before the key leaves pendingDownloads, so the key maps to the
        // finished file by the time the callback receives the path.
        AiTranslatorRepositoryImpl.localFilePaths.put(this.cacheKey, this.file.getAbsolutePath());
        AiTranslatorRepositoryImpl.pendingDownloads.remove(this.cacheKey);
        ResultCallback<String> resultCallback = this.callback;
        String absolutePath = this.file.getAbsolutePath();
        resultCallback.onSuccess(absolutePath);
    }

    @Override
    public void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset, SpeedCalculator blockSpeed) {
    }

    @Override
    public void taskStart(DownloadTask task) {
    }
}
