/*
 * Streams an OkHttp response body into a temporary file beside targetPath, then renames it to
 * targetPath. Progress, the final path and failures are posted as messages to the owning
 * Downloader's EventHandler, so the listener hears of them on that handler's looper rather than on
 * the OkHttp thread. onFailure covers calls that never produced a response.
 */
package app.download;

import android.os.Message;

import okhttp3.Response;
import okhttp3.ResponseBody;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DownloadCallback implements okhttp3.Callback {

    // download data and update state
    @Override
    public final void onResponse(okhttp3.Call call, Response response) throws IOException {
        // A response without a body or with an error status is reported as a failed download and nothing is written.
        ResponseBody body = response.body();
        if (body == null || !response.isSuccessful()) {
            // The body is closed before returning so its resources are released even though
            // nothing is read from it.
            if (body != null) body.close();
            Downloader.EventHandler.sendError(downloader.handler, Downloader.EventHandler.ERROR_DOWNLOAD_FAILED);
            return;
        }

        InputStream is = null;
        byte[] buf = new byte[1024];
        int len;
        FileOutputStream fos = null;
        try {
            is = body.source().inputStream();
            File tmpFile = new File(targetPath + ".tmp");
            long total = body.contentLength();
            fos = new FileOutputStream(tmpFile);
            long sum = 0;
            while ((len = is.read(buf)) != -1) {
                sum += len;
                // Progress is a whole percentage of the bytes read so far; for example, 512 of
                // 2048 bytes gives (int)(0.25 * 100) = 25. When contentLength is -1 the ratio is
                // negative, and the branch below sends -1.
                int progress = (int) ((sum / (float) total) * 100);

                // an unknown total length gives a negative progress
                if (progress < 0) {
                    Message message = downloader.handler.obtainMessage(Downloader.EventHandler.MSG_PROGRESS);
                    message.arg1 = -1;
                    message.sendToTarget();
                } else {
                    Message message = downloader.handler.obtainMessage(Downloader.EventHandler.MSG_PROGRESS);
                    message.arg1 = progress;
                    message.sendToTarget();
                }

                // write file
                fos.write(buf, 0, len);
            }

            File finalFile = new File(targetPath);

            // targetPath is only written by this rename, after the whole body has been read.
            // renameTo returns false rather than throwing, so a failed rename becomes
            // ERROR_DOWNLOAD_FAILED instead of a result.
            boolean ret = tmpFile.renameTo(finalFile);

            if (ret) {
                Message message = downloader.handler.obtainMessage(Downloader.EventHandler.MSG_RESULT);
                message.obj = targetPath;
                message.sendToTarget();
            } else {
                Downloader.EventHandler.sendError(downloader.handler, Downloader.EventHandler.ERROR_DOWNLOAD_FAILED);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // If the downloader has no active call recorded, a read or write error is posted as
            // MSG_FAILED, which reaches listener.onFailure. Otherwise it is posted as the
            // ERROR_DOWNLOAD_FAILED code.
            if (downloader.activeCall == null) {
                downloader.handler.sendEmptyMessage(Downloader.EventHandler.MSG_FAILED);
            } else {
                Downloader.EventHandler.sendError(downloader.handler, Downloader.EventHandler.ERROR_DOWNLOAD_FAILED);
            }
        } finally {
            try {
                if (is != null) is.close();
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        // Reached when the request could not complete, so it carries the connection error code
        // rather than the download one.
        Downloader.EventHandler.sendError(downloader.handler, Downloader.EventHandler.ERROR_CONNECTION_FAILED);
    }

    public final String targetPath;
    public final Downloader downloader;

    public DownloadCallback(Downloader downloader, String filePath) {
        this.downloader = downloader;
        this.targetPath = filePath;
    }


}
