/*
 * Receives WeChat payment callbacks, forwards each pay result to WechatPayManager, then closes.
 * onCreate and onNewIntent pass the incoming intent to the shared IWXAPI, which calls onResp.
 * Responses of any other type are ignored and leave the activity open.
 */
package com.selbedex.crabapple.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import wechat.WeChatManager;
import app.wechat.WechatPayManager;

public final class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Final and empty, so every result is reported with an empty extra string.
     */
    public final String extraData = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WeChatManager.getInstance().api;
        // Without an API instance nothing is handled and the activity closes.
        if (api != null) {
            api.handleIntent(getIntent(), this);
        } else {
            finish();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        IWXAPI api = WeChatManager.getInstance().api;
        // Unlike onCreate, a missing API here leaves the activity open.
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }

    /**
     * Requests are ignored, and nothing closes the activity from here.
     */
    @Override public final void onReq(BaseReq req) { }

    @Override
    public final void onResp(BaseResp resp) {
        // A missing transaction id is passed on as an empty string, never null.
        String txn = (resp != null) ? resp.transaction : null;
        if (txn == null) txn = "";

        // Both the null check and the type check return before finish, so the activity stays open
        // in those cases.
        if (resp == null || resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) return;

        int code = resp.errCode;
        String extra = extraData;

        // Success and user cancel are reported with fixed messages. Any other code is forwarded
        // together with the SDK's errStr as the message.
        switch (code) {
            case BaseResp.ErrCode.ERR_OK -> {
                WechatPayManager.INSTANCE.onPayResult(BaseResp.ErrCode.ERR_OK, "支付成功", txn, extra);
                finish();
            }
            case BaseResp.ErrCode.ERR_USER_CANCEL -> {
                WechatPayManager.INSTANCE.onPayResult(BaseResp.ErrCode.ERR_USER_CANCEL, "用户取消支付", txn, extra);
                finish();
            }
            default -> {
                WechatPayManager.INSTANCE.onPayResult(code, resp.errStr, txn, extra);
                finish();
            }
        }
    }
}
