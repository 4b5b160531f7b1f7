/*
 * Turns network failures, error statuses and most JSON responses into an HTTP 200 response whose
 * JSON body carries a code and a message. A successful JSON response is read from a buffered
 * clone. If its body has code and msg, code 1 passes unchanged and any other code becomes an error
 * response. An access_token body is wrapped with code 1, or -1 when the token is blank, and any
 * other JSON object becomes -4. Failed statuses keep 401, 403, 404 and 503, map others to -4, and
 * use the server's msg when present. IOExceptions give -3 for timeouts and -2 otherwise, and other
 * Exceptions give -1.
 */
package com.selbedex.crabapple.network;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;

import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

import okio.Buffer;
import okio.BufferedSource;

public final class ResponseInterceptor implements Interceptor {
    /**
     * This is the fallback charset when the Content-Type names none.
     */
    private final Charset mUTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        try {
            Response response = chain.proceed(request);
            if (response.isSuccessful()) {
                ResponseBody responseBody = response.body();
                if (responseBody == null) {
                    return chain.proceed(request);
                }

                // Only get data if it is a json request
                MediaType contentType = responseBody.contentType();
                // A successful response that is not JSON is returned untouched.
                if (!(contentType != null && StringsKt.startsWith(contentType.toString(), "application/json", true))) {
                    return response;
                }

                // Only 10MB
                if (responseBody.contentLength() > 10 * 1024 * 1024) {
                    return response;
                }

                BufferedSource source = responseBody.source();
                // This loads the whole body into the source's buffer. Reading a clone leaves that
                // buffer intact, so the body can still be consumed downstream.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();
                Charset charset = contentType != null ? contentType.charset(mUTF8) : mUTF8;

                String bodyString = buffer.clone().readString(charset);
                try {
                    // A body that is not a JSON object, such as a top-level array, throws
                    // JSONException, and the original response is returned.
                    JSONObject jsonObject = new JSONObject(bodyString);
                    if (jsonObject.has("code") && jsonObject.has("msg")) {
                        int code = jsonObject.getInt("code");

                        // For example, {"code":2,"msg":"bad"} becomes a 200 response with code 2
                        // and message bad, while code 1 keeps the server's response as it is.
                        if (code != 1) {
                            String msg = jsonObject.optString("msg", ErrorCode.INSTANCE.getErrorMessage(code));
                            response = createErrorResponse(request, code, msg);
                        }
                    } else if (jsonObject.has("access_token") && jsonObject.has("token_type")) {
                        JSONObject resultJson = new JSONObject();
                        String accessToken = jsonObject.getString("access_token");
                        // A blank token such as a single space gives code -1, while the message
                        // still reads success.
                        var code = accessToken == null || StringsKt.isBlank(accessToken) ? -1 : 1;
                        resultJson.put("code", code);
                        resultJson.put("message", "success");
                        resultJson.put("data", jsonObject);

                        // For example, {"access_token":"t","token_type":"bearer"} becomes
                        // {"code":1,"message":"success","data":{...}}, with the whole original
                        // object under data.
                        var body = ResponseBody.Companion.create(resultJson.toString(), MediaType.Companion.get("application/json; charset=utf-8"));
                        var newResponse = new Response.Builder(response);
                        newResponse = newResponse.body(body);
                        response = newResponse.build();
                    } else {    // 不是自定义返回格式
                        // Any JSON object lacking both key pairs is replaced here and never
                        // reaches the caller as sent.
                        response = createErrorResponse(request, -4, "响应格式错误");
                    }
                } catch (JSONException ignored) { // 没有返回格式，则直接返回响应数据
                }

                return response;
            } else {
                final int code;
                // isSuccessful covers 200 to 299, so this switch sees every other status. For
                // example, 500 or 302 becomes -4.
                switch (response.code()) {
                    case 401:
                        code = 401;
                        break;
                    case 403:
                        code = 403;
                        break;
                    case 404:
                        code = 404;
                        break;
                    case 503:
                        code = 503;
                        break;
                    default:
                        code = -4;
                        break;
                }

                // Any failure while reading the error body falls back to the default message
                String message;
                try {
                    // The message starts empty, so a body that is not JSON, is too large or lacks
                    // code and msg falls back to the ErrorCode text below.
                    message = "";
                    var responseBody = response.body();
                    if (responseBody != null) {
                        MediaType contentType = responseBody.contentType();
                        if (contentType != null && StringsKt.startsWith(contentType.toString(), "application/json", true)) {
                            if (responseBody.contentLength() <= 10 * 1024 * 1024) {
                                BufferedSource source = responseBody.source();
                                source.request(Long.MAX_VALUE);
                                Buffer buffer = source.buffer();
                                Charset charset = contentType != null ? contentType.charset(mUTF8) : mUTF8;

                                String bodyString = buffer.clone().readString(charset);
                                JSONObject jsonObject = new JSONObject(bodyString);
                                if (jsonObject.has("code") && jsonObject.has("msg")) {
                                    message = jsonObject.getString("msg");
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    message = null;
                }

                var errorBody = response.body();
                if (errorBody != null) {
                    // The original body is closed because a new response replaces it, which
                    // releases its connection resources.
                    errorBody.close();
                }

                if (message == null || message.length() == 0) {
                    message = ErrorCode.INSTANCE.getErrorMessage(code);
                }

                return createErrorResponse(request, code, message != null ? message : ErrorCode.INSTANCE.getErrorMessage(code));
            }
        } catch (IOException e) {
            final int code;
            // SocketTimeoutException is an IOException, so it is caught here. For example, a read
            // timeout gives -3 and a refused connection gives -2.
            if (e instanceof SocketTimeoutException) {
                code = -3;
            } else code = -2;

            return createErrorResponse(request, code, ErrorCode.INSTANCE.getErrorMessage(code));
        } catch (Exception e) {    // 其他异常
        }

        // This line is reached only from the generic catch, since every other path returns
        // earlier.
        return createErrorResponse(request, -1, ErrorCode.INSTANCE.getErrorMessage(-1));
    }

    /**
     * Builds a 200 OK response over HTTP/1.1, so the HTTP layer treats it as success and the
     * caller reads the code field instead.
     */
    private Response createErrorResponse(Request request, int code, String errorMsg) {
        try {
            JSONObject resultJson = new JSONObject();
            resultJson.put("code", code);
            resultJson.put("message", errorMsg);
            resultJson.put("data", null);

            var body = ResponseBody.Companion.create(resultJson.toString(), MediaType.Companion.get("application/json; charset=utf-8"));
            var newResponse = new Response.Builder();
            newResponse.request(request);
            newResponse.protocol(Protocol.HTTP_1_1);
            newResponse.code(200);
            newResponse.message("OK");
            newResponse.body(body);

            return newResponse.build();
        } catch (JSONException e1) {
            throw new RuntimeException(e1);
        }
    }
}
