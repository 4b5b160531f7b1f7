/*
 * Writes the body of a successful export response to a file on disk and reports that file's
 * absolute path through the wrapped ResultCallback. A network failure, a null body and any
 * exception while writing all go to the same callback's onError. The lifecycle hooks fall back to
 * the interface's default implementations.
 */
package app.ai;

import com.selbedex.crabapple.network.NetworkHelper;

import app.login.network.ResultCallback;
import okhttp3.ResponseBody;
import kotlin.io.ByteStreamsKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class ExportFileCallback implements NetworkHelper.NetworkCallback {
    public final ResultCallback<String> callback;
    public final File file;

    public ExportFileCallback(ResultCallback<String> resultCallback, File file) {
        this.callback = resultCallback;
        this.file = file;
    }

    @Override
    public void onFailure(String errorMsg, int httpCode, boolean special) {
        this.callback.onError(httpCode, errorMsg);
    }

    @Override
    public void onFinish() {
        NetworkHelper.NetworkCallback.DefaultImpls.onFinish(this);
    }

    @Override
    public void onSpecialError(int code, String message) {
        NetworkHelper.NetworkCallback.DefaultImpls.onSpecialError(this, code, message);
    }

    @Override
    public void onStart() {
        NetworkHelper.NetworkCallback.DefaultImpls.onStart(this);
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast assumes the network layer delivers a ResponseBody. A null body is reported with
        // code -1 before any file is created.
        ResponseBody exportResult = (ResponseBody) obj;
        if (exportResult == null) {
            this.callback.onError(-1, "导出结果为空");
            return;
        }
        try {
            // Write the response body to the target file before reporting its path.
            try (FileOutputStream outputStream = new FileOutputStream(this.file)) {
                try (InputStream inputStream = exportResult.byteStream()) {
                    // The copy uses 8192-byte chunks. Both streams close before the path is
                    // reported, so the callback sees a fully written file.
                    ByteStreamsKt.copyTo(inputStream, outputStream, 8192);
                }
            }
            String absolutePath = this.file.getAbsolutePath();
            this.callback.onSuccess(absolutePath);
        } catch (Exception e) {
            this.callback.onError(-1, "保存导出文件失败：" + e.getMessage());
        }
    }
}
