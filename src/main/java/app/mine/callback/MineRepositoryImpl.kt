/*
 * Implements MineActions by building RxJava request chains on UserApiService from NetworkClient
 * and handing each chain to NetworkHelper together with a small adapter that turns NetworkCallback
 * results into ResultCallback calls. Reads of week sign-in, the address list, a single address and
 * points records go through RxCache under a key that starts with CacheConfig's prefix, and then
 * through extractData. The avatar and feedback uploads first send files through the upload service
 * and reduce each response to its first entry's localPath. They then chain the real request onto
 * those paths. The nested adapters report failure as onError(code, message). Most of them report
 * success as onSuccess(true), while UserInfoCallback passes the cast data on instead.
 */
package app.mine.callback

import android.annotation.SuppressLint
import com.selbedex.crabapple.api.UserApiService
import com.selbedex.crabapple.mine.model.Address
import com.selbedex.crabapple.mine.model.DailyTask
import com.selbedex.crabapple.mine.model.PointsRecord
import com.selbedex.crabapple.mine.model.PointsRecordStatistics
import com.selbedex.crabapple.mine.model.ThirdPartyPlatformModel
import com.selbedex.crabapple.mine.model.UserInfo
import com.selbedex.crabapple.mine.model.UserSignInfo
import com.selbedex.crabapple.mine.repository.AddressCacheType
import com.selbedex.crabapple.mine.repository.AddressListCacheType
import com.selbedex.crabapple.mine.repository.PointsRecordsCacheType
import com.selbedex.crabapple.mine.repository.WeekSignInCacheType
import com.selbedex.crabapple.network.ApiResponse
import com.selbedex.crabapple.network.HttpString
import com.selbedex.crabapple.network.NetworkClient
import com.selbedex.crabapple.network.NetworkHelper
import com.selbedex.crabapple.network.cache.extractData
import com.zchu.rxcache.RxCache
import com.zchu.rxcache.stategy.CacheStrategy
import app.login.network.ResultCallback
import app.ui.ViewUtils
import cache.CacheConfig
import io.reactivex.rxjava3.core.Observable
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class MineRepositoryImpl : MineActions {

    override fun loadUserInfo(callback: ResultCallback<UserInfo>) {
        // The shoppingMallId literal here is the same one used in the cache keys below, so user
        // info, sign-in and cache entries all refer to one mall.
        val requestObservable = NetworkClient.getService(UserApiService::class.java)
            .getUserInfo(shoppingMallId = "1000000000000000001")
        // UserInfoCallback casts whatever data arrives to UserInfo before handing it to the
        // caller.
        NetworkHelper.executeRequest(requestObservable, UserInfoCallback(callback))
    }

    /**
     * Two requests run in sequence: a multipart upload of the image, and then a profile update
     * that sends the returned path as avatarUrl through AvatarUploadMapper.
     */
    override fun updateAvatar(callback: ResultCallback<Boolean>, imagePath: String) {
        val fl = File(imagePath)
        val requestFile = fl.asRequestBody("image/*".toMediaTypeOrNull())
        val partFlie = MultipartBody.Part.createFormData("files", fl.name, requestFile)
        val tag = MultipartBody.Part.createFormData("tag", "avatar")
        val description = MultipartBody.Part.createFormData("description", "avatar")
        // The chain is cast to Observable<ApiResponse<Any>> without a check, because
        // AvatarUploadMapper declares Observable<*>; subscribeWithCallback is used here rather
        // than executeRequest.
        val uploadObservable = NetworkClient.getUploadService(UserApiService::class.java)
            .uploadFile(partFlie,tag,description)
            .onErrorReturn {
                // Any upload error becomes a FAIL response with an empty list. The map below then
                // turns it into "", and the filter drops that. The chain completes without an
                // item, so no profile update is sent.
                ApiResponse(ResultState.FAIL,"",mutableListOf())
            }
            .map {
                // Only the first uploaded entry counts; null data or an empty list gives "".
                it.data?.firstOrNull()?.localPath ?: ""
            }
            .filter {
                // Dropping the empty path keeps AvatarUploadMapper from ever receiving an empty
                // file reference.
                !it.isNullOrEmpty()
            }
            .flatMap(AvatarUploadMapper) as Observable<ApiResponse<Any>>
        NetworkHelper.subscribeWithCallback(uploadObservable, AvatarUploadCallback(callback))
    }

    override fun bindPlatform(callback: ResultCallback<Boolean>, platformId: String) {
    }

    override fun verifyPlatform(callback: ResultCallback<Boolean>, platformId: String) {
    }

    override fun unbindPlatform(callback: ResultCallback<Boolean>, platformId: String) {
        // 暂时返回错误，表示未实现
        callback.onError(-1, "暂未实现")
    }

    override fun loadThirdPartyPlatforms(callback: ResultCallback<List<ThirdPartyPlatformModel>>) {
        // 暂时返回错误，表示未实现
        callback.onError(-1, "暂未实现")
    }

    override fun getDailyTasks(callback: ResultCallback<List<DailyTask>>) {
        // 暂时返回错误，表示未实现
        callback.onError(-1, "暂未实现")
    }

    override fun updateDailyTasksStatus(callback: ResultCallback<Boolean>) {
        // 暂时返回错误，表示未实现
        callback.onError(-1, "暂未实现")
    }

    override fun getPointsRecords(type: Int, callback: ResultCallback<Pair<PointsRecordStatistics, List<PointsRecord>>>) {
        // The UI type and the API type are numbered differently. For example, UI type 2 is sent as
        // API type 0 ("earned"), UI 0 sends null to ask for all records, and any other value falls
        // back to 1.
        val pointsType = when (type) {
            0 -> null   // 全部
            1 -> 1      // 兑换
            2 -> 0      // 获得
            else -> 1
        }

        val strategy = CacheStrategy.cacheAndRemote()
        // The key holds the literal text "Int.MAX_VALUE", not the number, and ends with the UI
        // type, so each tab has its own entry. For example, type 2 gives
        // "<prefix>_getPointsRecords_1000000000000000001_1_Int.MAX_VALUE_2".
        val cacheKey = "${CacheConfig.getKeyPrefix()}_getPointsRecords_1000000000000000001_1_Int.MAX_VALUE_$type"
        // Asking for page 1 with pageSize Int.MAX_VALUE fetches every record in one page.
        // PointsRecordStatisticsLoader then adds the statistics, and PointsStatisticsCallback
        // receives the statistics and records as a Pair.
        val observable = NetworkClient.getService(UserApiService::class.java)
            .getPointsList(type = pointsType,pageNo = 1,pageSize = Int.MAX_VALUE)  // type: 类型 可选 0获得积分 1消耗积分 不传全部
            // This mapping runs before caching, so the cache stores the records list and must
            // agree with PointsRecordsCacheType.
            .map(ApiPageListMapper.INSTANCE)
            .compose(RxCache.getDefault().transformObservable(cacheKey, PointsRecordsCacheType().type, strategy))
            .extractData()
            .flatMap(PointsRecordStatisticsLoader(type)) as Observable<ApiResponse<Any?>>
        NetworkHelper.executeRequest(observable, PointsStatisticsCallback(callback))
    }

    /**
     * status is passed to the API as signType; signTime is sent exactly as the caller gives it.
     */
    override fun signIn(status: Int, callback: ResultCallback<Boolean>, signTime: String) {
        val observable = NetworkClient.getService(UserApiService::class.java)
            .signIn(signType=status, signTime = signTime, shoppingMallId = "1000000000000000001")
        NetworkHelper.executeRequest(observable, MineBooleanCallback(callback))
    }


    override fun onFeedbackLoaded(callback: ResultCallback<Boolean>) {
    }

    /**
     * cacheAndRemote can deliver the cached sign-in info first and the remote result after it, so
     * UserSignInfoCallback may fire more than once.
     */
    override fun getWeekSignInStatus(callback: ResultCallback<UserSignInfo>) {
        val strategy = CacheStrategy.cacheAndRemote()
        val cacheKey = "${CacheConfig.getKeyPrefix()}_getWeekSignInStatus_1000000000000000001"
        val observable = NetworkClient.getService(UserApiService::class.java)
            .getSignInfo(shoppingMallId = "1000000000000000001")
            .compose(RxCache.getDefault().transformObservable(cacheKey, WeekSignInCacheType().type, strategy))
            .extractData()
        NetworkHelper.executeRequest(observable,UserSignInfoCallback(callback))
    }

    override fun onAvatarUpdated(callback: ResultCallback<Boolean>) {

    }


    /**
     * Builds a JSON body of content, type, contact and image paths. When images are given, it
     * uploads them first and puts their returned paths in the body; otherwise it sends the body at
     * once with an empty images list.
     */
    override fun submitFeedback(  type: Int,
                                  content: String,
                                  contactInfo: String,
                                  imgs: ArrayList<*>,callback: ResultCallback<Boolean>){
        val apiService = NetworkClient.getService(UserApiService::class.java)
        val uploadApiService = NetworkClient.getUploadService(UserApiService::class.java)
        if (imgs.isNotEmpty()){
            // Each entry must be a String path, and a non-String throws at the cast. Paths whose
            // file does not exist are dropped without notice.
            val images = imgs.map{
                val fl = File(it as String)
                if (fl.exists()) fl else null
            }.filterNotNull()
            // One upload Observable is built per remaining file, each tagged "feedback" and mapped
            // to its first localPath, or to "" when there is none.
            val list = images.map{
                val requestFile = it.asRequestBody("image/*".toMediaTypeOrNull())
                val partFlie = MultipartBody.Part.createFormData("files", it.name, requestFile)
                val tag = MultipartBody.Part.createFormData("tag", "feedback")
                val description = MultipartBody.Part.createFormData("description", "feedback")
                uploadApiService.uploadFile(partFlie,tag,description).map { it.data?.firstOrNull()?.localPath ?: "" }
            }
            // zip waits until every upload has emitted once and then drops the empty paths. An
            // error in any upload fails the whole chain. If no file exists, the list is empty, zip
            // completes at once, and submitFeedback is never called.
            val observable = Observable.zip(list) { list->
                list.asList().map { it as String }.filter {
                    !it.isNullOrEmpty()
                }
            }
            // The feedback request is sent only after the uploaded paths are known, with those
            // paths as "images".
            val uploadObservable = observable.flatMap {
                val json = ViewUtils.gson.toJson(
                    mapOf(
                        "content" to content,
                        "type" to type,
                        "contact" to contactInfo,
                        "images" to it
                    ), Map::class.java
                )
                apiService.submitFeedback(HttpString(json))
            }
            NetworkHelper.subscribeWithCallback(uploadObservable,FeedbackUploadCallback(callback))
        }else{
            // With no images, a single request is enough, so the plain executeRequest path is
            // used.
            val json = ViewUtils.gson.toJson(
                mapOf(
                    "content" to content,
                    "type" to type,
                    "contact" to contactInfo,
                    "images" to emptyList<String>()
                ), Map::class.java
            )
            val requestObservable = apiService.submitFeedback(HttpString(json))
            NetworkHelper.executeRequest(requestObservable,FeedbackSubmitCallback(callback))
        }
    }

    @SuppressLint("CheckResult")
    override fun onAddressesLoaded(addressIds: List<*>, callback: ResultCallback<Boolean>) {
        // Sends {"ids": [...]} to deleteAddress. The ids are serialized as given, without any
        // check.
        val json =  ViewUtils.gson.toJson(
            mapOf(
                "ids" to addressIds,
            ), Map::class.java
        )
        val requestObservable = NetworkClient.getService(UserApiService::class.java).deleteAddress(HttpString(json))
        NetworkHelper.executeRequest(requestObservable,AddressBooleanCallback(callback))
    }

    @SuppressLint("CheckResult")
    override fun getAddressList(callback: ResultCallback<List<Address>>) {
        val strategy = CacheStrategy.cacheAndRemote()
        val cacheKey = "${CacheConfig.getKeyPrefix()}_getAddressList_1000000000000000001"
        // Address-list data may come from the cache first and from the remote source after it,
        // with the same callback receiving both.
        val observable = NetworkClient.getService(UserApiService::class.java).getAddressList()
            .compose(RxCache.getDefault().transformObservable(cacheKey, AddressListCacheType().type, strategy))
            .extractData()
        NetworkHelper.executeRequest(observable, AddressListCallback(callback))
    }

    @SuppressLint("CheckResult")
    override fun getAddress(addressId: Int, callback: ResultCallback<Address>) {
        val strategy = CacheStrategy.cacheAndRemote()
        // Keying by addressId keeps each address in its own cache entry. For example, id 7 gives
        // "<prefix>_getAddress_7".
        val cacheKey = "${CacheConfig.getKeyPrefix()}_getAddress_${addressId}"
        val requestObservable = NetworkClient.getService(UserApiService::class.java).getAddress(id=addressId)
            .compose(RxCache.getDefault().transformObservable(cacheKey, AddressCacheType().type, strategy))
            .extractData()
        NetworkHelper.executeRequest(requestObservable,AddressCallback(callback))
    }

    override fun onAddressUpdated(callback: ResultCallback<Boolean>) {
    }

    override fun onAddressDeleted(callback: ResultCallback<Address>) {
    }

    override fun onAddressAdded(callback: ResultCallback<Boolean>) {
    }

    override fun onAddressSelected(callback: ResultCallback<Boolean>) {
    }

    override fun onDefaultAddressSet(callback: ResultCallback<Boolean>) {
    }

    @SuppressLint("CheckResult")
    override fun saveAddress(address: Address, callback: ResultCallback<Boolean>) {
        // Address.county is sent as district and address.address as detailedAddress. Passing
        // address.id makes the API call an update of that record.
        val requestObservable = NetworkClient.getService(UserApiService::class.java).updateAddress(
            recipientPhone = address.phone,
            recipientName = address.name,
            province = address.province,
            city = address.city,
            district = address.county,
            detailedAddress = address.address,
            isDefault = address.isDefault,
            addressTag = address.addressTag,
            id = address.id
        )
        NetworkHelper.executeRequest(requestObservable,UpdateAddressCallback(callback))
    }

    @SuppressLint("CheckResult")
    override fun deleteAddress2(address: Address, callback: ResultCallback<Boolean>) {
        // This sends the same fields as saveAddress but without an id, and it calls addAddress.
        val requestObservable = NetworkClient.getService(UserApiService::class.java).addAddress(
            recipientPhone = address.phone,
            recipientName = address.name,
            province = address.province,
            city = address.city,
            district = address.county,
            detailedAddress = address.address,
            isDefault = address.isDefault,
            addressTag = address.addressTag
        )
        NetworkHelper.executeRequest(requestObservable,AddAddressCallback(callback))
    }

    override fun logout(callback: ResultCallback<Boolean>) {
        val requestObservable = NetworkClient.getService(UserApiService::class.java)
            .logout()
        NetworkHelper.executeRequest(requestObservable, ProfileUpdateCallback(callback))
    }

    /**
     * Sends state under the "userId" key, with a fixed status of 0.
     */
    override fun unregisterAccount(state: Int, callback: ResultCallback<Boolean>) {
        val requestObservable = NetworkClient.getService(UserApiService::class.java)
            .unregisterAccount(mapOf("userId" to state,"status" to 0))
        NetworkHelper.executeRequest(requestObservable, UnregisterAccountCallback(callback))
    }

    /**
     * isTokenExpired is not used, and the success payload is thrown away; only the outcome reaches
     * the caller.
     */
    class AddAddressCallback(private val callback: ResultCallback<Boolean>): NetworkHelper.NetworkCallback<Any> {
        override fun onFailure(errorMsg: String, code: Int, isTokenExpired: Boolean) {
            callback.onError(code, errorMsg)
        }

        override fun onSuccess(data: Any) {
            callback.onSuccess(true)
        }
    }

    class FeedbackUploadCallback(private val callback: ResultCallback<Boolean>): NetworkHelper.NetworkCallback<Any> {
        override fun onFailure(errorMsg: String, code: Int, isTokenExpired: Boolean) {
            callback.onError(code, errorMsg)
        }

        override fun onSuccess(data: Any) {
            callback.onSuccess(true)
        }
    }

    class FeedbackSubmitCallback(private val callback: ResultCallback<Boolean>): NetworkHelper.NetworkCallback<Any> {
        override fun onFailure(errorMsg: String, code: Int, isTokenExpired: Boolean) {
            callback.onError(code, errorMsg)
        }

        override fun onSuccess(data: Any) {
            callback.onSuccess(true)
        }
    }

    class AvatarUploadCallback(private val callback: ResultCallback<Boolean>): NetworkHelper.NetworkCallback<Any> {
        override fun onFailure(errorMsg: String, code: Int, isTokenExpired: Boolean) {
            callback.onError(code, errorMsg)
        }

        override fun onSuccess(data: Any) {
            callback.onSuccess(true)
        }
    }

    class UnregisterAccountCallback(private val callback: ResultCallback<Boolean>): NetworkHelper.NetworkCallback<Any> {
        override fun onFailure(errorMsg: String, code: Int, isTokenExpired: Boolean) {
            callback.onError(code, errorMsg)
        }

        override fun onSuccess(data: Any) {
            callback.onSuccess(true)
        }
    }

    class UpdateAddressCallback(private val callback: ResultCallback<Boolean>): NetworkHelper.NetworkCallback<Any> {
        override fun onFailure(errorMsg: String, code: Int, isTokenExpired: Boolean) {
            callback.onError(code, errorMsg)
        }

        override fun onSuccess(data: Any) {
            callback.onSuccess(true)
        }
    }

    /**
     * data is cast without a check, so a payload that is not a UserInfo throws ClassCastException
     * on the success path.
     */
    class UserInfoCallback(private val callback: ResultCallback<UserInfo>): NetworkHelper.NetworkCallback<Any> {
        override fun onFailure(errorMsg: String, code: Int, isTokenExpired: Boolean) {
            callback.onError(code, errorMsg)
        }

        override fun onSuccess(data: Any) {
            val userInfo = data as UserInfo
            callback.onSuccess(userInfo)
        }
    }
}
