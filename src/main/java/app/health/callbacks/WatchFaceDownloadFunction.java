/*
 * RxJava mapping step that downloads a watch face through WatchFaceUtil and returns the target
 * File once the call reports code 0.
 */
package app.health.callbacks;

import com.yc.utesdk.watchface.bean.WatchFaceOnlineOneInfo;
import com.yc.utesdk.watchface.open.WatchFaceUtil;

import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;


import java.io.File;

public final class WatchFaceDownloadFunction<T, R> implements Function<Integer, File> {
    public final WatchFaceOnlineOneInfo watchFaceInfo;
    public final File targetFile;

    public WatchFaceDownloadFunction(WatchFaceOnlineOneInfo watchFaceInfo, File targetFile) {
        this.watchFaceInfo = watchFaceInfo;
        this.targetFile = targetFile;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final File apply(Integer it) throws Exception {
        Intrinsics.checkNotNullParameter(it, "it");
        File parentFile = this.targetFile.getParentFile();
        // The call gets the resource, the target's parent directory with a trailing separator, and
        // the info title. WatchFaceDownloader names the target file after that same title inside
        // that directory.
        int downloadFile = WatchFaceUtil.getInstance().downloadFile(this.watchFaceInfo.getResouce(), (parentFile != null ? parentFile.getAbsolutePath() : null) + File.separator, this.watchFaceInfo.getTitle());
        LogHelper.logWithValue("downloadFile code =", downloadFile);
        // Any non-zero code becomes an Exception, which the stream delivers to its error consumer.
        if (downloadFile != 0) {
            throw new Exception("下载表盘失败");
        }
        return this.targetFile;
    }
}
