package wechat;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Holds the app's WeChat API, registered by MyApplication at start.
 */
public final class WeChatManager {
    private static final WeChatManager INSTANCE = new WeChatManager();

    public IWXAPI api;

    private WeChatManager() {
    }

    public static WeChatManager getInstance() {
        return INSTANCE;
    }
}
