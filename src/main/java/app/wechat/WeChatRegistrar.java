package app.wechat;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.alipay.AlipaySession;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WeChatRegistrar  {
    /**
     * Both delegates are static, so every registration shares one WechatPayManager and one
     * AlipaySession.
     */
    public static final Lazy shareHelper = LazyKt.lazy(ShareHelperProvider.INSTANCE);
    public static final Lazy wxConfig = LazyKt.lazy(WeChatConfigProvider.INSTANCE);

    public static void register(android.content.Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        WechatPayManager wxConfig = (WechatPayManager) WeChatRegistrar.wxConfig.getValue();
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
        ((AlipaySession) shareHelper.getValue()).getClass();
        context.getApplicationContext();
    }

    public static final class ShareHelperProvider extends Lambda implements Function0 {
        public static final ShareHelperProvider INSTANCE = new ShareHelperProvider();

        public ShareHelperProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return new AlipaySession();
        }
    }

    public static final class WeChatConfigProvider extends Lambda implements Function0 {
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
