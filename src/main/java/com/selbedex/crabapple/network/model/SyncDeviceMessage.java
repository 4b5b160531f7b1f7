package com.selbedex.crabapple.network.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 同步设备消息
 */
public final class SyncDeviceMessage extends WebSocketMessage {
    /**
     * @param messageId 消息ID（可选）
     * @param data 设备同步数据
     */
    public SyncDeviceMessage(String messageId, SyncDeviceData data) {
        // Same cmd "sync" as SyncAppMessage; msgType 1 marks device sync, so changing it collides
        // with app sync.
        super("sync", messageId, 1, data);
    }

    /**
     * @param messageId 消息ID（可选）
     * @param data 设备同步数据
     * @param mask 位掩码标志
     */
    public SyncDeviceMessage(String messageId, SyncDeviceData data, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : messageId, data);
    }
}
