package app.wechat;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.alipay.AlipaySession;

import payment.WechatPayManager;

public final class WeChatRegistrar  {
    /**
     * Both delegates are static, so every registration shares one WechatPayManager and one
     * AlipaySession.
     */
    public static final pd.m_2 shareHelper$delegate = pd.f_2.b(ShareHelperProvider.INSTANCE);
    public static final pd.m_2 wxConfig$delegate = pd.f_2.b(WeChatConfigProvider.INSTANCE);

    public static void registerWeChat(android.content.Context context) {
        ee.n_2.g(context, "context");
        WechatPayManager wxConfig = (WechatPayManager) wxConfig$delegate.getValue();
        wxConfig.getClass();
        context.getApplicationContext();
        String appId = wxConfig.appId;
        // The third argument turns on signature checking.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, appId, true);
        // Stored before registering, so wxConfig.api is set even if registration is skipped.
        wxConfig.api = iwxapi;
        // A null result skips registration and leaves wxConfig.api null.
        if (iwxapi != null) {
            iwxapi.registerApp(appId);
        }
        ((AlipaySession) shareHelper$delegate.getValue()).getClass();
        context.getApplicationContext();
    }

    public static final class ShareHelperProvider extends ee.o_2 implements de.a_2 {
        public static final ShareHelperProvider INSTANCE = new ShareHelperProvider();

        public ShareHelperProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return new AlipaySession();
        }
    }

    public static final class WeChatConfigProvider extends ee.o_2 implements de.a_2 {
        public static final WeChatConfigProvider INSTANCE = new WeChatConfigProvider();

        public WeChatConfigProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return new WechatPayManager();
        }
    }
}
