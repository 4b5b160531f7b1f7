/*
 * Joins two callback styles onto one stored target. As an RxJava Consumer it forwards each value
 * to WatchSdkManager.invokeListener. As a pull-to-refresh listener it reloads the page of a
 * WebViewActivity and then ends the refresh.
 */
package com.selbedex.crabapple.iot.watch;

import com.selbedex.crabapple.databinding.ActivityWebviewBinding;
import com.selbedex.crabapple.webview.WebViewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;


/**
 * One object serves two roles. accept casts target to Function1, and the refresh callback a casts it to
 * WebViewActivity. A mismatched target throws ClassCastException.
 */
public final class WebViewRefreshListener implements Consumer, com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    public final Object target;

    public WebViewRefreshListener(Object target) {
        this.target = target;
    }

    @Override // yb.f_2
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout smartRefreshLayout) {
        // Both steps go through getBinding, so the activity's binding must already exist.
        // finishRefresh(true) follows the reload call directly, which ends the refresh with a
        // success flag.
        WebViewActivity webViewActivity = (WebViewActivity) this.target;
        Intrinsics.checkNotNullParameter(webViewActivity, "this$0");
        Intrinsics.checkNotNullParameter(smartRefreshLayout, "it");
        ((ActivityWebviewBinding) webViewActivity.getBinding()).webView.reload();
        ((ActivityWebviewBinding) webViewActivity.getBinding()).swipeRefreshLayout.finishRefresh(true);
    }

    @Override // Consumer
    public final void accept(Object obj) {
        WatchSdkManager.invokeListener((Function1) this.target, obj);
    }
}
