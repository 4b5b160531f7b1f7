/*
 * Listens to one okdownload task for a note file and reports the finished file's absolute path or
 * an error through a ResultCallback. First connectEnd stores the server's x-file-md5 header in the
 * shared md5Holder. Then taskEnd hashes the file and compares the two digests. On a mismatch it
 * deletes the file and calls AiNoteRepository.downloadFile again, passing the same holder and
 * retry counter so the state carries across attempts. When the download finishes for good, the
 * cacheKey is removed from AiNoteRepository.activeSessions. A success also records the path in
 * pendingTasks.
 */
package app.ai;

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

public final class FileDownloadListener extends DownloadListener4WithSpeed {
    public final ResultCallback<String> callback;
    public final String cacheKey;
    public final File file;
    /**
     * The holder is shared with downloadFile, so the header value captured in connectEnd is
     * visible in taskEnd and is reused by any retried task.
     */
    public final ObjectRef<String> md5Holder;
    public final int maxRetries;
    /**
     * This is a mutable counter shared across attempts. Each checksum retry raises it, and the
     * result is compared with maxRetries before another download starts.
     */
    public final IntRef retryCounter;
    public final String tag;
    public final String url;
    public final AiNoteRepository repository;

    public FileDownloadListener(int maxRetries, AiNoteRepository aiNoteRepository, ResultCallback resultCallback, File file, String cacheKey, String url, String tag, IntRef retryCounter, ObjectRef md5Holder) {
        super();
        this.md5Holder = md5Holder;
        this.cacheKey = cacheKey;
        this.callback = resultCallback;
        this.repository = aiNoteRepository;
        this.file = file;
        this.retryCounter = retryCounter;
        this.maxRetries = maxRetries;
        this.url = url;
        this.tag = tag;
    }

    /**
     * Block, progress, connect-start and task-start events need no handling; only connectEnd and
     * taskEnd act.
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
        // Takes the first x-file-md5 value, then trims and lowercases it. A connection without the
        // header stores null, so the last connection to end decides the expected digest.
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
        // A failure is reported only when the cause is not COMPLETED and StatusUtil also finds the
        // task incomplete. A task that ended with another cause but is already complete goes on to
        // verification.
        if (cause != EndCause.COMPLETED && !StatusUtil.isCompleted(task)) {
            AiNoteRepository.activeSessions.remove(this.cacheKey);
            String message = exc != null ? exc.getMessage() : null;
            if (message == null) {
                message = "文件下载失败";
            }
            // The fixed code 500 is used whatever the server returned. The exception's message is
            // preferred when it has one.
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
        // A missing or empty file is not hashed, which leaves actualMd5 null.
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
                // Each digest byte is passed through HexByteFormatter, and the pieces are joined
                // with no separator, prefix or postfix. A limit of -1 turns truncation off.
                actualMd5 = kotlin.collections.ArraysKt.joinToString(digest.digest(), "", "", "", -1, "...", HexByteFormatter.INSTANCE);
            } catch (Throwable th) {
                // A file that cannot be hashed is not checked against the header.
                actualMd5 = null;
            }
        }
        // Only a definite mismatch leads to a retry or a failure. If the header was absent or the
        // file could not be hashed, the download is accepted.
        if (expectedMd5 != null && actualMd5 != null && !actualMd5.equals(expectedMd5)) {
            IntRef counter = this.retryCounter;
            int retries = counter.element;
            // For example, with maxRetries 2 and a counter starting at 0, the first two mismatches
            // retry (counter 1, then 2). The third mismatch finds 2 not below 2, so it deletes the
            // file and fails.
            if (retries < this.maxRetries) {
                counter.element = retries + 1;
                this.file.delete();
                // activeSessions keeps the cacheKey here because the retried download still
                // belongs to it.
                AiNoteRepository.downloadFile(this.maxRetries, this.repository, this.callback, this.file, this.url, this.tag, this.cacheKey, this.retryCounter, this.md5Holder);
                return;
            }
            this.file.delete();
            AiNoteRepository.activeSessions.remove(this.cacheKey);
            this.callback.onError(500, "文件下载校验失败");
            return;
        }
        // The path is stored before the session entry is removed, so the key already maps to the
        // finished file when the callback runs.
        AiNoteRepository.pendingTasks.put(this.cacheKey, this.file.getAbsolutePath());
        AiNoteRepository.activeSessions.remove(this.cacheKey);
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
