package webclient

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.selbedex.crabapple.webview.WebViewActivity

/**
 * Keeps http(s) pages inside the WebView and ends the pull-to-refresh when a page has loaded.
 */
class CustomWebViewClient(private val activity: WebViewActivity) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val scheme = request.url.scheme
        return !(scheme == "http" || scheme == "https")
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        activity.binding.swipeRefreshLayout.finishRefresh()
    }
}
