/*
 * Displays one of several policy documents in a WebView, chosen by the html_type argument. The
 * type is read lazily once and then drives both the title set in initViews and the page that
 * onViewReady loads. initViews also configures the WebView and shows a loading indicator that
 * setLoadingVisible can hide later. initListeners wires a throttled back button that forwards a
 * back press to the activity.
 */
package com.selbedex.crabapple.mine.fragment;

import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selbedex.crabapple.base.BaseFragment;
import com.selbedex.crabapple.databinding.FragmentUserProtocolBinding;
import com.jakewharton.rxbinding4.view.RxView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import app.touch.TouchAreaUtils;

import app.ui.StackTraceConsumer;
import app.ui.ViewUtils;

import androidx.viewbinding.ViewBinding;
import app.mine.ProtocolWebViewClient;

public final class UserProtocolFragment extends BaseFragment<FragmentUserProtocolBinding> {
    public static final int DEFAULT_CODE = 0;
    private static final String TYPE_GEN_AUTHN_PROTOCOL = "gen_authn_protocol";
    private static final String TYPE_PRIVACY = "privacy";
    private static final String TYPE_USER_PROTOCOL = "user_protocol";

    /**
     * Kotlin lazy computes the type on the first getValue and caches it, so argument changes made
     * afterwards are not seen.
     */
    public final Lazy htmlType = LazyKt.lazy(new HtmlTypeInitializer());

    /**
     * 从参数中读取 html_type，缺省为 privacy
     */
    private final class HtmlTypeInitializer extends Lambda implements Function0 {
        HtmlTypeInitializer() {
            super(0);
        }

        @Override // functions.Function0
        public final String invoke() {
            String string;
            BaseBundle arguments = UserProtocolFragment.this.getArguments();
            // Falls back to "privacy" when there are no arguments or the key is missing, so a
            // fragment created without arguments shows the privacy page.
            return (arguments == null || (string = arguments.getString("html_type")) == null) ? "privacy" : string;
        }
    }

    @Override // com.selbedex.crabapple.base.BaseFragment
    public final FragmentUserProtocolBinding createContentBinding(LayoutInflater inflater, FrameLayout container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentUserProtocolBinding fragmentUserProtocolBindingInflate = FragmentUserProtocolBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(fragmentUserProtocolBindingInflate, "inflate(...)");
        return fragmentUserProtocolBindingInflate;
    }

    private final String getHtmlType() {
        return (String) this.htmlType.getValue();
    }

    public final void setLoadingVisible(boolean visible) {
        // GONE removes the indicator from layout rather than leaving empty space; the method is
        // public so code holding this fragment can hide it.
        getBinding().iosLoadingDialog.dialogLoadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override // com.selbedex.crabapple.base.BaseFragment
    public final void onViewReady() {
        String htmlTypeValue = getHtmlType();
        // Each case matches on the hash and then confirms with equals, so only the three exact
        // type strings load a page; any other value leaves the WebView empty.
        switch (htmlTypeValue.hashCode()) {
            case -2128503872:
                if (htmlTypeValue.equals(TYPE_GEN_AUTHN_PROTOCOL)) {
                    // This page comes from a different host than the other two documents.
                    getBinding().webView.loadUrl("https://wap.cmpassport.com/resources/html/contract.html");
                    break;
                }
                break;
            case -938612596:
                if (htmlTypeValue.equals(TYPE_USER_PROTOCOL)) {
                    getBinding().webView.loadUrl("https://app.example/terms-of-service/");
                    break;
                }
                break;
            case -314498168:
                if (htmlTypeValue.equals(TYPE_PRIVACY)) {
                    getBinding().webView.loadUrl("https://app.example/privacy-policy/");
                    break;
                }
                break;
        }
    }

    @Override // com.selbedex.crabapple.base.BaseFragment
    public final void initViews() {
        // The title is picked in order: user_protocol first, then gen_authn_protocol, with every
        // other type, including the privacy default, getting the last text.
        getBinding().tvTitle.setText(Intrinsics.areEqual(getHtmlType(), TYPE_USER_PROTOCOL) ? "" : Intrinsics.areEqual(getHtmlType(), TYPE_GEN_AUTHN_PROTOCOL) ? "中国移动认证服务条款" : "");
        // The indicator is shown before any page starts loading and stays until something calls
        // setLoadingVisible(false).
        setLoadingVisible(true);
        WebSettings settings = getBinding().webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "getSettings(...)");
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        // Pinch zoom works through the built-in controls while the on-screen zoom buttons stay
        // hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Fixed at 100 so page text ignores the system font-size scaling.
        settings.setTextZoom(100);
        settings.setAllowContentAccess(true);
        settings.setDomStorageEnabled(true);
        // Colour 0 is fully transparent, so the fragment's background shows through until the page
        // paints.
        getBinding().webView.setBackgroundColor(0);
        // If onViewReady ran before initViews, the first page would load without these settings or
        // this client.
        getBinding().webView.setWebViewClient(new ProtocolWebViewClient(this));
    }

    @Override // com.selbedex.crabapple.base.BaseFragment
    public final void initListeners() {
        ImageView ivBack = getBinding().ivBack;
        TouchAreaUtils.expandTouchArea(ivBack, ViewUtils.dpToPxInt(10), ViewUtils.dpToPxInt(10));
        // Same pattern as the about page: a 10 dp touch margin, the first click per 500 ms
        // accepted, and errors sent to StackTraceConsumer.
        RxView.clicks(ivBack).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new UserProtocolBackClickConsumer(ivBack, this), StackTraceConsumer.INSTANCE);
    }
}
