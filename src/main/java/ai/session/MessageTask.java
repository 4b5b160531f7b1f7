/*
 * For kind 0, handles an ASR error message. It cancels the client's pending init-timeout, stop and
 * reconnect callbacks. It then reconnects if a session was active, finishes if the client was
 * stopping, and otherwise moves the client to ERROR and passes the message to the listener. Other
 * kinds do nothing here.
 */
package ai.session;

import android.media.AudioTrack;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * type 0 handles an ASR error message; the other types (ExoPlayer's and TheRouter's own tasks,
 * merged here by the shrinker) are left to those libraries.
 */
public final class MessageTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public MessageTask(Object first, int kind, Object second) {
        this.type = kind;
        this.target = first;
        this.argument = second;
    }


    @Override
    public final void run() {
        switch (type) {

            case 0:
                AsrClient client = (AsrClient) target;
                String message = (String) argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(client, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "$message");
                // All three callbacks are removed before the state check, so a leftover timer
                // cannot override the branch chosen below.
                client.handler.removeCallbacks(client.initTimeoutRunnable);
                client.handler.removeCallbacks(client.stopRunnable);
                client.handler.removeCallbacks(client.reconnectRunnable);

                if((client.state == AsrClient.State.RECORDING || client.state == AsrClient.State.PAUSED) || client.state == AsrClient.State.RECONNECTING) {
                    client.scheduleReconnect();
                } else if(client.state == AsrClient.State.STOPPING) {
                    client.finish();
                } else {
                    // The error reaches the listener only from states other than an active or
                    // stopping session, such as connecting or idle.
                    client.setState(AsrClient.State.ERROR);
                    client.listener.onError(message);
                }

                break;

        }
    }
}
