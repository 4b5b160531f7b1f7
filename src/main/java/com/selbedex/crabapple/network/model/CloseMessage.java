package com.selbedex.crabapple.network.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 关闭连接消息
 */
public final class CloseMessage extends WebSocketMessage {
    /**
     * @param messageId 消息ID（可选）
     * @param data 关闭数据
     */
    public CloseMessage(String messageId, CloseData data) {
        super("close", messageId, 0, data);
    }

    /**
     * @param messageId 消息ID（可选）
     * @param data 关闭数据
     * @param mask 位掩码标志
     */
    public CloseMessage(String messageId, CloseData data, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 0 of mask set means messageId was omitted, so it becomes null; data is always passed
        // through.
        this((mask & 1) != 0 ? null : messageId, data);
    }
}
