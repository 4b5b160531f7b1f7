/*
 * Runnable that reacts to the ASR connection closing by finishing the session, reconnecting or
 * reporting an error, depending on the client's current state and retry flag.
 */
package ai.session;

public final class AsrDisconnectTask implements Runnable {
    public final AsrClient asrClient;
    public final int code;
    public final String reason;

    public AsrDisconnectTask(AsrClient asrClient, int code, String reason) {
        super();
        this.asrClient = asrClient;
        this.code = code;
        this.reason = reason;
    }

    @Override
    public final void run() {

        AsrClient client = asrClient;
        int closeCode = code;
        String closeReason = reason;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(client, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(closeReason, "$reason");
        // Cancels the pending init-timeout and stop callbacks first, so neither can fire after
        // this close has been handled.
        client.handler.removeCallbacks(client.initTimeoutRunnable);
        client.handler.removeCallbacks(client.stopRunnable);

        // A close while stopping or finished ends the session. A close while connecting reconnects
        // if a retry is pending and otherwise reports the close code and reason as an error. A
        // close while recording, paused or reconnecting always schedules a reconnect. Any other
        // state, such as IDLE or ERROR, is left unchanged.
        if (client.state != AsrClient.State.STOPPING && client.state != AsrClient.State.FINISHED) {
            if (client.state == AsrClient.State.CONNECTING) {
                if (client.retryPending) {
                    client.scheduleReconnect();
                } else {
                    client.onError("连接已断开(" + closeCode + "): " + closeReason);
                }
            } else if (client.state == AsrClient.State.RECORDING || client.state == AsrClient.State.PAUSED || client.state == AsrClient.State.RECONNECTING) {
                client.scheduleReconnect();
            }
        } else {
            client.finish();
        }
    }
}
