package login;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.ui.ToastUtils;
import wechat.WeChatManager;

/**
 * Starts a WeChat login: asks the WeChat app for an auth code, which comes back through
 * WXEntryActivity and WxAuthBus to the login page that is showing.
 */
public final class LoginRequestLauncher {
    public static void launch() {
        IWXAPI api = WeChatManager.getInstance().api;
        if (api == null || !api.isWXAppInstalled()) {
            ToastUtils.show2(ToastUtils.INSTANCE, "您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        api.sendReq(req);
    }
}
