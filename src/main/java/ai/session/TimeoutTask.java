package ai.session;

import com.selbedex.crabapple.ai.fragment.AiFaceSessionFragment;
import com.yc.utesdk.log.LogUtils;
import java.util.concurrent.CountDownLatch;
import sync.SyncHolder;

/**
 * Kind 0 is the connect timeout and kind 1 refreshes the face-session view. Any other value
 * creates SyncHolder.instance if it is missing and releases a latch.
 */
public final class TimeoutTask implements Runnable {
    public final int kind;
    public final Object target;

    public TimeoutTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                SpeechSession speechSession = (SpeechSession) this.target;
                // Still connecting when this fires is reported as an error. Otherwise it
                // reconnects only if reconnectOnError is set.
                if (speechSession.state == SpeechSession.RecorderState.CONNECTING) {
                    speechSession.onError("服务端未响应 init（30s），请确认同声传译服务已启动：wss://translate.example/ws/v1/connect");
                } else if (speechSession.reconnectOnError) {
                    speechSession.reconnect();
                }
                return;
            }
            case 1: {
                AiFaceSessionFragment fragment = (AiFaceSessionFragment) this.target;
                fragment.refreshSessionView();
                return;
            }
            default: {
                CountDownLatch latch = (CountDownLatch) this.target;
                LogUtils.i("ElpoTimeOut--2=" + Thread.currentThread().getId() + "," + SyncHolder.instance);
                if (SyncHolder.instance == null) {
                    LogUtils.i("ElpoTimeOut--3=" + Thread.currentThread().getId() + "," + SyncHolder.instance);
                    SyncHolder.instance = new SyncHolder();
                }
                // The latch is counted down whether or not this call created the instance, so
                // waiters are always released.
                latch.countDown();
                return;
            }
        }
    }
}
