package webclient

import android.webkit.WebChromeClient
import android.webkit.WebView
import com.selbedex.crabapple.webview.WebViewActivity

/**
 * Shows the page's own title when the route gave none.
 */
class CustomWebChromeClient(private val activity: WebViewActivity) : WebChromeClient() {

    override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)
        if (activity.title.isNullOrEmpty() && !title.isNullOrEmpty()) {
            activity.binding.tvTitle.text = title
        }
    }
}
