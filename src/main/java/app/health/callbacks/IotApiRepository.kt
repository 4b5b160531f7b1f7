/*
 * Implements DeviceApi over IotApiService. Most methods obtain the service from NetworkClient,
 * build one request and pass it to NetworkHelper.subscribeWithCallback. Each one uses either an
 * inline NetworkCallback or a named callback class, and that callback forwards the outcome to the
 * caller's ResultCallback. JSON bodies are serialized with ViewUtils.gson and wrapped in
 * HttpString. The device list goes through RxCache, with the cache key scoped by user ID.
 * fetchDeviceDetail schedules its own streams, and for most types it merges device detail with
 * data from ImeiDataSubscriber, which receives this repository.
 */
package app.health.callbacks

import app.ai.ChatRepository
import app.login.network.ResultCallback
import app.ui.ViewUtils
import com.selbedex.crabapple.api.IotApiService
import com.selbedex.crabapple.api.RealTimeParamReport
import com.selbedex.crabapple.api.WearableDeviceDTO
import com.selbedex.crabapple.iot.model.Device
import com.selbedex.crabapple.iot.model.DeviceDetailData
import com.selbedex.crabapple.iot.model.LampSleepRealtimeData
import com.selbedex.crabapple.iot.model.SleepReport
import com.selbedex.crabapple.iot.model.HomePageData
import com.selbedex.crabapple.iot.model.HomePageDataDTO
import com.selbedex.crabapple.iot.model.HomePageDataMapper
import com.selbedex.crabapple.iot.model.UserProfile
import com.selbedex.crabapple.network.ApiResponse
import com.selbedex.crabapple.network.CommonPageListResult
import com.selbedex.crabapple.network.HttpString
import com.selbedex.crabapple.network.NetworkClient
import com.selbedex.crabapple.network.NetworkHelper
import com.selbedex.crabapple.network.cache.extractData
import com.google.gson.reflect.TypeToken
import com.zchu.rxcache.RxCache
import com.zchu.rxcache.stategy.CacheStrategy
import com.zchu.rxcache.stategy.IStrategy
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import user.session.UserSession

/**
 * 文件功能：对接IoT设备 API，处理用户信息、设备和首页信息获取。
 * 依赖 IotApiService（网络服务）与 RxCache（缓存层）。
 */
class IotApiRepository : DeviceApi {

    // 会话数据仓库，首次使用时创建
    val chatRepositoryLazy = lazy { ChatRepository(null) }

    /**
     * 从服务端获取用户个人信息
     */
    override fun loadUserProfile(callback: ResultCallback<UserProfile>) {
        // The value is the request observable, not yet a subscription; subscribeWithCallback
        // starts it.
        val disposable = NetworkClient.getService(IotApiService::class.java)
            .getUserProfile()
        NetworkHelper.subscribeWithCallback(disposable, object : NetworkHelper.NetworkCallback<UserProfile?> {
            override fun onSuccess(data: UserProfile?) {
                // Null profile data is reported as error code -1 rather than passed on as a null
                // success.
                if (data != null) callback.onSuccess(data)
                else callback.onError(-1, "个人信息为空")
            }

            // Only the code and message are forwarded. The network-error flag is dropped, so
            // callers cannot tell a connection failure from a server error.
            override fun onFailure(errorMsg: String, code: Int, isNetworkError: Boolean) {
                callback.onError(code, errorMsg)
            }
        })
    }

    /**
     * 上报用户个人信息到服务端
     */
    override fun saveUserProfile(userProfile: UserProfile, callback: ResultCallback<Boolean>) {
        // The profile is serialized explicitly as UserProfile before being wrapped in HttpString.
        val disposable = NetworkClient.getService(IotApiService::class.java)
            .updateUserProfile(HttpString(ViewUtils.gson.toJson(userProfile, UserProfile::class.java)))
        NetworkHelper.subscribeWithCallback(disposable, object : NetworkHelper.NetworkCallback<Any?> {
            override fun onSuccess(data: Any?) {
                // The response body is ignored; any success is reported as true.
                callback.onSuccess(true)
            }

            override fun onFailure(errorMsg: String, code: Int, isNetworkError: Boolean) {
                callback.onError(code, errorMsg)
            }
        })
    }

    /**
     * Requests the lamp sleep realtime data for this IMEI. LampSleepRealtimeCallback delivers the
     * result.
     */
    override fun bindDeviceDetail(callback: ResultCallback<LampSleepRealtimeData>, imei: String) {
        NetworkHelper.subscribeWithCallback(
            service = NetworkClient.getService(IotApiService::class.java).getLampSleepRealtimeData(imei),
            callback = LampSleepRealtimeCallback(callback)
        )
    }

    /**
     * 上报实时参数
     */
    override fun uploadRealTimeParams(params: RealTimeParamReport, callback: ResultCallback<Boolean>) {
        // The report is sent as a JSON body, and DeviceDetailBooleanCallback reduces the reply to
        // a Boolean.
        NetworkHelper.subscribeWithCallback(
            service = NetworkClient.getService(IotApiService::class.java).reportRealTimeParam(
                HttpString(
                    ViewUtils.gson.toJson(
                        params,
                        RealTimeParamReport::class.java
                    )
                )
            ),
            callback = DeviceDetailBooleanCallback(callback)
        )
    }

    /**
     * Sends the unbind request for deviceId together with the current session user ID.
     * HomeActionCallback reports the outcome.
     */
    override fun loadHomeData(callback: ResultCallback<Boolean>, deviceId: String) {
        NetworkHelper.subscribeWithCallback(
            service = NetworkClient.getService(IotApiService::class.java).unbindDevice(
                deviceId,
                UserSession.getUserId()
            ),
            callback = HomeActionCallback(callback)
        )
    }

    /**
     * 设备列表（先取缓存，再请求服务端）
     */
    override fun refreshHome(callback: ResultCallback<List<Device>>) {
        // PageListMapper turns the paged response into a plain list response. The cast fixes the
        // generic types so that the cache TypeToken below can match them.
        val observable = NetworkClient.getService(IotApiService::class.java)
            .getDeviceList()
            .map(PageListMapper.INSTANCE as Function<ApiResponse<CommonPageListResult<Device>?>, ApiResponse<List<Device>>>)
        // With user ID 42, this key is "getDeviceList_42". The cache key below becomes
        // "42_getDeviceList_42", so cached lists never cross users.
        val key = "getDeviceList_${UserSession.getUserId()}"
        // cacheAndRemote emits any cached list first and then the server result.
        // DeviceListCallback can therefore be called twice for one refresh.
        val strategy: IStrategy = CacheStrategy.cacheAndRemote()
        // 缓存键按用户区分
        val cacheObservable = observable.compose(
            RxCache.getDefault().transformObservable<ApiResponse<List<Device>>>(
                "${UserSession.getUserId()}_$key",
                object : TypeToken<ApiResponse<List<Device>>>() {}.type,
                strategy
            )
        )
        // extractData is applied after the cache step, so both cached and remote responses are
        // unwrapped the same way.
        NetworkHelper.subscribeWithCallback(cacheObservable.extractData(), DeviceListCallback(callback))
    }

    override fun addDevice(device: Device, callback: ResultCallback<Boolean>) {
        // A device with a null IMEI is sent as an empty string. The current session user ID is
        // sent with it.
        NetworkHelper.subscribeWithCallback(
            service = NetworkClient.getService(IotApiService::class.java).bindDevice(
                device.imei ?: "",
                UserSession.getUserId()
            ),
            callback = AddDeviceCallback(callback)
        )
    }

    /**
     * The wearable device list comes back as DTOs, passed through by WearableDeviceCallback.
     */
    override fun checkDeviceStatus(callback: ResultCallback<List<WearableDeviceDTO>>) {
        NetworkHelper.subscribeWithCallback(
            service = NetworkClient.getService(IotApiService::class.java).findWearableDevice(),
            callback = WearableDeviceCallback(callback)
        )
    }

    /**
     * Unlike saveUserProfile, this passes the UserProfile object directly, without converting it
     * to a JSON HttpString first.
     */
    override fun bindUserDevice(userProfile: UserProfile, callback: ResultCallback<Boolean>) {
        NetworkHelper.subscribeWithCallback(
            service = NetworkClient.getService(IotApiService::class.java).submitUserProfile(userProfile),
            callback = AddDeviceBooleanCallback(callback)
        )
    }

    /**
     * Requests the sleep report for this IMEI and delivers it through SleepReportCallback.
     */
    override fun unbindDevice(callback: ResultCallback<SleepReport>, imei: String) {
        NetworkHelper.subscribeWithCallback(
            service = NetworkClient.getService(IotApiService::class.java).getSleepReport(imei),
            callback = SleepReportCallback(callback)
        )
    }

    /**
     * 获取首页数据
     */
    override fun getHomePage(imei: String, deviceType: String, deviceModel: String, callback: ResultCallback<HomePageData>) {
        val disposable = NetworkClient
            .getService(IotApiService::class.java)
            .getHomePageData(imei, deviceType, deviceModel)

        NetworkHelper.subscribeWithCallback(disposable, object : NetworkHelper.NetworkCallback<HomePageDataDTO?> {
            override fun onSuccess(data: HomePageDataDTO?) {
                if (data != null) {
                    // The IMEI is assigned after mapping, so the result always carries the IMEI
                    // that was requested, whatever the DTO contained.
                    val homePageData = HomePageDataMapper.fromDto(data)
                    homePageData.imei = imei
                    callback.onSuccess(homePageData)
                } else {
                    // A null body becomes error code -1 with a fixed message.
                    callback.onError(-1, "获取首页数据失败")
                }
            }

            override fun onFailure(errorMsg: String, code: Int, isNetworkError: Boolean) {
                callback.onError(code, errorMsg)
            }
        })
    }

    /**
     * Looks up a single device by IMEI. DeviceCallback delivers the result.
     */
    override fun searchDevice(callback: ResultCallback<Device>, imei: String) {
        NetworkHelper.subscribeWithCallback(
            service = NetworkClient.getService(IotApiService::class.java).findDevice(imei),
            callback = DeviceCallback(callback)
        )
    }

    override fun fetchSettings(callback: ResultCallback<Boolean>, imei: String) {
        // For IMEI "123", the body is {"imei":"123"}, sent to the default-device endpoint.
        val json = ViewUtils.gson.toJson(mapOf("imei" to imei))
        NetworkHelper.subscribeWithCallback(
            service = NetworkClient.getService(IotApiService::class.java).setDefaultDevice(HttpString(json)),
            callback = BooleanCallback(callback)
        )
    }

    /**
     * Device detail is mapped to a Device by DeviceDataExtractor and fetched on the IO scheduler.
     * Consumers run on the main thread.
     */
    override fun fetchDeviceDetail(
        type: Int, callback: ResultCallback<DeviceDetailData>, imei: String
    ) {
        // 1. 获取设备详情的Observable
        val deviceDetailObservable =
            NetworkClient.getService(IotApiService::class.java).getDeviceDetail(imei)
                .map(DeviceDataExtractor.INSTANCE as Function<ApiResponse<Device?>, Device>)
                .subscribeOn(Schedulers.io())

        // Types 3, 4 and 5 use only the device stream. Every other type combines it with the
        // conversation stream. combineLatest emits only after both sources have produced a value.
        // onErrorReturn turns a conversation failure into a value from EmptyListOnErrorFunction,
        // so only device detail errors reach DeviceDetailErrorConsumer.
        if(type == 3 || type == 4 || type == 5){
            // 只需要设备详情（设备数据）
            deviceDetailObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    DeviceDetailConsumer<Any>(callback),
                    DeviceDetailErrorConsumer2<Any>(callback)
                )
            // Returning here stops these types from also starting ImeiDataSubscriber and the
            // combined subscription.
            return
        }
        // 2. 获取会话列表的Observable
        val conversationObservable = Observable.create(
            ImeiDataSubscriber(this, imei, type)
        )
            .subscribeOn(Schedulers.io())
            .onErrorReturn(EmptyListOnErrorFunction.INSTANCE as Function<Throwable, Any>)

        // 3. 合并两个Observable
        Observable.combineLatest(
            deviceDetailObservable,
            conversationObservable,
            DeviceConversationCombiner.INSTANCE as BiFunction<Device, Any, kotlin.Pair<Device, List<*>>>
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                DeviceDetailSuccessConsumer<Any>(this, callback),
                DeviceDetailErrorConsumer<Any>(callback)
            )
    }
}
