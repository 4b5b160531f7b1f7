/*
 * Runs RxJava requests on the IO scheduler and delivers their results to a NetworkCallback on the
 * Android main thread. Results come either as an ApiResponse envelope or as a raw ResponseBody.
 * Failed envelopes are sorted into four outcomes: forced logout, a token refresh followed by one
 * retry, special errors sent to GlobalErrorHandler, or plain failures. Token refreshes are shared.
 * The first request that needs one sets isRefreshingToken and calls the refresh endpoint, while
 * later requests queue resume lambdas in pendingRefreshWaiters. finishTokenRefresh then releases
 * every queued request with the same outcome. The public entry points call onStart and then enter
 * executeRequestWithTokenHandling with retryCount 0.
 */
package com.selbedex.crabapple.network

import android.annotation.SuppressLint
import com.selbedex.crabapple.api.UserApiService
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody
import okhttp3.MediaType.Companion.toMediaType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import user.session.UserSession
import app.ui.MmkvHolder
import app.ui.ViewUtils
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 网络请求工具类
 * 提供统一的网络请求封装
 */
object NetworkHelper {

    private const val TAG = "NetworkHelper"

    /**
     * HTTP表单提交的请求头常量
     */
    const val HEADER_FORM_KEY = "headerFormKey"
    /**
     * HEADER_FORM below joins this key and value with ": ", giving "headerFormKey:
     * application/x-www-form-urlencoded".
     */
    const val HEADER_FORM_VALUE = "application/x-www-form-urlencoded"

    /**
     * HTTP表单提交的完整请求头
     */
    const val HEADER_FORM = "$HEADER_FORM_KEY: $HEADER_FORM_VALUE"


    /**
     * 需要执行的回调接口
     */
    interface NetworkCallback<in T> {
        /**
         * 请求开始时调用
         */
        fun onStart() {}

        /**
         * 请求成功时调用
         * @param data 解析后的数据对象
         */
        fun onSuccess(data: T)

        /**
         * 请求失败时调用
         * @param message 错误信息
         * @param code 错误码
         * @param specialError 是否是特殊错误
         */
        fun onFailure(message: String, code: Int = -1, specialError: Boolean = false)
        /**
         * Called just before onFailure whenever an error is also passed to GlobalErrorHandler, so
         * implementers see the code first and then a failure with specialError true. The default
         * does nothing.
         */
        fun onSpecialError(code: Int, errorMsg: String) {}

        /**
         * 请求完成时调用（无论成功或失败）
         */
        fun onFinish() {}
    }

    /**
     * A session counts as active when the user is marked logged in or a non-blank token is stored.
     * This decides whether an expired-token code is treated as a special login error.
     */
    internal fun hasActiveSession(): Boolean {
        return UserSession.isLoggedIn() || UserSession.getToken().isBlank().not()
    }

    /**
     * The refresh token is read from UserSession first, then from the MMKV key "refreshToken". A
     * missing or blank value, or a logged-out user, rules out a refresh.
     */
    private fun canAttemptTokenRefresh(): Boolean {
        if (!UserSession.isLoggedIn()) return false
        val refreshToken = UserSession.refreshToken
            ?: MmkvHolder.mmkv.getString("refreshToken", "")
            .orEmpty()
        return refreshToken.isNotBlank()
    }

    /**
     * retryCount counts refresh retries. Only a call with retryCount 0 may trigger a refresh, so
     * each request is retried at most once. onFinish runs in the finally of both handlers on every
     * pass, including the pass that hands off to a refresh.
     */
    internal fun <T> executeRequestWithTokenHandling(observable: Observable<ApiResponse<T>>, callback: NetworkCallback<T>?, retryCount: Int): Disposable {
        return observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { apiResponse ->
                    try {
                        if (apiResponse.isSuccess) {
                            // 请求成功，调用 onSuccess
                            callback?.onSuccess(apiResponse.data)
                        } else {
                            // 请求失败，判断是否需要处理特殊错误（如 token 失效等）
                            // 如果是缓存数据，不强制登出
                            if (apiResponse.fromCache) {
                                // Returning inside try still runs the finally, so a cached failure
                                // produces only onFinish, with no onFailure and no logout
                                // handling.
                                return@subscribe
                            }
                            val errorCode = apiResponse.code
                            val errorMsg = apiResponse.message
                            // A forced logout is checked before the refresh branch, so it never
                            // triggers a retry. The handler, onSpecialError, and onFailure with an
                            // empty message all fire.
                            if (ErrorCode.isForcedLogout(errorCode, errorMsg)) {
                                val specialError = true
                                GlobalErrorHandler.INSTANCE.handleError(errorCode, errorMsg)
                                callback?.onSpecialError(errorCode, errorMsg)
                                callback?.onFailure("", errorCode, specialError)
                            } else if ((errorCode == 401 || errorCode == 100010) && retryCount < 1 && canAttemptTokenRefresh()) {
                                // Codes 401 and 100010 refresh only on the first attempt and only
                                // when a refresh token exists. The retry runs with retryCount 1,
                                // so a second 401 falls through to the else branch.
                                refreshTokenAndRetry(observable, callback, retryCount)
                            } else {
                                // A special login error needs an expired-token code, an active
                                // session, and no refresh in progress. While a refresh is running,
                                // an expired code ends up as a plain failure that keeps its
                                // message and has specialError false.
                                val specialLoginError = ErrorCode.isTokenExpired(errorCode) &&
                                    hasActiveSession() &&
                                    !isRefreshingToken.get()
                                // For expired-token codes, specialness depends only on
                                // specialLoginError. Every other code is decided by
                                // ErrorCode.isSpecialError.
                                val specialError =
                                    if (ErrorCode.isTokenExpired(errorCode)) specialLoginError else ErrorCode.isSpecialError(errorCode)
                                if (specialError) {
                                    GlobalErrorHandler.INSTANCE.handleError(errorCode, errorMsg)
                                    callback?.onSpecialError(errorCode, errorMsg)
                                }
                                // The message is emptied only for a special login error. Other
                                // special errors keep errorMsg while still passing specialError
                                // true.
                                callback?.onFailure(
                                    if (specialLoginError) "" else errorMsg,
                                    errorCode,
                                    specialError
                                )
                            }
                        }
                    } catch (e: Exception) {
                        // Exceptions thrown inside the callbacks also land here, for example from
                        // onSuccess. They are reported as code -1.
                        callback?.onFailure("处理响应时发生错误: ${e.message}", -1, false)
                    } finally {

                        callback?.onFinish()
                    }
                },
                { throwable ->
                    try {
                        // SocketTimeoutException is an IOException, so it must be tested first to
                        // get -3 instead of -2. The throwable's own message wins, and ErrorCode
                        // text is used only when that message is null.
                        val errorMsg = when (throwable) {
                            is java.net.SocketTimeoutException -> throwable.message ?: ErrorCode.getErrorMessage(-3)
                            is java.io.IOException -> throwable.message ?: ErrorCode.getErrorMessage(-2)
                            else -> throwable.message ?: ErrorCode.getErrorMessage(-1)
                        }
                        val errorCode = when (throwable) {
                            is java.net.SocketTimeoutException -> -3
                            is java.io.IOException -> -2
                            else -> -1
                        }
                        callback?.onFailure(errorMsg, errorCode, false)
                    } catch (e: Exception) {
                        callback?.onFailure("处理失败时发生错误: ${e.message}", -1, false)
                    } finally {
                        callback?.onFinish()
                    }
                }
            )
    }

    /**
     * Holds the resume lambdas of requests that needed a refresh while another one was already
     * running. These lambdas are drained by finishTokenRefresh.
     */
    private val pendingRefreshWaiters = CopyOnWriteArrayList<(Boolean) -> Unit>()
    /**
     * Set by compareAndSet in refreshTokenAndRetry and cleared only in finishTokenRefresh, which
     * every refresh path reaches.
     */
    private val isRefreshingToken = AtomicBoolean(false)

    /**
     * 处理 Token 失效时自动刷新并重试请求的逻辑
     * 多个请求同时 401 时只刷新一次，其余请求等待同一轮刷新结果。
     */
    @SuppressLint("CheckResult")
    internal fun <T> refreshTokenAndRetry(
        observable: Observable<ApiResponse<T>>,
        callback: NetworkCallback<T>?,
        retryCount: Int
    ) {
        // On success, the same observable is subscribed again with retryCount + 1. On failure, the
        // request is reported as a special 401 with an empty message, and onFinish is called here
        // because no subscription is left to call it.
        val resumeRequest: (Boolean) -> Unit = { refreshed ->
            if (refreshed) {
                executeRequestWithTokenHandling(observable, callback, retryCount + 1)
            } else {
                callback?.onSpecialError(401, "Token失效")
                callback?.onFailure("", 401, true)
                callback?.onFinish()
            }
        }

        // Only the caller that flips the flag from false to true performs the refresh. Every other
        // caller queues itself and returns.
        if (!isRefreshingToken.compareAndSet(false, true)) {
            pendingRefreshWaiters.add(resumeRequest)
            return
        }

        val currentRefreshToken = UserSession.refreshToken
            ?: MmkvHolder.mmkv.getString("refreshToken", "")
            .orEmpty()
        // A blank refresh token ends the round as failed at once, which also releases any waiters
        // queued so far.
        if (currentRefreshToken.isBlank()) {
            finishTokenRefresh(false, resumeRequest)
            return
        }

        // The refresh call runs on IO and its result is handled on the main thread, the same as
        // ordinary requests.
        com.selbedex.crabapple.network.NetworkClient.getService(
            serviceClass = com.selbedex.crabapple.api.UserApiService::class.java
        )
            .refreshToken(currentRefreshToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { apiResponse ->
                    try {
                        val tokenData = apiResponse.data
                        val newToken = tokenData?.accessToken
                        // The refresh fails if the envelope is unsuccessful, data is null, or the
                        // access token is null or blank.
                        if (!apiResponse.isSuccess || tokenData == null || newToken.isNullOrBlank()) {
                            finishTokenRefresh(false, resumeRequest)
                            return@subscribe
                        }
                        // The new tokens are stored and the session is marked logged in before
                        // finishTokenRefresh resumes the waiters.
                        UserSession.setToken(newToken)
                        UserSession.setRefreshToken(tokenData.refreshToken)
                        UserSession.markLoggedIn()
                        finishTokenRefresh(true, resumeRequest)
                    } catch (_: Throwable) {
                        // Any throwable while reading or storing the tokens counts as a failed
                        // refresh, so the flag is still reset.
                        finishTokenRefresh(false, resumeRequest)
                    }
                },
                {
                    finishTokenRefresh(false, resumeRequest)
                }
            )
    }

    /**
     * Takes a snapshot with the current request first, then clears the queue and resets the flag
     * before invoking anything. For example, if three requests get 401 together, one refreshes and
     * two wait; on success all three resubscribe with retryCount 1. On failure, GlobalErrorHandler
     * gets one 401 for the round, and each waiter still reports its own special failure.
     */
    private fun finishTokenRefresh(refreshed: Boolean, current: (Boolean) -> Unit) {
        val waiters = ArrayList<(Boolean) -> Unit>(pendingRefreshWaiters.size + 1)
        waiters.add(current)
        waiters.addAll(pendingRefreshWaiters)
        pendingRefreshWaiters.clear()
        isRefreshingToken.set(false)

        if (!refreshed) {
            GlobalErrorHandler.INSTANCE.handleError(401, "Token失效")
        }
        waiters.forEach { waiter -> waiter(refreshed) }
    }

    /**
     * Lets other code check whether a refresh round is in progress.
     */
    fun isRefreshingToken(): Boolean = isRefreshingToken.get()

    /**
     * 执行字节数据的网络请求
     */
    fun executeByteRequest(
        observable: Observable<ResponseBody>,
        callback: NetworkCallback<ResponseBody>?
    ): Disposable {
        // onStart fires on the calling thread before the subscription is made.
        callback?.onStart()
        return observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { responseBody ->
                    try {
                        // A body whose media type equals "application/json; charset=utf-8" is read
                        // as an error envelope and always ends in onFailure, even if its code
                        // would mean success. Any other content type, or none, goes to onSuccess.
                        val contentType = responseBody.contentType()
                        if (contentType == "application/json; charset=utf-8".toMediaType()) {
                            // string() consumes the body, so the envelope is parsed from this
                            // copy.
                            val bodyString = responseBody.string()
                            val apiResponse: ApiResponse<Any> = ViewUtils.gson.fromJson<ApiResponse<Any>>(
                                bodyString,
                                object : TypeToken<ApiResponse<Any>>() {}.type
                            )
                            val errorCode = apiResponse.code
                            val errorMsg = apiResponse.message
                            // This path never attempts a token refresh. A forced logout and a
                            // special error are merged into one flag for handler routing.
                            val forcedLogout = ErrorCode.isForcedLogout(errorCode, errorMsg)
                            val tokenExpired = ErrorCode.isTokenExpired(errorCode)
                            val specialLoginError = tokenExpired &&
                                hasActiveSession() &&
                                !isRefreshingToken.get()
                            val specialError = if (ErrorCode.isTokenExpired(errorCode)) {
                                specialLoginError
                            } else {
                                ErrorCode.isSpecialError(errorCode)
                            }
                            if (forcedLogout || specialError) {
                                GlobalErrorHandler.INSTANCE.handleError(errorCode, errorMsg)
                                callback?.onSpecialError(errorCode, errorMsg)
                            }
                            // The message is emptied for a forced logout or a special login error.
                            // Otherwise the server's message is passed on.
                            callback?.onFailure(
                                if (forcedLogout || specialLoginError) "" else errorMsg,
                                errorCode,
                                forcedLogout || specialError
                            )
                        } else {
                            // 成功
                            callback?.onSuccess(responseBody)
                        }
                    } catch (e: Exception) {
                        callback?.onFailure("处理响应时发生错误: ${e.message}", -1, false)
                    } finally {

                        callback?.onFinish()
                    }
                },
                { throwable ->
                    try {
                        // Unlike the envelope path, the message here always comes from ErrorCode,
                        // and the throwable's own message is ignored.
                        val errorMsg = when (throwable) {
                            is java.net.SocketTimeoutException -> ErrorCode.getErrorMessage(-3)
                            is java.io.IOException -> ErrorCode.getErrorMessage(-2)
                            else -> ErrorCode.getErrorMessage(-1)
                        }
                        val errorCode = when (throwable) {
                            is java.net.SocketTimeoutException -> -3
                            is java.io.IOException -> -2
                            else -> -1
                        }
                        callback?.onFailure(errorMsg, errorCode, false)
                    } catch (e: Exception) {
                        callback?.onFailure("处理失败时发生错误: ${e.message}", -1, false)
                    } finally {
                        callback?.onFinish()
                    }
                }
            )
    }

    /**
     * 执行网络请求
     */
    fun <T> executeRequest(
        observable: Observable<ApiResponse<T>>,
        callback: NetworkCallback<T>?
    ): Disposable {
        // onStart fires once here. Retries started later by a refresh do not repeat it.
        callback?.onStart()
        return executeRequestWithTokenHandling(observable, callback, 0)
    }

    /**
     * 执行网络请求并自动处理 token 刷新的版本
     * @receiver 原始请求 Observable
     * @param callback 原始回调接口
     * @return 订阅结果，可用于取消请求
     */
    fun <T> Observable<ApiResponse<T>>.subscribeWithCallback(
        callback: NetworkCallback<T>
    ): Disposable =
        executeRequest(this, callback)

    /**
     * The same request as the extension above, called as NetworkHelper.subscribeWithCallback(service, callback).
     */
    @JvmName("subscribeServiceWithCallback")
    fun <T> subscribeWithCallback(
        service: Observable<ApiResponse<T>>,
        callback: NetworkCallback<T>
    ): Disposable =
        executeRequest(service, callback)

    /**
     * 执行字节数据的网络请求
     * @receiver 原始字节数据请求 Observable
     * @param callback 网络回调
     */
    fun Observable<ResponseBody>.subscribeByteWithCallback(
        callback: NetworkCallback<ResponseBody>
    ): Disposable =
        executeByteRequest(this, callback)
}
