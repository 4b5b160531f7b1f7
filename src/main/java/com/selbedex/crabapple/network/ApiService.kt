/*
 * Declares the Retrofit endpoints as RxJava 3 Observables, each emitting one parsed response or an
 * error. Every path starts with a slash, so Retrofit resolves it against the host of the base
 * address and drops any path the base carries. All calls but getMathCode return the ApiResponse
 * envelope. The caller checks isSuccess to tell a refusal from the server apart from a transport
 * error, which arrives as onError.
 */
package com.selbedex.crabapple.network

import com.selbedex.crabapple.iot.model.AvailableESimPackageListResponse
import com.selbedex.crabapple.iot.model.OrderedESimPackageListResponse
import com.selbedex.crabapple.iot.model.RecordListRequest
import com.selbedex.crabapple.iot.model.RecordListResponse
import com.selbedex.crabapple.iot.model.RecordsDetailItem
import com.selbedex.crabapple.iot.model.WordListRequest
import com.selbedex.crabapple.iot.model.WordListResponse
import com.selbedex.crabapple.login.model.RegisterRequest
import com.selbedex.crabapple.login.model.ResetPasswordRequest
import com.selbedex.crabapple.login.model.SendSmsCodeResponse
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The shared service of NetworkClient.getApiService(): account codes, eSIM packages, vocabulary
 * and flash recordings.
 */
interface ApiService {

    @GET("/marketing-aiot/api/v1/sms/code/send")
    fun sendSmsCode(@Query("phone") phone: String, @Query("scene") scene: Long): Observable<ApiResponse<Any?>>

    @GET("/marketing-aiot/api/v1/sms/code/login/send")
    fun sendPhoneLoginSmsCode(@Query("phone") phone: String): Observable<ApiResponse<SendSmsCodeResponse?>>

    @GET("/marketing-aiot/api/v1/sms/code/verify")
    fun verifySmsCode(
        @Query("phone") phone: String,
        @Query("code") code: String,
        @Query("passTimestampMs") passTimestampMs: Long
    ): Observable<ApiResponse<Any?>>

    /**
     * Unlike every other call here, this returns the raw ResponseBody with no envelope. The caller
     * reads the bytes itself and must close the body.
     */
    @GET("/marketing-aiot/api/v1/math/code")
    fun getMathCode(@Query("scene") scene: Long): Observable<ResponseBody>

    @GET("/marketing-aiot/api/v1/math/code/verify")
    fun verifyMathCode(@Query("scene") scene: Long, @Query("code") code: String): Observable<ApiResponse<Any?>>

    /**
     * The request object goes out as the JSON body through the converters registered in
     * NetworkClient.
     */
    @POST("/marketing-aiot/api/v1/user/register")
    fun register(@Body request: RegisterRequest): Observable<ApiResponse<Any?>>

    @POST("/marketing-aiot/api/v1/user/password/reset")
    fun resetPassword(@Body request: ResetPasswordRequest): Observable<ApiResponse<Any?>>

    /**
     * Both eSIM queries identify the card by eid and supplier. This one lists available packages;
     * the next lists packages already ordered.
     */
    @GET("/aiot-core/api/v1/app/esim/package/available")
    fun getAvailableESimPackages(
        @Query("eid") eid: String,
        @Query("supplier") supplier: String
    ): Observable<ApiResponse<AvailableESimPackageListResponse>>

    @GET("/aiot-core/api/v1/app/esim/order/list")
    fun getOrderedESimOrders(
        @Query("eid") eid: String,
        @Query("supplier") supplier: String
    ): Observable<ApiResponse<OrderedESimPackageListResponse>>

    @POST("/aiot-core/api/v1/app/words/list")
    fun getWordList(@Body request: WordListRequest): Observable<ApiResponse<WordListResponse>>

    /**
     * Deletes by wordsId in the query string. data is typed as non-null Any here, unlike the Any?
     * of the account calls.
     */
    @DELETE("/aiot-core/api/v1/app/words/delete")
    fun deleteWord(@Query("wordsId") wordsId: String): Observable<ApiResponse<Any>>

    @POST("/aiot-core/api/v1/app/recording/list")
    fun getRecordList(@Body request: RecordListRequest): Observable<ApiResponse<RecordListResponse>>

    /**
     * A recording is addressed by its id together with the device imei, both for delete and for
     * detail.
     */
    @DELETE("/aiot-core/api/v1/app/recording/delete")
    fun deleteRecord(@Query("id") id: String, @Query("imei") imei: String): Observable<ApiResponse<Any>>

    @GET("/aiot-core/api/v1/app/recording/detail")
    fun getRecordDetail(@Query("id") id: String, @Query("imei") imei: String): Observable<ApiResponse<RecordsDetailItem>>
}
