package com.selbedex.crabapple.network.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 同步应用消息
 */
public final class SyncAppMessage extends WebSocketMessage {
    /**
     * @param messageId 消息ID（可选）
     * @param data 应用同步数据
     */
    public SyncAppMessage(String messageId, SyncAppData data) {
        // Shares cmd "sync" with SyncDeviceMessage; msgType 0 here versus 1 there tells the two
        // apart.
        super("sync", messageId, 0, data);
    }

    /**
     * @param messageId 消息ID（可选）
     * @param data 应用同步数据
     * @param mask 位掩码标志
     */
    public SyncAppMessage(String messageId, SyncAppData data, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : messageId, data);
    }
}
