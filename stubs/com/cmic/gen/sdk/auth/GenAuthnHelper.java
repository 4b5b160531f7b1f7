// Stand-in for China Mobile one-key auth (com.cmic.gen.sdk), not served here. The service reads the
// phone's own number from the carrier network; this host has no SIM and no carrier, so every request
// answers as the service does when the number can't be had (a failure result with a description),
// and the caller's own failure path runs. No auth page is ever shown.
package com.cmic.gen.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cmic.gen.sdk.view.GenAuthThemeConfig;
import com.cmic.gen.sdk.view.GenLoginPageInListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class GenAuthnHelper {
    /** Result code of this stand-in: the phone's number could not be had. */
    private static final String RESULT_NO_NUMBER = "-1";
    private static final String DESC_NO_NUMBER = "无法获取本机号码，请使用其他方式登录";

    private static GenAuthnHelper instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private GenAuthnHelper() {
    }

    public static synchronized GenAuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new GenAuthnHelper();
        }
        return instance;
    }

    public void getPhoneInfo(String appId, String appKey, GenTokenListener listener, int requestCode) {
        answerNoNumber(listener, requestCode);
    }

    public void loginAuth(String appId, String appKey, GenTokenListener listener, int requestCode) {
        answerNoNumber(listener, requestCode);
    }

    /** The auth page is never shown here, so its look is not kept. */
    public void setAuthThemeConfig(GenAuthThemeConfig config) {
    }

    public void deleteAuthThemeConfig() {
    }

    /** Told when the auth page opens, which never happens here. */
    public void setPageInListener(GenLoginPageInListener listener) {
    }

    /** No auth page is ever open here, so there is nothing to close. */
    public void quitAuthActivity() {
    }

    private void answerNoNumber(GenTokenListener listener, int requestCode) {
        if (listener == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("resultCode", RESULT_NO_NUMBER);
            result.put("desc", DESC_NO_NUMBER);
        } catch (JSONException ignored) {
            // put only throws for a null key or a non-finite number
        }
        // The service answers on another thread; here the answer is posted to the main looper.
        handler.post(() -> listener.onGetTokenComplete(requestCode, result));
    }
}
