/*
 * Receives an asynchronous request's outcome: a typed result, or an error code and message.
 */
package app.login.network;

/**
 * 登录仓库结果回调接口
 */
public interface ResultCallback<T> {
    void onSuccess(T result);
    void onError(int errorCode, String errorMessage);
}
