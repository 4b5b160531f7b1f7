/*
 * Rewrites outgoing POST requests whose body is a FormBody or has content length zero, and passes
 * every other request through unchanged. Form values go through JsonFiled.Companion.getValue.
 * Without the headerFormKey header, the fields become a JSON object sent as an HttpString body.
 * With that header, the request is rebuilt as a form and the marker header is stripped before it
 * is sent.
 */
package com.selbedex.crabapple.network;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Description: POST 请求拦截器
 */

public final class PostJsonParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        if (!(oldRequest.method().equals("POST"))) {
            return chain.proceed(oldRequest);
        }


        Headers headers = oldRequest.headers();
        // Only the header's presence matters; its value is never read.
        boolean isFormRequest = headers.get("headerFormKey") != null;

        var body = oldRequest.body();
        boolean isFormBody = body instanceof FormBody;
        // A zero-length body also enters this branch. For example, an empty POST without
        // headerFormKey goes out with the JSON body {}. A body of unknown length reports -1 and
        // passes through.
        if (isFormBody || (body != null && body.contentLength() == 0L)) {
            HashMap<String, Object> jsonParams = new HashMap();

            // add form parameter
            if (isFormBody) {
                FormBody formBody = (FormBody) body;
                for (int i = 0; i < formBody.size(); i++) {
                    var formValue = formBody.value(i);
                    // Duplicate form names collapse to one entry, and the last value wins (the
                    // JSON object; the form below is rebuilt from the pairs themselves).
                    jsonParams.put(
                            formBody.name(i),
                            JsonFiled.Companion.getValue(formValue)
                    );
                }
            }

            // This is always POST here because of the early return above.
            String method = oldRequest.method();
            if (!isFormRequest) {   // post json
                JSONObject jsonObject = new JSONObject(jsonParams);
                HttpString requestBody = new HttpString(jsonObject.toString());

                var newRequest = new Request.Builder(oldRequest);
                // The Object-keyed tag of the old request is set again on the rebuilt request.
                newRequest.tag(Object.class, oldRequest.tag(Object.class));
                newRequest.method(method, requestBody);

                return chain.proceed(newRequest.build());
            } else {    // post form
                var formBuilder = new FormBody.Builder();

                // Each pair in its order, so a repeated name keeps all its values.
                FormBody formBody = isFormBody ? (FormBody) body : null;
                // formBody is null for a zero-length body that is not a form, so the loop is
                // skipped and an empty form is sent.
                for (int i = 0; formBody != null && i < formBody.size(); i++) {
                    String key = formBody.name(i);
                    String value = String.valueOf(JsonFiled.Companion.getValue(formBody.value(i)));

                    formBuilder.add(key, value);
                }


                // remove form key
                var newHeaders = headers.newBuilder()
                        .removeAll("headerFormKey")
                        .build();

                var newRequest = new Request.Builder(oldRequest);
                newRequest.headers(newHeaders);
                newRequest.method(method, formBuilder.build());

                return chain.proceed(newRequest.build());
            }
        } else {
            return chain.proceed(oldRequest);
        }
    }
}
