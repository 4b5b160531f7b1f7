/*
 * Retrofit declarations for device health data under /aiot-core/api/v1. Six POST calls each upload
 * an HttpString body and expect an ApiResponse with untyped data. The GET calls read data for one
 * device, named by imei, deviceType and deviceModel, over a time range. Each call returns an
 * RxJava Observable, so nothing is sent until it is subscribed.
 */
package com.selbedex.crabapple.api

import com.selbedex.crabapple.iot.model.BloodOxygenDataDTO
import com.selbedex.crabapple.iot.model.DailyActivityData
import com.selbedex.crabapple.iot.model.HeartRateDataDTO
import com.selbedex.crabapple.iot.model.HrvDtoData
import com.selbedex.crabapple.iot.model.SleepAnalysisData
import com.selbedex.crabapple.iot.model.SleepDataDTO
import com.selbedex.crabapple.iot.model.TemperatureDtoData
import com.selbedex.crabapple.network.ApiResponse
import com.selbedex.crabapple.network.HttpString
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Health data of a device: the app reports what it synced from the ring or watch and reads the
 * daily series back.
 */
interface DeviceReportApiService {

    /**
     * The report calls differ only in their path; the caller prepares the body.
     */
    @POST("/aiot-core/api/v1/deviceReport/dailyHealthData")
    fun reportDailyHealthData(@Body body: HttpString): Observable<ApiResponse<Any?>>

    @POST("/aiot-core/api/v1/deviceReport/heartRate")
    fun reportHeartRate(@Body body: HttpString): Observable<ApiResponse<Any?>>

    @POST("/aiot-core/api/v1/deviceReport/bloodOxygen")
    fun reportBloodOxygen(@Body body: HttpString): Observable<ApiResponse<Any?>>

    @POST("/aiot-core/api/v1/deviceReport/bloodPressure")
    fun reportBloodPressure(@Body body: HttpString): Observable<ApiResponse<Any?>>

    @POST("/aiot-core/api/v1/deviceReport/sleep")
    fun reportSleepData(@Body body: HttpString): Observable<ApiResponse<Any?>>

    @POST("/aiot-core/api/v1/deviceReport/temperature")
    fun reportTemperature(@Body body: HttpString): Observable<ApiResponse<Any?>>

    /**
     * dataTypes is a list, so Retrofit repeats the query key once per element, as in
     * dataTypes=a&dataTypes=b.
     */
    @GET("/aiot-core/api/v1/deviceHealthData/sleep")
    fun getDailySleep(
        @Query("imei") imei: String,
        @Query("deviceType") deviceType: Int,
        @Query("deviceModel") deviceModel: String,
        @Query("startTime") startTime: String,
        @Query("endTime") endTime: String,
        @Query("dataTypes") dataTypes: List<String>
    ): Observable<ApiResponse<List<SleepDataDTO>>>

    /**
     * Uses the same query set as the heart rate, oxygen and temperature reads: the device identity
     * plus start and end strings, whose format is up to the caller.
     */
    @GET("/aiot-core/api/v1/deviceHealthData/hrv")
    fun getHrvData(
        @Query("imei") imei: String,
        @Query("deviceType") deviceType: Int,
        @Query("deviceModel") deviceModel: String,
        @Query("startTime") startTime: String,
        @Query("endTime") endTime: String
    ): Observable<ApiResponse<List<HrvDtoData>>>

    /**
     * Unlike the other reads, deviceType is a String here, and a single time replaces the start
     * and end range. The answer is one object, not a list.
     */
    @GET("/aiot-core/api/v1/deviceHealthData/dailyActivity")
    fun getDailyActivity(
        @Query("imei") imei: String,
        @Query("deviceType") deviceType: String,
        @Query("deviceModel") deviceModel: String,
        @Query("time") time: String
    ): Observable<ApiResponse<DailyActivityData>>

    @GET("/aiot-core/api/v1/deviceHealthData/temperature")
    fun getTemperatureData(
        @Query("imei") imei: String,
        @Query("deviceType") deviceType: Int,
        @Query("deviceModel") deviceModel: String,
        @Query("startTime") startTime: String,
        @Query("endTime") endTime: String
    ): Observable<ApiResponse<List<TemperatureDtoData>>>

    @GET("/aiot-core/api/v1/deviceHealthData/heartRate")
    fun getDailyHeartRate(
        @Query("imei") imei: String,
        @Query("deviceType") deviceType: Int,
        @Query("deviceModel") deviceModel: String,
        @Query("startTime") startTime: String,
        @Query("endTime") endTime: String
    ): Observable<ApiResponse<List<HeartRateDataDTO>>>

    @GET("/aiot-core/api/v1/deviceHealthData/bloodOxygen")
    fun getDailyOxygenData(
        @Query("imei") imei: String,
        @Query("deviceType") deviceType: Int,
        @Query("deviceModel") deviceModel: String,
        @Query("startTime") startTime: String,
        @Query("endTime") endTime: String
    ): Observable<ApiResponse<List<BloodOxygenDataDTO>>>

    /**
     * Adds a type query to the usual range and returns plain strings instead of DTOs.
     */
    @GET("/aiot-core/api/v1/deviceHealthData/dates")
    fun getDatesWithData(
        @Query("imei") imei: String,
        @Query("deviceType") deviceType: Int,
        @Query("deviceModel") deviceModel: String,
        @Query("startTime") startTime: String,
        @Query("endTime") endTime: String,
        @Query("type") type: String
    ): Observable<ApiResponse<List<String>>>

    /**
     * Takes startDate and endDate instead of startTime and endTime, and returns one
     * SleepAnalysisData rather than a list.
     */
    @GET("/aiot-core/api/v1/deviceHealthData/sleepAnalysis")
    fun getSleepAnalysis(
        @Query("imei") imei: String,
        @Query("deviceType") deviceType: Int,
        @Query("deviceModel") deviceModel: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): Observable<ApiResponse<SleepAnalysisData>>
}
