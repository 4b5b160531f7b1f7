package com.yc.utesdk.listener;

/**
 * [智能手表与APP消息快速回复同步]<p>
 * [APP quick reply to synchronize status listener]
 */
public interface AppQuickReplySyncListener {
    /**
     * app设置消息快速回复功能返回数据
     * */
    int SET_APP_QUICK_REPLY_ENABLE = 1;
    /**
     * 手机端APP消息快速回复内容同步状态
     */
    int DEVICE_REPLY_MESSAGE_ID_CONTENT_NOTIFY = 2;


    /**
     * [回调各项状态]
     * @param success
     * @param type
     * @param t
     */
    <T> void onAppQuickReplyStatus(boolean success, int type, T t);

    /**
     * {@link #START}
     * {@link #SYNCING}
     * {@link #FINISH}
     * {@link #FAIL}
     */
    //同步状态
    int START = 101;
    /**
     * Codes are not in progress order: SYNCING is 103 but FINISH is 102, so compare states by
     * equality, never by less-than or greater-than.
     */
    int SYNCING = 103;
    int FINISH = 102;
    int FAIL = 104;

    /**
     * [返回同步状态]
     *
     * @param syncState int.
     * @param progress  int.
     */
    void onAppQuickReplySyncStateProgress(int syncState, int progress);




}
