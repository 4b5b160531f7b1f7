package ai.session;

import android.media.AudioTrack;

import com.google.android.exoplayer2.audio.DefaultAudioSink;
import com.google.android.exoplayer2.util.ConditionVariable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * type 0 handles an ASR error message, 1 releases an AudioTrack through DefaultAudioSink, and 2 or
 * above registers a listener under a path key.
 */
public final class MessageTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    /**
     * This constructor always builds a listener registration task.
     */
    public MessageTask(String str, ic.a_2 listener) {
        this.type = 2;
        this.argument = str;
        this.target = listener;
    }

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
                // Timers are cancelled first so none fires after this error is handled.
                // scheduleReconnect can still queue a new one.
                client.handler.removeCallbacks(client.initTimeoutRunnable);
                client.handler.removeCallbacks(client.stopRunnable);
                client.handler.removeCallbacks(client.reconnectRunnable);

                // Running sessions retry, one being stopped finishes, and any other state becomes
                // ERROR.
                if((client.state == AsrClient.State.RECORDING || client.state == AsrClient.State.PAUSED) || client.state == AsrClient.State.RECONNECTING) {
                    client.scheduleReconnect();
                } else if(client.state == AsrClient.State.STOPPING) {
                    client.finish();
                } else {
                    client.setState(AsrClient.State.ERROR);
                    client.listener.onError(message);
                }

                break;

            case 1:
                DefaultAudioSink.a((AudioTrack) target, (ConditionVariable) argument);

                break;

            default:
                String path = (String) argument;
                ic.a_2 listener = (ic.a_2) target;
                ConcurrentHashMap<String, List<ic.a_2>> listenerMap = hc.d_2.a;
                String key = new gc.d_2(path).e();


                ConcurrentHashMap<String, List<ic.a_2>> hashMap = hc.d_2.a;
                List<ic.a_2> list = hashMap.get(key);
                // A new list reaches the map only when the listener is added to it.
                if (list == null) {
                    list = new ArrayList<>();
                }

                // Duplicate registrations are ignored; the list is re-sorted after each addition.
                if (!list.contains(listener)) {
                    list.add(listener);
                    Collections.sort(list, new hc.a_2());
                    hashMap.put(key, list);
                }
                break;

        }
    }
}
