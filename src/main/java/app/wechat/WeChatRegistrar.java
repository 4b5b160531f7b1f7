/*
 * Registers the app with the WeChat SDK using the app id held by a lazily created
 * WechatPayManager, and also forces creation of a shared AlipaySession. Each object is created on
 * the first getValue of its Lazy holder, and later register calls reuse it. register leaves the
 * IWXAPI handle it creates in the manager's api field.
 */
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
     * Each Lazy builds its object through a singleton provider lambda, at most once for the
     * process.
     */
    public static final Lazy alipaySession = LazyKt.lazy(AlipaySessionProvider.INSTANCE);
    public static final Lazy wechatPayManager = LazyKt.lazy(WechatPayManagerProvider.INSTANCE);

    public static void register(android.content.Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Repeated register calls reuse this one manager and replace its api with a new IWXAPI
        // each time.
        WechatPayManager wechatPayManager = (WechatPayManager) WeChatRegistrar.wechatPayManager.getValue();
        wechatPayManager.getClass();
        context.getApplicationContext();
        String appId = wechatPayManager.appId;
        // The same appId is used both to create the handle and to register it.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, appId, true);
        // Stored before registering, so wechatPayManager.api is set even if registration is skipped.
        wechatPayManager.api = iwxapi;
        // A null result skips registration and leaves wechatPayManager.api null.
        if (iwxapi != null) {
            iwxapi.registerApp(appId);
        }
        ((AlipaySession) alipaySession.getValue()).getClass();
        context.getApplicationContext();
    }

    public static final class AlipaySessionProvider extends Lambda implements Function0 {
        public static final AlipaySessionProvider INSTANCE = new AlipaySessionProvider();

        public AlipaySessionProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Constructs the AlipaySession; its Lazy holder calls this only once.
            return new AlipaySession();
        }
    }

    public static final class WechatPayManagerProvider extends Lambda implements Function0 {
        public static final WechatPayManagerProvider INSTANCE = new WechatPayManagerProvider();

        public WechatPayManagerProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return new WechatPayManager();
        }
    }
}
