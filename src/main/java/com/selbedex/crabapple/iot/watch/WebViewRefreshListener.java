package com.selbedex.crabapple.iot.watch;

import com.selbedex.crabapple.databinding.ActivityWebviewBinding;
import com.selbedex.crabapple.webview.WebViewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.l_2;

import intrinsics.n_2;

import rc.d_2;

/**
 * One object serves two roles. accept casts target to l_2, and the refresh callback a casts it to
 * WebViewActivity. A mismatched target throws ClassCastException.
 */
public final class WebViewRefreshListener implements d_2, yb.f_2 {
    public final Object target;

    public WebViewRefreshListener(Object obj) {
        this.target = obj;
    }

    @Override // yb.f_2
    public final void a(SmartRefreshLayout smartRefreshLayout) {
        WebViewActivity webViewActivity = (WebViewActivity) this.target;
        int i = WebViewActivity.DEFAULT_FLAGS;
        n_2.g(webViewActivity, "this$0");
        n_2.g(smartRefreshLayout, "it");
        ((ActivityWebviewBinding) webViewActivity.getBinding()).webView.reload();
        ((ActivityWebviewBinding) webViewActivity.getBinding()).swipeRefreshLayout.r(true);
    }

    @Override // rc.d_2
    public final void accept(Object obj) {
        WatchSdkManager.invokeListener((l_2) this.target, obj);
    }
}
