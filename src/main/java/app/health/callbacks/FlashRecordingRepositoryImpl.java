/*
 * Implements flash-recording access. List, delete and detail requests go through the lazily
 * created ApiService and NetworkHelper, and a small callback class adapts each result to a
 * ResultCallback. Detail results are also cached per user through RxCache. Audio files are
 * resolved in three steps: first an in-memory filename-to-path map, then a file in the app cache
 * directory named by an MD5 hash of the user id and filename, and only then a download. The path
 * map and the set of in-flight downloads are static, so every instance shares them.
 */
package app.health.callbacks;

import android.net.Uri;

import app.ai.StringConcat;
import app.login.network.ResultCallback;
import com.selbedex.crabapple.iot.model.RecordsDetailItem;
import com.selbedex.crabapple.MyApplication;
import com.selbedex.crabapple.iot.model.RecordItem;
import com.selbedex.crabapple.iot.model.RecordListRequest;
import com.selbedex.crabapple.iot.repository.FlashRecordingDetailCacheType;
import com.selbedex.crabapple.network.ApiService;
import com.selbedex.crabapple.network.NetworkClient;
import com.selbedex.crabapple.network.NetworkHelper;
import com.selbedex.crabapple.network.cache.RxCacheExtensionsKt;
import com.zchu.rxcache.RxCache;
import com.zchu.rxcache.stategy.CacheStrategy;
import com.zchu.rxcache.stategy.IStrategy;

import download.FileDownloader;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.Charsets;
import user.session.UserSession;

import java.io.File;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

public final class FlashRecordingRepositoryImpl implements FlashRecordingRepository {
    /**
     * Each Disposable holds the subscription from the most recent call of its method; a later call
     * replaces the reference.
     */
    public Disposable deleteDisposable;
    public Disposable recordDetailDisposable;
    public Disposable recordListDisposable;
    /**
     * Created on the first getValue through ApiServiceProvider, so the network client is not
     * touched until a request is made.
     */
    public final Lazy apiService$delegate = LazyKt.lazy(ApiServiceProvider.INSTANCE);
    /**
     * Maps a filename to the absolute path of its cached file; being static, a path found by one
     * instance is reused by all.
     */
    public static final LinkedHashMap filePathCache = new LinkedHashMap();
    /**
     * Filenames whose download has started; a repeat request for a filename in this set returns
     * without calling its callback.
     */
    public static final LinkedHashSet pendingDownloads = new LinkedHashSet();

    @Override
    public void getRecordList2(int page, int pageSize, ResultCallback<List<RecordItem>> callback, String imei) {
        Intrinsics.checkNotNullParameter(imei, "deviceId");
        RecordListRequest req = new RecordListRequest(page, pageSize, imei);
        // NetworkHelper runs the request and reports through RecordListCallback, which adapts the
        // result to the caller's callback.
        this.recordListDisposable = NetworkHelper.INSTANCE.executeRequest(((ApiService) this.apiService$delegate.getValue()).getRecordList(req), new RecordListCallback(callback));
    }

    @Override
    public void deleteRecord2(RecordItem record, String imei, final ResultCallback<Boolean> callback) {
        Intrinsics.checkNotNullParameter(record, "recording");
        Intrinsics.checkNotNullParameter(imei, "deviceId");
        // Only the record's id and the IMEI are sent; RecordDeleteCallback turns the response into
        // true or an error.
        this.deleteDisposable = NetworkHelper.INSTANCE.executeRequest(((ApiService) this.apiService$delegate.getValue()).deleteRecord(record.getId(), imei), new RecordDeleteCallback(callback));
    }

    @Override
    public void getRecordDetail2(ResultCallback<RecordsDetailItem> callback, String id, String imei) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(imei, "imei");
        Observable recordDetail = ((ApiService) this.apiService$delegate.getValue()).getRecordDetail(id, imei);
        // For id "42" and IMEI "8600" this gives "getFlashRecordingDetail:42:8600", which is then
        // joined to the user id with "_".
        String cacheKey = "getFlashRecordingDetail:" + id + ':' + imei;
        IStrategy strategy = CacheStrategy.cacheAndRemote();
        // Cache entries are kept per user
        String userCacheKey = StringConcat.concat(UserSession.getUserId(), "_", cacheKey);
        RxCache cache = RxCache.getDefault();
        // FlashRecordingDetailCacheType supplies the Type that RxCache uses to read the cached
        // detail back.
        Observable withCache = recordDetail.compose(cache.transformObservable(userCacheKey,
                new FlashRecordingDetailCacheType().getType(),
                strategy));
        NetworkHelper networkHelper = NetworkHelper.INSTANCE;
        // The cached stream passes through extractData before RecordDetailCallback forwards the
        // detail to the caller.
        this.recordDetailDisposable = networkHelper.subscribeWithCallback(RxCacheExtensionsKt.extractData(withCache), new RecordDetailCallback(callback));
    }

    @Override
    public void getRecordingFile(ResultCallback<String> callback, String filename) {
        try {
            Intrinsics.checkNotNullParameter(filename, "filename");
            // The in-memory entry is used only if its file still exists; a deleted file falls
            // through to the disk lookup and possibly a new download.
            if (filePathCache.containsKey(filename) && filePathCache.get(filename) != null) {
                String cachedPath = (String) filePathCache.get(filename);
                if (new File(cachedPath).exists()) {
                    Object cached = filePathCache.get(filename);
                    Intrinsics.checkNotNull(cached);
                    callback.onSuccess((String) cached);
                    return;
                }
            }
            File cacheDir = MyApplication.Companion.getInstance().getCacheDir();

            // The cache file name is the MD5 hex of "userId:filename"
            String keySource = UserSession.getUserId() + ':' + filename;
            Charset charset = Charsets.UTF_8;

            byte[] bytes = keySource.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(bytes);
            StringBuffer hexBuilder = new StringBuffer();
            Intrinsics.checkNotNull(digest);

            // Each byte is masked to 0–255 and left-padded to two hex digits: -16 becomes "f0" and
            // 5 becomes "05", so the 16-byte digest always yields 32 characters.
            for (byte b : digest) {
                String toHexString = Integer.toHexString(b & 255);
                if (toHexString.length() == 1) {
                    hexBuilder.append('0');
                }

                hexBuilder.append(toHexString);
            }
            String hashName = hexBuilder.toString();
            Intrinsics.checkNotNullExpressionValue(hashName, "toString(...)");

            File cacheFile = new File(cacheDir, hashName);
            // A zero-length file counts as missing, so an empty leftover file is downloaded again
            // rather than returned.
            if (cacheFile.exists() && cacheFile.length() > 0L) {
                String absolutePath = cacheFile.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                // Recording the path lets later calls skip hashing, and clearing the pending mark
                // lets the filename be requested normally again.
                filePathCache.put(filename, absolutePath);
                pendingDownloads.remove(filename);
                String absolutePath1 = cacheFile.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath1, "getAbsolutePath(...)");
                callback.onSuccess(absolutePath1);
            } else {
                // A duplicate request made while the download is pending returns here without
                // calling its callback.
                if (pendingDownloads.contains(filename)) {
                    return;
                }
                pendingDownloads.add(filename);
                String downloadUrl = NetworkClient.INSTANCE.getBaseUrl() + "file/open/v1/file/play?localFileName=" + filename;
                // A logged-in user sends a Bearer token; otherwise a fixed Basic header is used.
                String authHeader = UserSession.isLoggedIn() ? ("Bearer " + UserSession.getToken()) : "Basic CLIENT_CREDENTIALS";
                // Starts with a retry limit of 2 and fresh Ref holders, so each new download
                // begins with its own counter at 0.
                downloadToFile(2, this, callback, cacheFile, downloadUrl, authHeader, filename, new Ref.IntRef(), new Ref.ObjectRef());
            }
        } catch (Throwable t) {
            // Any failure, including the checked exception from MessageDigest.getInstance, is
            // rethrown unchanged.
            throw sneakyThrow(t);
        }
    }

    /**
     * Sends one download of downloadUrl into cacheFile with the given Authorization header. The
     * retry limit, IntRef counter and ObjectRef are handed to FileDownloadCallback, so it works on
     * the same holder objects passed in here.
     */
    public static final void downloadToFile(int maxRetries, FlashRecordingRepositoryImpl repository, ResultCallback callback, File cacheFile, String downloadUrl, String authHeader, String filename, Ref.IntRef retryCounter, Ref.ObjectRef md5Holder) {
        Uri destUri = Uri.fromFile(cacheFile);

        HashMap<String, List<String>> headers = new HashMap<>();
        // The header map keeps a list of values per name, so Authorization gets a one-element
        // list.
        headers.computeIfAbsent("Authorization", k -> new ArrayList<>()).add(authHeader);

        new FileDownloader(downloadUrl, destUri, true, headers, false).start(new FileDownloadCallback(maxRetries, repository, callback, cacheFile, filename, downloadUrl, authHeader, retryCounter, md5Holder));
    }

    // Rethrows checked exceptions (such as from MessageDigest) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
