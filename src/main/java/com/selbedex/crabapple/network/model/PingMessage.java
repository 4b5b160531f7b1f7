package com.selbedex.crabapple.network.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Ping 消息
 */
public final class PingMessage extends WebSocketMessage {
    /**
     * @param messageId 消息ID（可选）
     * @param data ping数据
     */
    public PingMessage(String messageId, PingData data) {
        super("ping", messageId, 0, data);
    }

    /**
     * @param messageId 消息ID（可选）
     * @param data ping数据
     * @param mask 位掩码标志
     */
    public PingMessage(String messageId, PingData data, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // When bit 0 of mask is set, messageId is treated as omitted and replaced with null.
        this((mask & 1) != 0 ? null : messageId, data);
    }
}
