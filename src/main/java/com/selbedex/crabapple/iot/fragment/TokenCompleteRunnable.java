package com.selbedex.crabapple.iot.fragment;

import org.json.JSONObject;

import com.selbedex.crabapple.login.fragment.BindPhoneFragment;

import app.login.listeners.BindPhoneLoginSuccessAction;
import app.login.listeners.BindPhoneOneTapErrorHandler;
import app.ui.ToastUtils;

/**
 * Posted to the UI thread when a token-style result arrives; kind selects the target's type. Kind
 * 1 is the one-key login token of BindPhoneFragment: a success code with a token logs in, anything
 * else shows the reason and closes the auth page.
 */
public final class TokenCompleteRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;
    public final String name;

    public TokenCompleteRunnable(int kind, Object target, Object value, String name) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.name = name;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            // A device property synced from the socket: value is the action value, name the action.
            ((DeviceDetailFragment) target).updateProperty(name, (String) value);
            return;
        }
        if (kind == 1) {
            BindPhoneFragment f = (BindPhoneFragment) target;
            JSONObject result = (JSONObject) value;
            if (!f.isAdded()) {
                if (f.authnHelper != null) {
                    f.authnHelper.quitAuthActivity();
                }
                return;
            }
            String token = result.optString("token");
            if ("103000".equals(result.optString("resultCode")) && !token.isEmpty()) {
                if (f.isLoginInProgress) {
                    return;
                }
                f.isLoginInProgress = true;
                f.showLoading("登录中...");
                f.getLoginViewModel().oneKeyLoginWithCallback(token, "YOUR_APP_ID", "2",
                        new BindPhoneLoginSuccessAction(f), new BindPhoneOneTapErrorHandler(f));
            } else {
                String desc = result.optString("desc");
                ToastUtils.show2(ToastUtils.INSTANCE, desc.isEmpty() ? "一键登录失败" : desc);
                if (f.authnHelper != null) {
                    f.authnHelper.quitAuthActivity();
                }
            }
        }
    }
}
