/*
 * Keeps the protocol page's loading indicator in step with the WebView. It is shown when a page
 * starts loading and hidden when the load finishes or fails.
 */
package app.mine;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.selbedex.crabapple.mine.fragment.UserProtocolFragment;

/**
 * WebView 客户端，处理加载状态与错误
 */
public final class ProtocolWebViewClient extends WebViewClient {
    public final UserProtocolFragment fragment;

    public ProtocolWebViewClient(@NonNull UserProtocolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        fragment.setLoadingVisible(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.setLoadingVisible(false);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Hiding the indicator on error as well keeps it from staying visible after a failed load.
        // super is called first so WebViewClient's default handling still runs.
        fragment.setLoadingVisible(false);
    }
}
