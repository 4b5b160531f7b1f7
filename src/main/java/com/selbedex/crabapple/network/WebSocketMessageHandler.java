/*
 * Routes each incoming WebSocket message by its cmd string to one method of a single registered
 * callback. handleMessage picks a private handler per command, and each handler forwards only
 * while a callback is set, so messages arriving before setCallback, or after it is set to null,
 * are dropped. The sync command is split again by msgType: 0 goes to onSyncAppMessage, 1 to
 * onSyncDeviceMessage, and any other value is dropped without a callback. Any cmd not listed goes
 * to onUnknownMessage.
 */
package com.selbedex.crabapple.network;

import com.selbedex.crabapple.network.model.WebSocketMessage;

import java.util.Objects;

/**
 * WebSocket消息处理器
 */
public final class WebSocketMessageHandler {
    private final String TAG = "WebSocketMessageHandler";
    /**
     * The only listener; setCallback replaces it rather than adding another.
     */
    private MessageHandlerCallback callback;
    
    /**
     * 消息处理回调接口
     */
    public interface MessageHandlerCallback {
        void onSendResponseMessage(WebSocketMessage message);
        void onSendRealtimeDataToAppMessage(WebSocketMessage message);
        void onReportSystemConfigMessage(WebSocketMessage message);
        void onPingMessage(WebSocketMessage message);
        void onSyncAppMessage(WebSocketMessage message);
        void onSyncDeviceMessage(WebSocketMessage message);
        void onCloseMessage(WebSocketMessage message);
        void onTriggerReportSystemConfigMessage(WebSocketMessage message);
        void onUnknownMessage(WebSocketMessage message);
        
        /**
         * 回调的默认空实现
         */
        final class DefaultImpls {
            /**
             * Static no-op bodies that implementers call to leave a message type unhandled.
             */
            public static void onSendResponseMessage(MessageHandlerCallback callback, WebSocketMessage message) {
            }
            public static void onSendRealtimeDataToAppMessage(MessageHandlerCallback callback, WebSocketMessage message) {
            }
            public static void onReportSystemConfigMessage(MessageHandlerCallback callback, WebSocketMessage message) {
            }
            public static void onPingMessage(MessageHandlerCallback callback, WebSocketMessage message) {
            }
            public static void onSyncAppMessage(MessageHandlerCallback callback, WebSocketMessage message) {
            }
            public static void onSyncDeviceMessage(MessageHandlerCallback callback, WebSocketMessage message) {
            }
            public static void onCloseMessage(MessageHandlerCallback callback, WebSocketMessage message) {
            }
            public static void onTriggerReportSystemConfigMessage(MessageHandlerCallback callback, WebSocketMessage message) {
            }
            public static void onUnknownMessage(MessageHandlerCallback callback, WebSocketMessage message) {
            }
        }
    }
    
    /**
     * 处理接收到的WebSocket消息
     */
    public final void handleMessage(WebSocketMessage message) {
        String cmd = message.getCmd();
        // A null cmd makes the String switch throw NullPointerException before any callback runs.
        switch (cmd) {
            case "send_response":
                handleSendResponseMessage(message);
                break;
                
            case "send_realtime_data_to_app":
                handleSendRealtimeDataToAppMessage(message);
                break;
                
            case "report_system_config":
                handleReportSystemConfigMessage(message);
                break;
                
            case "ping":
                handlePingMessage(message);
                break;
                
            case "sync":
                handleSyncMessage(message);
                break;
                
            case "close":
                handleCloseMessage(message);
                break;
                
            case "trigger_report_system_config":
                handleTriggerReportSystemConfigMessage(message);
                break;
                
            // Unrecognized commands are still forwarded, so the callback sees every message except
            // sync messages whose msgType is not 0 or 1.
            default:
                handleUnknownMessage(message);
                break;
        }
    }

    /**
     * Takes effect for the next handleMessage call; passing null stops all forwarding.
     */
    public final void setCallback(MessageHandlerCallback callback) {
        this.callback = callback;
    }
    
    /**
     * 处理发送响应消息
     */
    private void handleSendResponseMessage(WebSocketMessage message) {
        Objects.toString(message.getData());
        
        if (callback != null) {
            callback.onSendResponseMessage(message);
        }
    }
    
    /**
     * 处理发送实时数据到应用消息
     */
    private void handleSendRealtimeDataToAppMessage(WebSocketMessage message) {
        Objects.toString(message.getData());
        
        if (callback != null) {
            callback.onSendRealtimeDataToAppMessage(message);
        }
    }
    
    /**
     * 处理报告系统配置消息
     */
    private void handleReportSystemConfigMessage(WebSocketMessage message) {
        Objects.toString(message.getData());
        
        if (callback != null) {
            callback.onReportSystemConfigMessage(message);
        }
    }
    
    /**
     * 处理ping消息
     */
    private void handlePingMessage(WebSocketMessage message) {
        // Ping gets no reply here; any response is up to the callback.
        if (callback != null) {
            callback.onPingMessage(message);
        }
    }
    
    /**
     * 处理同步消息
     */
    private void handleSyncMessage(WebSocketMessage message) {
        // The routing reads msgType from the message itself, not from its data map.
        int msgType = message.getMsgType();
        
        // A sync message with any msgType other than 0 or 1 matches no case and reaches no
        // callback, not even onUnknownMessage.
        switch (msgType) {
            case 0: // 同步到应用
                Objects.toString(message.getData());
                
                if (callback != null) {
                    callback.onSyncAppMessage(message);
                }
                break;
                
            case 1: // 同步到设备
                Objects.toString(message.getData());
                
                if (callback != null) {
                    callback.onSyncDeviceMessage(message);
                }
                break;
        }
    }
    
    /**
     * 处理关闭消息
     */
    private void handleCloseMessage(WebSocketMessage message) {
        Objects.toString(message.getData());
        
        if (callback != null) {
            callback.onCloseMessage(message);
        }
    }
    
    /**
     * 处理触发报告系统配置消息
     */
    private void handleTriggerReportSystemConfigMessage(WebSocketMessage message) {
        Objects.toString(message.getData());
        
        if (callback != null) {
            callback.onTriggerReportSystemConfigMessage(message);
        }
    }
    
    /**
     * 处理未知消息
     */
    private void handleUnknownMessage(WebSocketMessage message) {
        message.getCmd();
        
        // Receives the whole message, so the callback can read the unmatched cmd itself.
        if (callback != null) {
            callback.onUnknownMessage(message);
        }
    }
}
