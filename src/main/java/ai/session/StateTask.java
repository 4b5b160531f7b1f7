/*
 * Runnable that, for kind 0, delivers a state change to an AsrClient's listener; other kinds do
 * nothing. The new state is captured at construction, so the listener receives that value even if
 * the client's state has changed again by the time the task runs.
 */
package ai.session;

import com.google.android.exoplayer2.util.NetworkTypeObserver;

public final class StateTask implements Runnable {
    public final Object target;
    public final int type;
    public final Object argument;

    public StateTask(Object first, int kind, Object second) {
        this.type = kind;
        this.target = first;
        this.argument = second;
    }

    @Override
    public final void run() {

        switch (type) {

            case 0:
                AsrClient asrClient = (AsrClient) target;

                AsrClient.State state = (AsrClient.State) argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(asrClient, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "$newState");

                AsrClient.AsrListener asrListener = asrClient.listener;
                asrListener.onStateChanged(state);

                break;

            default:
                break;
        }
    }
}
