package com.selbedex.crabapple.network.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 发送响应消息
 */
public final class SendResponseMessage extends WebSocketMessage {
    /**
     * @param messageId 消息ID（可选）
     * @param data 发送响应数据
     */
    public SendResponseMessage(String messageId, SendResponseData data) {
        super("send_response", messageId, 0, data);
    }

    /**
     * @param messageId 消息ID（可选）
     * @param data 发送响应数据
     * @param mask 位掩码标志
     */
    public SendResponseMessage(String messageId, SendResponseData data, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Only bit 0 of mask is checked; when set, messageId becomes null and any other bits are
        // ignored.
        this((mask & 1) != 0 ? null : messageId, data);
    }
}
