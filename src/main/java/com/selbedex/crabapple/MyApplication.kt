/*
 * Holds a process-wide instance and runs startup work when the process starts. Forces font scale
 * to 1.0 on the base context, then in onCreate sets up storage and routing, an optional phone-info
 * lookup behind a stored privacy flag, WeChat API objects, screen adaptation, time sync and device
 * init. It then installs a network-driven data sync subscription and the download singleton, and
 * either fetches languages or waits for login. The order matters: MMKV is initialized before the
 * flag is read and TheRouter before interceptors are added.
 */
package com.selbedex.crabapple

import android.annotation.SuppressLint
import a.RouterMap__TheRouter__376640136
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.liulishuo.okdownload.OkDownload
import com.therouter.TheRouter
import com.cmic.gen.sdk.auth.GenAuthnHelper
import com.selbedex.crabapple.ai.LanguageMapper
import com.selbedex.crabapple.iot.notification.DeviceReminderManager
import com.selbedex.crabapple.network.cache.RxCacheConfig
import com.google.android.exoplayer2.util.SntpClient
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import app.ui.ToastUtils
import app.ui.CustomerServiceOpener
import app.ui.MmkvHolder
import app.ui.WechatCustomerService
import user.session.UserSession
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import me.jessyan.autosize.AutoSizeConfig
import q9.RxFilters
import app.wechat.AppSecurity
import wechat.WeChatManager
import device.sync.DeviceHub
import w3.PhoneInfoListener
import ai.session.LoginSuccessHandler
import app.devicesync.NetworkChangeMapper
import app.http.ConditionalHeaderCallFactory
import app.devicesync.NetworkStateComparer
import app.devicesync.DeviceDataSyncManager
import app.devicesync.NoopEntityConsumer
import app.devicesync.SyncErrorConsumer
import app.devicesync.SyncRequestMapper

class MyApplication : Application() {

    companion object {
        /**
         * Null until onCreate assigns it; getInstance throws IllegalStateException before that.
         */
        @JvmField
        var instance: MyApplication? = null

        @Volatile
        var isAppInitialized = false

        fun getInstance(): MyApplication {
            return instance
                ?: throw IllegalStateException("MyApplication has not been initialized yet")
        }
    }

    /**
     * Copies the configuration with fontScale 1.0, so the system font size setting does not scale
     * text resolved through this context; setExcludeFontScale at 343 matches this.
     */
    override fun attachBaseContext(newBase: Context) {
        val newConfiguration = Configuration(newBase.resources.configuration)
        newConfiguration.fontScale = 1.0f // 将字体大小设为1
        val newBaseContext = newBase.createConfigurationContext(newConfiguration)
        super.attachBaseContext(newBaseContext)
    }

    private val appId = "YOUR_CMCC_APP_ID"
    private val appKey = "YOUR_CMCC_APP_KEY"

    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()
        // Set first so code run later in startup can call getInstance.
        instance = this

        ToastUtils.appContext = applicationContext
        TheRouter.init(this)
        // The route map TheRouter's build plugin would have registered in init.
        RouterMap__TheRouter__376640136.addRoute()
        MMKV.initialize(this)
        // Only valid after MMKV.initialize above.
        val mmkv = MMKV.defaultMMKV()!!
        MmkvHolder.mmkv = mmkv

        // The phone-info request is only made once the stored privacy flag is true;
        // PhoneInfoListener receives the result.
        if (mmkv.getBoolean("privacy_key", false)) {
            val mAuthnHelper = GenAuthnHelper.getInstance(this)
            mAuthnHelper.getPhoneInfo(appId, appKey, PhoneInfoListener(), 1001)
        }

        RxCacheConfig.INSTANCE.initialize(this)

        AppSecurity.isAppSecure(this)

        // A failure in WeChat setup is printed and startup continues.
        try {
            // 初始化微信API
            val wxApi = WeChatManager.getInstance()

            wxApi.api = WXAPIFactory.createWXAPI(
                applicationContext, "YOUR_WECHAT_APP_ID", true
            )
            // 注册到微信
            wxApi.api.registerApp("YOUR_WECHAT_APP_ID")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Only created when not already set; it is a separate API object from WeChatManager's.
        if (WechatCustomerService.wxApi == null) {
            WechatCustomerService.wxApi =
                WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        }

        TheRouter.addActionInterceptor(
            "crabapple://action/customer/service",
            CustomerServiceOpener()
        )

        // Layout sizes scale against a 375 dp wide design, ignoring the font scale.
        AutoSizeConfig.getInstance().setBaseOnWidth(true).setDesignWidthInDp(375)
            .setDesignHeightInDp(812).setExcludeFontScale(true).setUseDeviceSize(false)
            .setLog(true)

        SntpClient.setNtpHost("ntp.aliyun.com")
        SntpClient.initialize(null, null)

        // Each registered device gets initialized with this context.
        for (entry in DeviceHub.getInstance().devices.entries) {
            entry.value.init(this)
        }

        // 重新订阅网络状态变化
        val networkSyncManager = DeviceDataSyncManager.getInstance(this)
        // Disposes any earlier pipeline on the shared manager so only one runs.
        networkSyncManager.pendingSubscription?.dispose()
        networkSyncManager.pendingSubscription = null
        // Equal consecutive states are dropped, only states passing networkAvailable continue, and
        // at most one per 2 s passes; concatMap then runs sync requests one at a time in order and
        // delivers results on the main thread. An error reaches SyncErrorConsumer and ends the
        // stream, as RxJava does after onError.
        val disposable = networkSyncManager.networkMonitor.observeNetworkState()
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged(NetworkStateComparer)
            .filter(RxFilters.networkAvailable)
            .throttleFirst(2L, TimeUnit.SECONDS)
            .flatMap(NetworkChangeMapper(networkSyncManager))
            .concatMap(SyncRequestMapper(networkSyncManager))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NoopEntityConsumer.instance, SyncErrorConsumer<Throwable>(networkSyncManager))
        // Kept so the next setup can dispose it, and added to disposables so clearing the manager
        // also stops it.
        networkSyncManager.pendingSubscription = disposable
        if (disposable != null) {
            networkSyncManager.disposables.add(disposable)
        }

        DeviceReminderManager.getInstance().register(this)

        // 设置全局单例，只允许设置一次
        OkDownload.setSingletonInstance(OkDownload.Builder(this).connectionFactory(ConditionalHeaderCallFactory()).build())

        // 确保LanguageMapper仅初始化一次
        synchronized(LanguageMapper) {
            // A positive pendingCount returns from onCreate here, so neither the fetch nor the
            // login interceptor below is set up.
            if (LanguageMapper.pendingCount > 0) {
                return
            }
        }

        // When logged in, languages are fetched for 0 and 1; otherwise LoginSuccessHandler is
        // registered for the "action_login_success" action.
        if (UserSession.isLoggedIn()) {
            LanguageMapper.fetchLanguages(0)
            LanguageMapper.fetchLanguages(1)
        } else {
            // 监听登录成功事件
            TheRouter.addActionInterceptor("action_login_success", LoginSuccessHandler())
        }
    }
}
