package com.selbedex.crabapple.network.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 触发上报系统配置消息
 */
public final class TriggerReportSystemConfigMessage extends WebSocketMessage {
    /**
     * @param messageId 消息ID（可选）
     * @param data 触发上报系统配置数据
     */
    public TriggerReportSystemConfigMessage(String messageId, TriggerReportSystemConfigData data) {
        super("trigger_report_system_config", messageId, 0, data);
    }

    /**
     * @param messageId 消息ID（可选）
     * @param data 触发上报系统配置数据
     * @param mask 位掩码标志
     */
    public TriggerReportSystemConfigMessage(String messageId, TriggerReportSystemConfigData data, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 0 of mask set discards messageId as null; data is kept whatever the mask holds.
        this((mask & 1) != 0 ? null : messageId, data);
    }
}
