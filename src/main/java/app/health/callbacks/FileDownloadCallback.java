package app.health.callbacks;

import app.login.network.ResultCallback;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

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
public final class FileDownloadCallback extends j9.b_2 {
    public final FlashRecordingRepositoryImpl $cacheOwner;
    public final ResultCallback<String> $callback;
    public final int $maxRetries;
    public final Ref.IntRef $retryCounter;
    public final File file;
    public final Ref.ObjectRef<String> md5Holder;
    public final String taskKey;
    public final String url;
    public final String fileName;

    public FileDownloadCallback(int maxRetries, FlashRecordingRepositoryImpl flashRecordingRepositoryImpl, ResultCallback<String> resultCallback, File file, String str, String str2, String str3, Ref.IntRef intRef, Ref.ObjectRef<String> objectRef) {
        this.$maxRetries = maxRetries;
        this.$cacheOwner = flashRecordingRepositoryImpl;
        this.$callback = resultCallback;
        this.file = file;
        this.url = str;
        this.md5Holder = objectRef;
        this.taskKey = str2;
        this.fileName = str3;
        this.$retryCounter = intRef;
    }

    @Override
    public final void a(y8.b_2 task, y8.f_2 blockSpeed) {
    }

    @Override
    public final void b(y8.b_2 task, a9.c_2 info, k9.b_2.b_3 model) {
    }

    @Override
    public final void e(y8.b_2 task, y8.f_2 blockSpeed) {
    }

    @Override
    public final void f(y8.b_2 task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {
        List<String> list = responseHeaderFields.get("x-file-md5");
        String first;
        if (list != null && (first = CollectionsKt.firstOrNull(list)) != null) {
            this.md5Holder.element = StringsKt.trim((CharSequence) first).toString().toLowerCase(Locale.ROOT);
        } else {
            this.md5Holder.element = null;
        }
    }

    @Override
    public final void g(y8.b_2 task, b9.a_2 cause, Exception e, y8.f_2 taskSpeed) {
        ResultCallback<String> callback = this.$callback;
        String key = this.url;
        if (cause != b9.a_2.COMPLETED && !gg.n_2.a(task)) {
            FlashRecordingRepositoryImpl.downloadingKeys.remove(key);
            String message;
            if (e == null || (message = e.getMessage()) == null) {
                message = "文件下载失败";
            }
            callback.onError(500, message);
            return;
        }
        String expected = this.md5Holder.element;
        String expectedMd5 = expected != null ? expected.toLowerCase(Locale.ROOT) : null;
        // Hex MD5 of the downloaded file; stays null if it cannot be computed
        String actualMd5 = null;
        if (file.exists() && file.length() != 0L) {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                byte[] buffer = new byte[8192];
                try (FileInputStream stream = new FileInputStream(file)) {
                    int read;
                    while ((read = stream.read(buffer)) != -1) {
                        digest.update(buffer, 0, read);
                    }
                }
                actualMd5 = (String) kotlin.collections.ArraysKt.joinToString(digest.digest(), "", "", "", -1, "...", HexByteTransform.INSTANCE);
            } catch (Throwable ignored) {
                actualMd5 = null;
            }
        }
        if (expectedMd5 != null && actualMd5 != null && !actualMd5.equals(expectedMd5)) {
            if (this.$retryCounter.element < this.$maxRetries) {
                this.$retryCounter.element++;
                file.delete();
                FlashRecordingRepositoryImpl.downloadToFile(this.$maxRetries, this.$cacheOwner, callback, this.file, this.taskKey, this.fileName, this.url, this.$retryCounter, this.md5Holder);
            } else {
                file.delete();
                FlashRecordingRepositoryImpl.downloadingKeys.remove(key);
                callback.onError(500, "文件下载校验失败");
            }
            return;
        }
        FlashRecordingRepositoryImpl.downloadedPaths.put(key, file.getAbsolutePath());
        FlashRecordingRepositoryImpl.downloadingKeys.remove(key);
        callback.onSuccess(file.getAbsolutePath());
    }

    @Override
    public final void h(y8.b_2 task) {
    }

    @Override
    public final void j(y8.b_2 task, long soFarBytes, y8.f_2 taskSpeed) {
    }

    @Override
    public final void m(y8.b_2 task, int blockIndex, Map<String, List<String>> requestHeaderFields) {
    }
}
