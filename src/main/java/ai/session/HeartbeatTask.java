/*
 * Keeps an AsrChannel's WebSocket connection alive by sending a ping JSON message on a loop,
 * rescheduling itself on the channel's handler. The message carries type, sessionId, a fresh UUID
 * messageId and the current time in milliseconds, serialized with the channel's Gson.
 */
package ai.session;

import com.selbedex.crabapple.network.WebSocketUtil;
import com.google.gson.JsonObject;


public final class HeartbeatTask implements Runnable {
    public final AsrChannel session;

    public HeartbeatTask(AsrChannel channel) {
        this.session = channel;
    }

    @Override
    public final void run() {
        // Sends a ping every 10 seconds while the client is running.
        if (this.session.running) {
            AsrChannel channel = this.session;
            String sessionId = channel.sessionId;
            // Without a session id no ping is built, but the task still reschedules, so pings
            // begin once an id is set.
            if (sessionId != null) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("type", "ping");
                jsonObject.addProperty("sessionId", sessionId);
                jsonObject.addProperty("messageId", WebSocketUtil.INSTANCE.generateUUID());
                jsonObject.addProperty("timestamp", Long.valueOf(System.currentTimeMillis()));
                String json = channel.gson.toJson(jsonObject);
                WebSocketClient clientSession = channel.clientSession;
                // A missing client skips the send without stopping the loop.
                if (clientSession != null) {
                    clientSession.send(json);
                }
            }
            // Rescheduling sits inside the running check, so clearing running ends the chain at
            // the next tick.
            this.session.handler.postDelayed(this, 10000);
        }
    }
}
