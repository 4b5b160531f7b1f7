/*
 * Receives web-socket events for the device detail screen and passes them to the fragment. Config
 * reports, realtime data and device-sync actions are each wrapped in a runnable and posted to the
 * UI thread of the fragment's activity. Connecting triggers a request for a system-config report,
 * which later arrives through onReportSystemConfigMessage. Failures and disconnects are accepted
 * and ignored.
 */
package com.selbedex.crabapple.iot.fragment;

import android.app.Activity;

import com.selbedex.crabapple.network.WebSocketClient;
import com.selbedex.crabapple.network.model.WebSocketMessage;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class DeviceDetailSocketCallback implements WebSocketClient.WebSocketClientCallback {
    public final DeviceDetailFragment fragment;

    public DeviceDetailSocketCallback(DeviceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReportSystemConfigMessage(WebSocketMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // The interface's default handling runs first, before the fragment-specific dispatch.
        WebSocketClient.WebSocketClientCallback.DefaultImpls.onReportSystemConfigMessage(this, message);
        DeviceDetailFragment fragment = this.fragment;
        Objects.toString(message.getData());
        // getActivity is null once the fragment is detached, and then the message is dropped
        // rather than posted.
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new MessageDispatchRunnable(fragment, 0, message));
        }
    }

    @Override
    public final void onSendRealtimeDataToAppMessage(WebSocketMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
        WebSocketClient.WebSocketClientCallback.DefaultImpls.onSendRealtimeDataToAppMessage(this, message);
        DeviceDetailFragment fragment = this.fragment;
        Objects.toString(message.getData());
        Activity activity = fragment.getActivity();
        if (activity != null) {
            // Realtime data goes through a different runnable class than config reports, but
            // follows the same UI-thread path.
            activity.runOnUiThread(new DataDispatchRunnable(fragment, 0, message));
        }
    }

    @Override
    public final void onUnknownMessage(WebSocketMessage message) {
        WebSocketClient.WebSocketClientCallback.DefaultImpls.onUnknownMessage(this, message);
    }

    @Override
    public final void onConnected() {
        DeviceDetailFragment fragment = this.fragment;
        // The client field can still be null, for example before the fragment creates it, and then
        // no report is requested.
        WebSocketClient webSocketClient = fragment.webSocketClient;
        if (webSocketClient != null) {
            webSocketClient.sendTriggerReportSystemConfig();
        }
    }

    @Override
    public final void onConnectionFailed(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
    }

    @Override
    public final void onDeviceSync(String actionName, String actionValue) {
        Intrinsics.checkNotNullParameter(actionName, "actionName");
        Intrinsics.checkNotNullParameter(actionValue, "actionValue");
        DeviceDetailFragment fragment = this.fragment;
        Activity activity = fragment.getActivity();
        if (activity != null) {
            // Both the action name and the action value are handed to the runnable on the UI
            // thread.
            activity.runOnUiThread(new TokenCompleteRunnable(0, fragment, actionValue, actionName));
        }
    }

    @Override
    public final void onDisconnected(int code, String reason) {
        Intrinsics.checkNotNullParameter(reason, "reason");
    }
}
