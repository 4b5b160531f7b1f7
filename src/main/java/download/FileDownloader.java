package download;

import android.net.Uri;

import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;

import java.util.List;
import java.util.Map;

/**
 * A download of url into uri, with the given request headers, through OkDownload. The other
 * settings are OkDownload's defaults.
 */
public class FileDownloader extends DownloadTask {

    public FileDownloader(String url, Uri uri, boolean autoCallbackToUIThread, Map<String, List<String>> headers, boolean passIfAlreadyCompleted) {
        super(url, uri, 0, 4096, 16384, 65536, 2000, autoCallbackToUIThread, 3000, headers, null, passIfAlreadyCompleted, false, null, null, null);
    }

    /** Starts the download in the background; the listener hears of its progress and end. */
    public void start(DownloadListener listener) {
        enqueue(listener);
    }
}
