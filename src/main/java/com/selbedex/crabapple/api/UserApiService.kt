/*
 * Declares Retrofit endpoints for sign-in, user profile, login and tokens, account removal, file
 * upload and transcoding, points, feedback and addresses, each returning an RxJava Observable of
 * ApiResponse. Retrofit builds the implementation from the annotations, and a request is sent only
 * when a caller subscribes to the returned Observable. Form-encoded methods send each @Field as a
 * key-value pair, while @Body methods serialize a map, data class or HttpString through the
 * client's configured converter. login and refreshToken post to the same token path and differ
 * only in their fields and default grant_type.
 */
package com.selbedex.crabapple.api

import com.selbedex.crabapple.login.model.TokenResponse
import com.selbedex.crabapple.mine.model.Address
import com.selbedex.crabapple.mine.model.PointsRecord
import com.selbedex.crabapple.mine.model.PointsRecordStatistics
import com.selbedex.crabapple.mine.model.UploadFileDTO
import com.selbedex.crabapple.mine.model.UserInfo
import com.selbedex.crabapple.mine.model.UserSignInfo
import com.selbedex.crabapple.network.ApiResponse
import com.selbedex.crabapple.network.CommonPageListResult
import com.selbedex.crabapple.network.HttpString
import com.google.gson.JsonElement
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

// Retrofit refuses the wildcard Kotlin writes for the Map<String, Any> bodies.
@JvmSuppressWildcards
interface UserApiService {

    // 文件转码请求参数体
    data class FileTranscodeRequest(
        val localFileName: String,//必填
        val targetSuffix: String,//目标文件后缀,必填
        val storageLocation: Int = 0//存储位置,默认0,可选
    )

    /**
     * Sends the three values as form fields; signTime goes out exactly as the caller formatted it,
     * with no date conversion here.
     */
    @POST("/marketing-aiot/api/v1/shopping/user/sign/in")
    @FormUrlEncoded
    fun signIn(
        @Field("signType") signType: Int,
        @Field("signTime") signTime: String,
        @Field("shoppingMallId") shoppingMallId: String
    ): Observable<ApiResponse<Any>>

    /**
     * Sign-in info is requested per mall through the shoppingMallId query parameter.
     */
    @GET("/marketing-aiot/api/v1/shopping/user/sign-in/info/query")
    fun getSignInfo(@Query("shoppingMallId") shoppingMallId: String): Observable<ApiResponse<UserSignInfo>>

    /**
     * Also mall-scoped by query parameter, although updateUserInfo below takes no mall id.
     */
    @GET("/marketing-aiot/api/v1/shopping/user/info/find")
    fun getUserInfo(@Query("shoppingMallId") shoppingMallId: String): Observable<ApiResponse<UserInfo>>

    @FormUrlEncoded
    @POST("/marketing-aiot/api/v1/shopping/user/info/update")
    fun updateUserInfo(
        @Field("nickName") nickName: String?,
        @Field("avatarUrl") avatarUrl: String,
        @Field("sex") sex: Int?
    ): Observable<ApiResponse<Any>>

    /**
     * The path has no leading slash, so Retrofit resolves it relative to the base URL's path,
     * unlike the slash-prefixed paths here. grant_type defaults to "password", so callers pass
     * only the credentials.
     */
    @FormUrlEncoded
    @POST("auth/oauth/token")
    fun login(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("grant_type") grantType: String = "password"
    ): Observable<ApiResponse<TokenResponse>>

    /**
     * Shares its path with wxAuth; this variant parses the result as a TokenResponse.
     */
    @POST("/auth/oauth/expand/auth")
    fun oneKeyLogin(@Body loginRequest: Map<String, Any>): Observable<ApiResponse<TokenResponse>>

    /**
     * Sends a DELETE with no body; besides what the client adds, its only request data is the
     * fixed headerFormKey header, also set on getAddress.
     */
    @DELETE("/auth/token/logout")
    @Headers("headerFormKey: application/x-www-form-urlencoded")
    fun logout(): Observable<ApiResponse<Any>>

    /**
     * Same path and map body as oneKeyLogin, but the result stays a raw JsonElement for the caller
     * to read.
     */
    @POST("/auth/oauth/expand/auth")
    fun wxAuth(@Body loginRequest: Map<String, Any>): Observable<ApiResponse<JsonElement>>

    /**
     * 注销
     */
    @POST("/marketing-aiot/api/v1/shopping/mall/user/accout/logout")
    fun unregisterAccount(@Body params: Map<String, Any>): Observable<ApiResponse<Any>>

    /**
     * 文件上传
     */
    @Multipart
    @POST("/file/api/v1/file/upload")
    fun uploadFile(
        @Part type: MultipartBody.Part,
        @Part storageLocation: MultipartBody.Part,
        @Part file: MultipartBody.Part
    ): Observable<ApiResponse<MutableList<UploadFileDTO>>>

    /**
     * 文件转码接口
     * 用于将本地上传的文件转换为指定格式
     * 
     * @param request 请求参数
     * @return 转码后的文件信息
     */
    @POST("/file/api/v1/file/transcode")
    fun transcodeFile(@Body request: FileTranscodeRequest): Observable<ApiResponse<UploadFileDTO>>

    /**
     * 积分明细查询
     */
    @FormUrlEncoded
    @POST("/marketing-aiot/api/v1/shopping/user/point/log/list")
    fun getPointsList(
        @Field("pageNo") pageNo: Int,
        @Field("pageSize") pageSize: Int,
        @Field("type") type: Int?
    ): Observable<ApiResponse<CommonPageListResult<PointsRecord>>>

    /**
     * Sends an empty POST with no paging or type filter, unlike getPointsList.
     */
    @POST("/marketing-aiot/api/v1/shopping/user/point/log/sum")
    fun getPointsStatistics(): Observable<ApiResponse<PointsRecordStatistics>>

    /**
     * 提交意见反馈
     */
    @POST("/marketing-aiot/api/v1/suggest/create")
    fun submitFeedback(@Body feedbackData: HttpString): Observable<ApiResponse<Any>>

    /**
     * 地址管理
     */
    @POST("/marketing-aiot/api/v1/shopping/user/address/list")
    fun getAddressList(): Observable<ApiResponse<MutableList<Address>>>

    /**
     * Form-encoded POST carrying only the id field plus the fixed headerFormKey header.
     */
    @FormUrlEncoded
    @Headers("headerFormKey: application/x-www-form-urlencoded")
    @POST("/marketing-aiot/api/v1/shopping/user/address/find")
    fun getAddress(@Field("id") id: Int): Observable<ApiResponse<Address>>

    /**
     * All eight fields are non-null, so each is always sent; isDefault is an Int and goes out as
     * its decimal text, e.g. 1 becomes "1".
     */
    @FormUrlEncoded
    @POST("/marketing-aiot/api/v1/shopping/user/address/add")
    fun addAddress(
        @Field("recipientPhone") recipientPhone: String,
        @Field("recipientName") recipientName: String,
        @Field("province") province: String,
        @Field("city") city: String,
        @Field("district") district: String,
        @Field("detailedAddress") detailedAddress: String,
        @Field("isDefault") isDefault: Int,
        @Field("addressTag") addressTag: String
    ): Observable<ApiResponse<Any>>

    /**
     * The address to delete is not a parameter here; it travels inside the HttpString body the
     * caller builds.
     */
    @POST("/marketing-aiot/api/v1/shopping/user/address/delete")
    fun deleteAddress(@Body body: HttpString): Observable<ApiResponse<Any>>

    /**
     * Takes the same fields as addAddress plus id, which selects the record being replaced.
     */
    @POST("/marketing-aiot/api/v1/shopping/user/address/update")
    @FormUrlEncoded
    fun updateAddress(
        @Field("recipientPhone") recipientPhone: String,
        @Field("recipientName") recipientName: String,
        @Field("province") province: String,
        @Field("city") city: String,
        @Field("district") district: String,
        @Field("detailedAddress") detailedAddress: String,
        @Field("isDefault") isDefault: Int,
        @Field("addressTag") addressTag: String,
        @Field("id") id: Int
    ): Observable<ApiResponse<Any>>

    /**
     * Posts to the same relative token path as login, sending the refresh token with grant_type
     * defaulting to "refresh_token" and no username or password.
     */
    @FormUrlEncoded
    @POST("auth/oauth/token")
    fun refreshToken(
        @Field("refresh_token") refreshToken: String,
        @Field("grant_type") grantType: String = "refresh_token"
    ): Observable<ApiResponse<TokenResponse>>

}
