/*
 * Reads and writes settings for one IMEI through IotApiService and returns a Disposable so the
 * caller can cancel the request. Both calls reject a blank IMEI first. Reads subscribe directly
 * with a success consumer and an error consumer, while writes go through NetworkHelper with a
 * private adapter.
 */
package app.health.callbacks

import app.login.network.ResultCallback
import com.selbedex.crabapple.api.IotApiService
import com.selbedex.crabapple.api.Setting
import com.selbedex.crabapple.network.NetworkClient
import com.selbedex.crabapple.network.NetworkHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

// 健康 - 设置接口仓库类
internal class SettingRepository {

    /**
     * The service is created once, when the repository is constructed, and both calls share it.
     */
    private val api: IotApiService = NetworkClient.getService(serviceClass = IotApiService::class.java)


    fun querySettingInfo(callback: ResultCallback<Any>, imei: String, settingKey: String?): Disposable {
        // A blank IMEI reports code -1 synchronously and returns an empty Disposable, so no
        // request is sent.
        if (imei.isBlank()) {
            callback.onError(-1, "imei is blank")
            return Disposable.empty()
        }
        // The work runs on the IO scheduler and results are delivered on the main thread, so both
        // consumers run there.
        val observable = api.getSettingInfo(imei).subscribeOn(
            Schedulers.io()
        )
            .observeOn(
                AndroidSchedulers.mainThread()
            )
        return observable.subscribe(
            SettingConsumer<Any>(callback, settingKey),
            SettingErrorConsumer<Any>(callback)
        )
    }

    fun setSetting(imei: String, settingKey: String?, sectionValue: Any, callback: ResultCallback<Any>): Disposable {
        if (imei.isBlank()) {
            callback.onError(-1, "imei is blank")
            return Disposable.empty()
        }
        // The request body carries a one-entry map from settingKey to sectionValue, and a null key
        // is sent as is.
        val setting = Setting(imei, mapOf(Pair(settingKey, sectionValue)))
        return NetworkHelper.subscribeWithCallback(api.setting(setting), SettingCallback(callback))
    }

    private class SettingCallback(private val callback: ResultCallback<Any>?) : NetworkHelper.NetworkCallback<Any?> {

        /**
         * The failure callback gives the message before the code, while ResultCallback.onError
         * takes the code first; a null callback drops the result.
         */
        override fun onFailure(errorMsg: String, errorCode: Int, isJsonException: Boolean) {
            if (callback != null) {
                callback.onError(errorCode, errorMsg)
            }
        }

        override fun onSuccess(response: Any?) {
            if (callback != null) {
                callback.onSuccess(response)
            }
        }
    }

}
