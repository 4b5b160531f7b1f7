/*
 * Receives WeChat callbacks, turns login results into WxAuthState events on WxAuthBus, and closes
 * itself. On creation it arms a 10-second timeout that posts a cancellation, then hands the intent
 * to the shared IWXAPI, which calls back onReq or onResp. finishOnce clears the pending timeout
 * and finishes at most once, so the timeout cannot post after the activity has been closed through
 * it.
 */
package com.selbedex.crabapple.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.Objects;

import wechat.WeChatManager;
import wechat.WxAuthBus;
import wechat.WxAuthState;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Error code carried by the cancellation that the timeout posts.
     */
    public static final int defaultCode = 0;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by finishOnce and checked there and in onStop, so a second finish request does nothing.
     */
    public boolean finished = false;

    /**
     * Removing callbacks cancels the timeout. finishAndRemoveTask also removes the task from the
     * recents list.
     */
    public final void finishOnce() {
        if (finished) return;
        finished = true;
        handler.removeCallbacksAndMessages(null);
        finishAndRemoveTask();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After 10,000 ms with no response, listeners are told the login was cancelled with code
        // 0.
        handler.postDelayed(() -> {
            WxAuthBus.post(new WxAuthState.WxAuthCancelled(defaultCode));
            finishOnce();
        }, 10_000);

        IWXAPI api = WeChatManager.getInstance().api;
        if (api != null) {
            api.handleIntent(getIntent(), this);
        } else {
            // With no API instance no callback can arrive, so the activity closes at once.
            // finishOnce also clears the timeout, so no cancellation event is posted in this case.
            finishOnce();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the timeout when the activity is destroyed without going through finishOnce.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback intent.
        setIntent(intent);
        IWXAPI api = WeChatManager.getInstance().api;
        if (api != null) api.handleIntent(intent, this);
    }

    @Override
    public final void onReq(BaseReq req) {
        // Requests from WeChat are not handled; the activity simply closes.
        Objects.toString(req);
        finishOnce();
    }

    @Override
    public final void onResp(BaseResp resp) {
        resp.getType();
        // Any response cancels the timeout first, so the timeout cannot post a cancellation after
        // a real response.
        handler.removeCallbacksAndMessages(null);

        // User cancel and auth denied are reported as a cancellation carrying the original code.
        // Every other non-OK code becomes a failure.
        if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL || resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            WxAuthBus.post(new WxAuthState.WxAuthCancelled(resp.errCode));
            finishOnce();
            return;
        }

        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            WxAuthBus.post(new WxAuthState.WxAuthFailed(resp.errCode));
            finishOnce();
            return;
        }

        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH -> {
                String code = ((SendAuth.Resp) resp).code;
                // An OK response with no code shows a retry toast but posts no event, so bus
                // listeners get nothing for this attempt.
                if (code == null || code.isEmpty()) {
                    Toast.makeText(this, "微信授权异常，请重试", Toast.LENGTH_SHORT).show();
                    finishOnce();
                    return;
                }
                WxAuthBus.post(new WxAuthState.WxAuthSuccess(code));
                finishOnce();
            }
            // Share responses post nothing to the auth bus; they only show a success toast.
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> {
                Toast.makeText(this, "微信分享成功", Toast.LENGTH_SHORT).show();
                finishOnce();
            }
            default -> {
                resp.getType();
                finishOnce();
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Leaving the screen without a response closes the activity. Because finishOnce clears the
        // timeout, no cancellation is posted in this case either.
        if (!isFinishing() && !finished) {
            finishOnce();
        }
    }
}
