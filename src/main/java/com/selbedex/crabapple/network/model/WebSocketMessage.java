/*
 * Immutable WebSocket envelope. It carries a command string, an optional message id, an integer
 * type and an untyped payload, all set once in the constructor and read through getters. The ping
 * and pong checks compare cmd against fixed strings.
 */
package com.selbedex.crabapple.network.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * WebSocket 通用消息包装类
 *
 * @property cmd 命令类型（如 "sync", "ping", "close" 等）
 * @property messageId 消息ID（可选）
 * @property msgType 消息类型
 * @property data 消息数据（根据 cmd 类型不同而不同）
 */
public class WebSocketMessage {
    private final String cmd;
    private final String messageId;
    private final int msgType;
    private final Object data;

    public WebSocketMessage(String cmd, String messageId, int msgType, Object data) {
        this.cmd = cmd;
        this.messageId = messageId;
        this.msgType = msgType;
        this.data = data;
    }

    public final String getCmd() {
        return cmd;
    }

    public final int getMsgType() {
        return msgType;
    }

    public final Object getData() {
        return data;
    }

    public final String getMessageId() {
        return messageId;
    }

    /**
     * Calling equals on the literal gives false instead of throwing when cmd is null.
     */
    public final boolean isPingMessage() {
        return "ping".equals(cmd);
    }

    public final boolean isPongMessage() {
        return "pong".equals(cmd);
    }

    public WebSocketMessage(String cmd, String messageId, int msgType, Object data,
                            int mask, DefaultConstructorMarker constructor) {
        // Kotlin-style default-argument bits: bit 2 nulls messageId and bit 8 nulls data. For
        // example, mask 10 (2|8) nulls both while cmd and msgType pass through unchanged.
        this(cmd,
                (mask & 2) != 0 ? null : messageId,
                msgType,
                (mask & 8) != 0 ? null : data);
    }
}
