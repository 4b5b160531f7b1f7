/*
 * Hosts a WebView that loads the url field and shows the title field in the header. initViews sets
 * up the WebView settings and clients, then loads the page, or shows a toast and closes when url
 * is null or empty. Back-button clicks are throttled and go through BackClickConsumer to
 * onBackPressed, which steps back through WebView history before leaving. Pull-to-refresh is
 * handed to WebViewRefreshListener, and onDestroy tears the WebView down before the activity
 * finishes destroying. Router.open navigates to the "/webview" route with a url extra.
 */
package com.selbedex.crabapple.webview

import android.webkit.WebSettings
import app.ui.StackTraceConsumer
import com.selbedex.crabapple.base.BaseActivity
import com.selbedex.crabapple.databinding.ActivityWebviewBinding
import com.selbedex.crabapple.iot.watch.WebViewRefreshListener
import com.jakewharton.rxbinding4.view.clicks
import com.therouter.router.Navigator
import webclient.CustomWebChromeClient
import webclient.CustomWebViewClient
import java.util.concurrent.TimeUnit

/**
 * WebView页面
 * 用于打开各种webview页面
 */
class WebViewActivity : BaseActivity<ActivityWebviewBinding>() {
    
    // 路由参数
    @JvmField
    var url: String? = null
    
    @JvmField
    var title: String? = null

    /**
     * 创建ViewBinding
     */
    override fun createBinding(): ActivityWebviewBinding {
        return ActivityWebviewBinding.inflate(layoutInflater)
    }

    /**
     * 初始化视图
     */
    override fun initViews() {
        // 设置标题
        title?.let {
            // When title is null, the header keeps the text set in the layout.
            binding.tvTitle.text = it
        }

        // 配置WebView
        val webSettings: WebSettings = binding.webView.settings
        webSettings.apply {
            // 开启JavaScript支持
            javaScriptEnabled = true
            
            // 开启放大缩小控制
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            
            // 开启DOM存储
            domStorageEnabled = true
            
            // 开启数据库存储
            databaseEnabled = true
            
            // 使用默认缓存策略
            cacheMode = WebSettings.LOAD_DEFAULT
            
            // 禁止访问本地文件
            allowFileAccess = false
            
            // 允许访问内容
            allowContentAccess = true
            
            // 混合内容使用兼容模式
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            
            // 设置地理位置
            setGeolocationEnabled(true)
            
            // 使用宽视口
            useWideViewPort = true
            
            // 设置自适应屏幕
            loadWithOverviewMode = true
        }

        // 设置WebViewClient
        binding.webView.webViewClient = CustomWebViewClient(this)
        
        // 设置WebChromeClient
        binding.webView.webChromeClient = CustomWebChromeClient(this)

        // 加载URL
        if (!url.isNullOrEmpty()) {
            // The !! holds because this branch has just checked that url is neither null nor
            // empty.
            binding.webView.loadUrl(url!!)
        } else {
            // 如果URL为空，提示后关闭页面
            showToast("URL不能为空")
            // finish() is called right after the toast, so nothing is loaded for a missing url.
            finish()
        }
    }

    /**
     * 初始化监听器
     */
    override fun initListeners() {
        // 返回按钮点击事件
        val ivBack = binding.ivBack
        // throttleFirst passes the first click and drops further ones for 500 ms, so a double tap
        // pops only once; errors go to StackTraceConsumer.
        ivBack.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(BackClickConsumer(ivBack, this), StackTraceConsumer)
        
        // 下拉刷新监听器
        binding.swipeRefreshLayout.setOnRefreshListener(WebViewRefreshListener(this))
    }

    /**
     * 初始化数据
     */
    override fun initData() {
    }

    /**
     * 处理返回键
     */
    override fun onBackPressed() {
        // Steps back through the page history first and only leaves the activity when there is
        // none.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 销毁WebView
     */
    override fun onDestroy() {
        // Stops loading, clears the WebView's history and cache, then detaches and destroys it
        // before super.onDestroy runs.
        binding.webView.apply {
            stopLoading()
            clearHistory()
            clearCache(true)
            loadUrl("about:blank")
            removeAllViews()
            destroy()
        }
        super.onDestroy()
    }

    companion object Router {
        /**
         * Sends only a url extra, so title stays null and the header keeps its layout text.
         */
        fun open() {
            HashMap<String, String>().put("url", "https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER")
            val builder = Navigator("/webview")
            builder.extras.putString("url", "https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER")
            builder.navigation()
        }

    }
}
