/*
 * Wraps the shared WebSocketManager for a single device and user, built through a Builder that
 * insists on context, base URL, IMEI and user ID. connect initializes the manager once per client,
 * installs a callback on its own WebSocketMessageHandler, then connects the manager with a
 * callback that routes every received message into that handler. Outgoing control commands clamp
 * their values, remember the previous value of the action under the new message ID and
 * optimistically record the new value. A later send_response reply can roll that value back, and
 * device sync messages from the server overwrite it, both reaching the caller through
 * onDeviceSync.
 */
package com.selbedex.crabapple.network;

import android.content.Context;

import com.selbedex.crabapple.network.model.CloseData;
import com.selbedex.crabapple.network.model.CloseMessage;
import com.selbedex.crabapple.network.model.SendResponseData;
import com.selbedex.crabapple.network.model.SendResponseMessage;
import com.selbedex.crabapple.network.model.SyncAppData;
import com.selbedex.crabapple.network.model.SyncAppMessage;
import com.selbedex.crabapple.network.model.TriggerReportSystemConfigData;
import com.selbedex.crabapple.network.model.TriggerReportSystemConfigMessage;
import com.selbedex.crabapple.network.model.WebSocketMessage;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;

/**
 * WebSocket客户端，提供与WebSocketManager的简化接口
 */
public final class WebSocketClient {
    /**
     * Tracks init per client object, so a second client built on the same
     * WebSocketManager.INSTANCE calls init again on its first connect.
     */
    private boolean isInitialized;
    private final Context context;
    private final String baseUrl;
    private final String imei;
    private final String userId;
    private final WebSocketMessageHandler messageHandler;
    /**
     * Pending control commands, keyed by outgoing message ID, holding the action name and the
     * value it had before the command was sent; entries leave only when a send_response with that
     * ID arrives.
     */
    private final Map<String, Pair<String, String>> syncCommands = new LinkedHashMap();
    /**
     * Last known value of each action, as a string; sendControlMessage, rollbacks and server sync
     * messages all write it through setDeviceState.
     */
    private final Map<String, String> deviceState = new LinkedHashMap();
    
    public static final Companion Companion = new Companion();
    public static final class Companion {
        private Companion() {}
        public Builder builder() {
            return new Builder();
        }
    }

    /**
     * Static shortcut so callers can write WebSocketClient.builder() instead of going through
     * Companion.
     */
    public static Builder builder() {
        return Companion.builder();
    }

    public static final class Builder {
        private Context context;
        private String baseUrl;
        private String imei;
        private String userId;
        
        public Builder context(Context context) {
            this.context = context;
            return this;
        }
        
        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder imei(String imei) {
            this.imei = imei;
            return this;
        }
        
        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }
        
        /**
         * Checks run in the order shown, so when several values are missing only the first missing
         * one is reported; empty strings pass, since only null is checked.
         */
        public WebSocketClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Context is required");
            }
            if (baseUrl == null) {
                throw new IllegalArgumentException("Base URL is required");
            }
            if (imei == null) {
                throw new IllegalArgumentException("IMEI is required");
            }
            if (userId == null) {
                throw new IllegalArgumentException("User ID is required");
            }
            return new WebSocketClient(context, baseUrl, imei, userId);
        }
    }
    
    /**
     * WebSocket连接回调接口
     */
    public interface WebSocketClientCallback {
        void onConnected();
        void onDisconnected(int code, String reason);
        void onConnectionFailed(String error);
        void onReportSystemConfigMessage(WebSocketMessage message);
        void onSendRealtimeDataToAppMessage(WebSocketMessage message);
        /**
         * Fired both when the server pushes a device sync and when a failed command is rolled back
         * to its earlier value.
         */
        void onDeviceSync(String actionName, String value);
        void onUnknownMessage(WebSocketMessage message);

        /**
         * 回调的默认空实现
         */
        final class DefaultImpls {
            /**
             * No-op bodies an implementer can call for events it chooses to ignore.
             */
            public static void onConnected(WebSocketClientCallback callback) {
            }
            public static void onConnectionFailed(WebSocketClientCallback callback, String error) {
            }
            public static void onDeviceSync(WebSocketClientCallback callback, String actionName, String actionValue) {
            }
            public static void onDisconnected(WebSocketClientCallback callback, int code, String reason) {
            }
            public static void onReportSystemConfigMessage(WebSocketClientCallback callback, WebSocketMessage message) {
            }
            public static void onSendRealtimeDataToAppMessage(WebSocketClientCallback callback, WebSocketMessage message) {
            }
            public static void onUnknownMessage(WebSocketClientCallback callback, WebSocketMessage message) {
            }
        }
    }
    
    /**
     * 初始化WebSocket管理器并连接到指定URL
     */
    public void connect(WebSocketClientCallback callback) {
        // init is skipped on later connect calls of this client, but the handler callback and the
        // manager connection below are set up again each time.
        if (!isInitialized) {
            WebSocketManager.INSTANCE.init(context);
            isInitialized = true;
        }
        
        // 设置消息回调
        messageHandler.setCallback(new WebSocketMessageHandler.MessageHandlerCallback() {
            // Each connect installs a fresh handler callback, replacing any earlier one, and it
            // closes over this call's callback argument.
            @Override
            public void onSendResponseMessage(WebSocketMessage message) {
                Object rawData = message.getData();
                Map<?, ?> data = rawData instanceof Map ? (Map<?, ?>) rawData : null;
                Object success = data != null ? data.get("success") : null;
                Object msgType = data != null ? data.get("msgType") : null;

                String messageId = message.getMessageId();
                // Rollback happens only for replies whose data has msgType equal to the Integer 1
                // and success not equal to the Integer 1; any other reply with an ID just clears
                // the pending entry. Objects.equals with 1 matches an Integer only, so a Long or
                // Double 1 counts as a mismatch.
                if (messageId != null && Objects.equals(msgType, 1) && !Objects.equals(success, 1)) {
                    // 命令未成功执行，恢复发送前的设备状态
                    Pair<String, String> sentCommand = syncCommands.get(messageId);
                    // Example: brightness was "5", a command set it to "10", and the reply reports
                    // failure, so deviceState goes back to "5" and the caller hears
                    // onDeviceSync("brightness", "5"). An ID not in syncCommands changes nothing.
                    if (sentCommand != null) {
                        setDeviceState(sentCommand.getFirst(), sentCommand.getSecond());
                        callback.onDeviceSync(sentCommand.getFirst(), sentCommand.getSecond());
            
                        syncCommands.remove(messageId);
                    }
                } else if (messageId != null) {
                    syncCommands.remove(messageId);
                }
            }

            @Override
            public void onSyncAppMessage(WebSocketMessage message) {
                // Sync-to-app messages reach the no-op default, so this client ignores them.
                WebSocketMessageHandler.MessageHandlerCallback.DefaultImpls.onSyncAppMessage(this, message);
            }
            
            @Override
            public void onReportSystemConfigMessage(WebSocketMessage message) {
                callback.onReportSystemConfigMessage(message);
            }
            
            @Override
            public void onSendRealtimeDataToAppMessage(WebSocketMessage message) {
                callback.onSendRealtimeDataToAppMessage(message);
            }

            @Override
            public void onSyncDeviceMessage(WebSocketMessage message) {
                Object rawData = message.getData();
                Map<?, ?> data = rawData instanceof Map ? (Map<?, ?>) rawData : null;
                Object actionName = data != null ? data.get("actionName") : null;
                Object actionValue = data != null ? data.get("actionValue") : null;
                // A missing or non-string action name or value becomes "", so such a message
                // records an entry under the "" key and reports "" to the caller.
                setDeviceState(
                    actionName instanceof String ? (String) actionName : "", 
                    actionValue instanceof String ? (String) actionValue : ""
                );
                callback.onDeviceSync(
                    actionName instanceof String ? (String) actionName : "", 
                    actionValue instanceof String ? (String) actionValue : ""
                );
            }
            
            @Override
            public void onUnknownMessage(WebSocketMessage message) {
                callback.onUnknownMessage(message);
            }

            // Close, ping and trigger-report messages reach the no-op defaults and are not passed
            // on to the caller.
            @Override
            public void onCloseMessage(WebSocketMessage message) {
                WebSocketMessageHandler.MessageHandlerCallback.DefaultImpls.onCloseMessage(this, message);
            }

            @Override
            public void onPingMessage(WebSocketMessage message) {
                WebSocketMessageHandler.MessageHandlerCallback.DefaultImpls.onPingMessage(this, message);
            }

            @Override
            public void onTriggerReportSystemConfigMessage(WebSocketMessage message) {
                WebSocketMessageHandler.MessageHandlerCallback.DefaultImpls.onTriggerReportSystemConfigMessage(this,
                        message);
            }
        });
        
        // IMEI and user ID go to the manager along with the URL, and every received message is
        // passed to messageHandler for dispatch by its cmd.
        WebSocketManager.INSTANCE.connect(baseUrl, new WebSocketManager.WebSocketCallback() {
            @Override
            public void onMessageReceived(WebSocketMessage message) {
                messageHandler.handleMessage(message);
            }
            
            @Override
            public void onMessageSent(WebSocketMessage message) {
                // Send success and send failure notices reach the no-op defaults, so the caller
                // learns only what sendMessage returns.
                WebSocketManager.WebSocketCallback.DefaultImpls.onMessageSent(this, message);
            }
            
            @Override
            public void onMessageSendFailed(WebSocketMessage message, Throwable error) {
                WebSocketManager.WebSocketCallback.DefaultImpls.onMessageSendFailed(this, message, error);
            }
            
            @Override
            public void onConnected() {
                callback.onConnected();
            }
            
            @Override
            public void onConnectionClosed(int code, String reason) {
                callback.onDisconnected(code, reason);
            }
            
            @Override
            public void onConnectionFailed(Throwable error) {
                // A failure whose Throwable has a null message is reported to the caller as
                // "Unknown error".
                String errorMessage = error.getMessage();
                callback.onConnectionFailed(errorMessage != null ? errorMessage : "Unknown error");
            }
        }, imei, userId);
    }
    
    /**
     * 断开WebSocket连接
     */
    public void disconnect() {
        // A close message is sent only while connected; the manager is disconnected either way,
        // and its result is not checked.
        if (isConnected()) {
            sendCloseMessage();
        }
        WebSocketManager.INSTANCE.disconnect();
    }
    
    /**
     * An action never set returns "", which sendControlMessage then stores as the value to
     * restore.
     */
    public String getDeviceState(String actionName) {
        String command = deviceState.get(actionName);
        return command != null ? command : "";
    }
    
    /**
     * 检查WebSocket是否已连接
     */
    public boolean isConnected() {
        return WebSocketManager.INSTANCE.isConnected();
    }
    
    /**
     * 发送打开/关闭控制命令
     */
    public boolean sendPowerControl(boolean isOn) {
        return sendControlMessage("power", isOn ? "1" : "0");
    }
    
    /**
     * 发送音量控制命令 (voice, 0-100)
     */
    public boolean sendVolumeControl(int volume) {
        // Clamps to 0..100 before sending, so -5 is sent as "0" and 150 as "100"; other control
        // senders follow the same pattern with their own ranges.
        volume = Math.max(0, Math.min(volume, 100));
        return sendControlMessage("voice", String.valueOf(volume));
    }

    /**
     * 发送屏幕背光控制命令 (screenLightness, 0-100)
     */
    public boolean sendScreenBrightnessControl(int brightness) {
        brightness = Math.max(0, Math.min(brightness, 100));
        return sendControlMessage("screenLightness", String.valueOf(brightness));
    }
    
    /**
     * 发送灯亮度控制命令 (brightness, 0-10)
     */
    public boolean sendBrightnessControl(int brightness) {
        // Lamp brightness is limited to 0..10, so 12 is sent as "10".
        int actualBrightness = Math.max(0, Math.min(brightness, 10));
        return sendControlMessage("brightness", String.valueOf(actualBrightness));
    }
    
    /**
     * 发送色温控制命令 (colorTemprature, 3000-6000)
     */
    public boolean sendColorTempControl(int temp) {
        // Clamps to 3000..6000, so 2500 becomes "3000" and 7000 becomes "6000".
        int actualTemp = Math.max(3000, Math.min(temp, 6000));
        return sendControlMessage("colorTemprature", String.valueOf(actualTemp));
    }
    
    /**
     * 发送灯光模式控制命令 (lightMode, 0-2)
     */
    public boolean sendLightModeControl(int mode) {
        // Only modes 0, 1 and 2 are sent; -1 becomes "0" and 5 becomes "2".
        int actualMode = Math.max(0, Math.min(mode, 2));
        return sendControlMessage("lightMode", String.valueOf(actualMode));
    }
    
    /**
     * 发送触发系统配置上报命令
     */
    public boolean sendTriggerReportSystemConfig() {
        // Unlike control commands, this message records nothing in syncCommands or deviceState.
        TriggerReportSystemConfigData data = new TriggerReportSystemConfigData(userId, imei);
        TriggerReportSystemConfigMessage message = new TriggerReportSystemConfigMessage(
            WebSocketUtil.INSTANCE.generateUUID(), data);
        return WebSocketManager.INSTANCE.sendMessage(message);
    }
    
    /**
     * 设置心跳间隔
     */
    public void setHeartbeatInterval(long interval) {
        // Passed straight to the manager; the unit is whatever WebSocketManager expects.
        WebSocketManager.INSTANCE.setHeartbeatInterval(interval);
    }

    public boolean sendResponse(boolean success) {
        // success is sent as 1 or 0, and the message gets a fresh UUID of its own.
        SendResponseData data = new SendResponseData(userId, imei, success ? 1 : 0);
        SendResponseMessage message = new SendResponseMessage(WebSocketUtil.INSTANCE.generateUUID(), data);
        return WebSocketManager.INSTANCE.sendMessage(message);
    }
    
    /**
     * Example: with brightness at "5", sendBrightnessControl(12) calls this with "10"; the new ID
     * maps to ("brightness", "5"), and if sendMessage returns true deviceState holds "10" until a
     * failure reply restores "5".
     */
    public boolean sendControlMessage(String actionName, String actionValue) {
        String messageId = WebSocketUtil.INSTANCE.generateUUID();
        // The old value has to be read before the optimistic update below, or a rollback would
        // restore the new value.
        String currentSetting = getDeviceState(actionName);
        // The entry is recorded before sending, so it stays even when sendMessage returns false
        // and no reply ever removes it.
        syncCommands.put(messageId, new Pair<>(actionName, currentSetting));
        
        SyncAppData data = new SyncAppData(userId, imei, actionName, actionValue);
        SyncAppMessage message = new SyncAppMessage(messageId, data);
        boolean result = WebSocketManager.INSTANCE.sendMessage(message);
        // deviceState changes only when sendMessage accepts the message; on false the old value
        // stays.
        if (result) {
            setDeviceState(actionName, actionValue);
        }
        return result;
    }
    
    /**
     * 发送关闭消息
     */
    public boolean sendCloseMessage() {
        // Carries only user ID and IMEI, under a fresh UUID.
        CloseData data = new CloseData(userId, imei);
        CloseMessage message = new CloseMessage(WebSocketUtil.INSTANCE.generateUUID(), data);
        return WebSocketManager.INSTANCE.sendMessage(message);
    }

    /**
     * Overwrites any earlier value for the same action; a null action name is passed on to
     * LinkedHashMap, which accepts it.
     */
    public void setDeviceState(String actionName, String value) {
        deviceState.put(actionName, value);
    }

    /**
     * Private so that clients come only from Builder, which has already rejected null arguments;
     * each client owns its own message handler.
     */
    private WebSocketClient(Context context, String baseUrl, String imei, String userId) {
        this.messageHandler = new WebSocketMessageHandler();
        this.context = context;
        this.baseUrl = baseUrl;
        this.imei = imei;
        this.userId = userId;
    }
}
