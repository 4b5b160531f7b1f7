package com.yc.utesdk.listener;

/**
 * [稳态监听]<p>
 * [Homeostasis listener]
 */
public interface HomeostasisListener {
    /**
     * [同步所有稳态数据]
     */
    int SYNC_ALL_HOMEOSTASIS = 1;
    /**
     * [同步今天稳态数据]
     */
    int SYNC_TODAY_HOMEOSTASIS = 2;
    /**
     * [今天稳态通知]
     */
    int NOTIFY_TODAY_HOMEOSTASIS = 3;

    /**
     * [回调各项状态]
     * @param state
     * @param type
     * @param t
     * @param <T>
     */
    <T> void onHomeostasisStatus(boolean state, int type, T t);


}
