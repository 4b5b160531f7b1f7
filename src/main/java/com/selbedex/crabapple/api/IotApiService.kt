/*
 * Declares the Retrofit endpoints the app uses for user profiles, devices, settings, health
 * home-page data and lamp sleep data, each returning an RxJava Observable that wraps an
 * ApiResponse. No request is sent until the Observable is subscribed. Every path begins with a
 * slash, so Retrofit resolves it against the host root and ignores any path in the base URL. Most
 * lookups key on a device imei passed as a query parameter, while updates post either a typed
 * model or a prebuilt HttpString body.
 */
package com.selbedex.crabapple.api

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

import com.selbedex.crabapple.iot.model.Device
import com.selbedex.crabapple.iot.model.HomePageDataDTO
import com.selbedex.crabapple.iot.model.LampSleepRealtimeData
import com.selbedex.crabapple.iot.model.SleepReport
import com.selbedex.crabapple.iot.model.UserProfile
import com.selbedex.crabapple.network.ApiResponse
import com.selbedex.crabapple.network.CommonPageListResult
import com.selbedex.crabapple.network.HttpString

import io.reactivex.rxjava3.core.Observable

interface IotApiService {
    @GET("/aiot-core/api/v1/app/user-profile/find")
    fun getUserProfile(): Observable<ApiResponse<UserProfile?>>

    @POST("/aiot-core/api/v1/app/user-profile/create")
    fun submitUserProfile(@Body profile: UserProfile): Observable<ApiResponse<Any?>>

    /**
     * Unlike create, which serialises a UserProfile object, update sends an HttpString body that
     * the caller builds itself.
     */
    @PUT("/aiot-core/api/v1/app/user-profile/update")
    fun updateUserProfile(@Body params: HttpString): Observable<ApiResponse<Any?>>

    @GET("/aiot-core/api/v1/app/home/device/detail")
    fun getDeviceDetail(@Query("imei") imei: String): Observable<ApiResponse<Device?>>

    @GET("/aiot-core/api/v1/app/wearable/device/find")
    fun findWearableDevice(): Observable<ApiResponse<List<WearableDeviceDTO>>>

    @GET("/aiot-core/api/v1/app/home/device/find")
    fun findDevice(@Query("imei") imei: String): Observable<ApiResponse<Device?>>

    /**
     * The payload type is non-null Setting here, unlike the nullable Device and profile lookups.
     */
    @GET("/aiot-core/api/v1/app/home/setting/info")
    fun getSettingInfo(@Query("imei") imei: String): Observable<ApiResponse<Setting>>

    @POST("/aiot-core/api/v1/app/home/setting/save")
    fun setting(@Body setting: Setting): Observable<ApiResponse<Any?>>

    /**
     * Both bind and unbind carry imei and userId only as query parameters and send no body, even
     * though the methods are POST and DELETE.
     */
    @POST("/aiot-core/api/v1/app/home/device/bind")
    fun bindDevice(@Query("imei") imei: String, @Query("userId") userId: Int) : Observable<ApiResponse<Any?>>

    @DELETE("/aiot-core/api/v1/app/home/device/unbind")
    fun unbindDevice(@Query("imei") imei: String, @Query("userId") userId: Int) : Observable<ApiResponse<Any?>>

    /**
     * All three query values are non-null strings, so the caller must supply the device type and
     * model along with the imei.
     */
    @GET("/aiot-core/api/v1/deviceHealthData/homePage")
    fun getHomePageData(
        @Query("imei") imei: String,
        @Query("deviceType") deviceType: String ,
        @Query("deviceModel") deviceModel: String
    ): Observable<ApiResponse<HomePageDataDTO?>>

    @PUT("/aiot-core/api/v1/app/wearable/device/default")
    fun setDefaultDevice(@Body params: HttpString): Observable<ApiResponse<Any?>>

    @FormUrlEncoded
    @POST("/aiot-core/api/v1/app/home/device/list")
    fun getDeviceList(@Field("pageNo") page: Int = 1, @Field("pageSize") pageSize: Int = Integer.MAX_VALUE): Observable<ApiResponse<CommonPageListResult<Device>?>>

    @GET("/aiot-core/api/v1/app/lamp/sleep/report")
    fun getSleepReport(@Query("imei") imei: String): Observable<ApiResponse<SleepReport?>>

    @GET("/aiot-core/api/v1/app/lamp/sleep/realtime/data")
    fun getLampSleepRealtimeData(@Query("imei") imei: String): Observable<ApiResponse<LampSleepRealtimeData?>>

    /**
     * Posts a caller-built HttpString body with no imei query parameter, so any device identity
     * has to travel inside that body.
     */
    @POST("/aiot-core/api/v1/deviceRealTimeParam/report/realTimeParam")
    fun reportRealTimeParam(@Body params: HttpString): Observable<ApiResponse<Any?>>

}
