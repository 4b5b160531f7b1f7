/*
 * Runnable run with the session id when the ASR server acknowledges init. If a reconnect was under
 * way, it resets the retry bookkeeping, continues the index sequence, accounts for paused time,
 * then either resumes a paused session or restarts recording with fresh counters, and finally
 * reposts afterReconnectRunnable. Otherwise, from CONNECTING or IDLE it starts the session, paused
 * if a resume was pending; other states are ignored.
 */
package ai.session;

import android.os.SystemClock;

import java.util.Objects;

public final class ReconnectTask implements Runnable {
    public final AsrClient asrClient;
    public final String sessionId;

    public ReconnectTask(AsrClient asrClient, String sessionId) {
        super();
        this.asrClient = asrClient;
        this.sessionId = sessionId;
    }

    @Override
    public final void run() {

        AsrClient client = asrClient;
        String id = sessionId;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(client, "this$0");
        // Cancels the init-timeout and stop callbacks so neither can fire after init has been
        // acknowledged.
        client.handler.removeCallbacks(client.initTimeoutRunnable);
        client.handler.removeCallbacks(client.stopRunnable);
        if(client.retryPending || client.state == AsrClient.State.RECONNECTING) {
            client.retryPending = false;
            client.retries = 0;
            client.handler.removeCallbacks(client.reconnectRunnable);
            // Only a non-negative lastIndex moves nextIndex; for example, 41 gives 42.
            if (client.lastIndex >= 0) {
                client.nextIndex = client.lastIndex + 1;
            }
            // Time spent paused during the outage is added once and the start mark is cleared; for
            // example, a pause started 1500 ms ago adds 1500.
            if (client.pauseStartMillis > 0L) {
                client.pausedMillis += SystemClock.elapsedRealtime() - client.pauseStartMillis;
                client.pauseStartMillis = 0L;
            }
            // A session that was paused, or that has a resume pending, only re-sends start and
            // stays paused instead of reopening the recorder.
            if (client.lastState == AsrClient.State.PAUSED || client.pendingResume) {
                client.pendingResume = false;
                client.sendStart(true);
                client.log("重连成功，已恢复连接（暂停中）");
            } else {
                client.pendingResume = false;
                boolean success = true;
                // If restarting the recorder throws, the exception message, or a fallback text
                // when it has none, goes to onError, and the counter reset and RECORDING state
                // below are skipped.
                try {
                   client.startRecording(true);
                } catch (Exception e) {
                    success = false;

                    String errorMessage = e.getMessage();
                    if(errorMessage == null) {
                        errorMessage = "恢复录音失败";
                    }

                    client.onError(errorMessage);
                }
                if(success) {
                    // Per-connection counters are reset only after recording has restarted
                    // successfully.
                    client.chunkCounter.set(0);
                    client.sentCount  = 0;
                    client.lastSendMillis = 0L;
                    client.lastRecvMillis = 0L;
                    client.errors = 0;
                    client.silentFrames = 0;
                    client.setState(AsrClient.State.RECORDING);
                    client.log("重连成功，恢复录音");

                    AudioRecorder recorder = client.recorder;
                    if(recorder != null) {
                        kotlinx.coroutines.Job job = recorder.job;
                        if (job != null) {
                            job.isActive();
                        }
                    }
                }

            }
            // Removing before posting keeps at most one afterReconnectRunnable queued on the
            // handler.
            client.handler.removeCallbacks(client.afterReconnectRunnable);
            client.handler.post(client.afterReconnectRunnable);
        } else if(client.state != AsrClient.State.CONNECTING && client.state != AsrClient.State.IDLE) {
            Objects.toString(client.state);
        } else if(client.pendingResume == true) {
            client.pendingResume = false;
            client.log("init 成功，会话已恢复（暂停中），点击继续");
            client.sendStart(false);
        }else {
            client.log( "init 成功（eventType=" + 30 + "），sessionId=" + id + "，开始录音");

            client.startRecording(false);
        }

    }
}
