/*
 * Runs one deferred action, chosen by kind, against a target whose type must match that kind. The
 * actions are restarting a face-to-face session's connection, closing the history screen's
 * activity, reporting an alarm send result, and leaving sleep monitoring on a watch with resync
 * callbacks. A kind paired with the wrong target type throws ClassCastException at the cast.
 */
package ai.session;

import app.device.sdk.DelayedResyncAction;
import app.device.sdk.DelayedResyncErrorAction;
import app.device.sdk.WatchConnectionManager;
import app.ui.ToastUtils;
import com.selbedex.crabapple.ai.fragment.AiSimultaneousHistoryDetailFragment;
import com.selbedex.crabapple.iot.fragment.AlarmFragment;
import com.selbedex.crabapple.iot.watch.WatchSdkManager;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.android.MainThreadDisposable;

/**
 * Deferred actions selected by kind. 0 takes a FaceToFaceSession, 1 an
 * AiSimultaneousHistoryDetailFragment, 2 an AlarmFragment, 3 a WatchConnectionManager, and any
 * other value a MainThreadDisposable.
 */
public final class CallbackTask implements Runnable {
    public final int kind;
    public final Object target;
    public CallbackTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                FaceToFaceSession session = (FaceToFaceSession)(target);
    
                Intrinsics.checkNotNullParameter(session, "this$0");
                // The closing flag is cleared whether or not a connection starts.
                session.closing = false;
                // A connection starts only when no client exists and a pending one is waiting; if
                // a client is still present, nothing starts.
                if (session.client == null && session.pendingClient != null) {
                    session.startConnection();
                }
                break;
            case 1:
                AiSimultaneousHistoryDetailFragment historyFragment = (AiSimultaneousHistoryDetailFragment)(target);
    
                Intrinsics.checkNotNullParameter(historyFragment, "this$0");
                historyFragment.requireActivity().finish();
                break;
            case 2:
                AlarmFragment alarmFragment = (AlarmFragment)(target);
    
                Intrinsics.checkNotNullParameter(alarmFragment, "this$0");
                // hasSendError only picks which toast is shown; it is read here, not cleared.
                if (!alarmFragment.hasSendError) {
                    ToastUtils.show2(ToastUtils.INSTANCE, "闹钟设置成功");
                } else {
                    ToastUtils.show2(ToastUtils.INSTANCE, "部分闹钟设置失败，请重试");
                }
                // The flag is cleared before notifying, so running this task a second time does
                // not notify again.
                if (alarmFragment.hasChanges) {
                    alarmFragment.hasChanges = false;
                    alarmFragment.notifyAlarmsChanged();
                }
                break;
            case 3:
                WatchConnectionManager connectionManager = (WatchConnectionManager)(target);
    
                Intrinsics.checkNotNullParameter(connectionManager, "this$0");
                // Both the success action and the error action get the same manager.
                WatchSdkManager.INSTANCE.exitSleepMonitor(new DelayedResyncAction(connectionManager), new DelayedResyncErrorAction(connectionManager));
                break;
            // Any other kind ignores its target.
            default:
                // (RxAndroid's own dispose task, merged here by the shrinker, is left to the library.)
                break;
        }
    }
}
