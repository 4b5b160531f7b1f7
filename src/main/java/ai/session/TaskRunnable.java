package ai.session;

import com.selbedex.crabapple.databinding.FragmentAddDeviceBinding;
import com.selbedex.crabapple.iot.fragment.AddDeviceFragment;
import com.selbedex.crabapple.network.WebSocketManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

/**
 * Runs one of several deferred actions picked by kind. The target's type must match the kind: 0
 * takes a SpeechSession3, 1 an AddDeviceFragment, 2 a Function0, and any other value a dc.a_2. A
 * mismatched pair throws ClassCastException when run.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public TaskRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SpeechSession3 this$0 = (SpeechSession3)(target);
    
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Still CONNECTING here means no init reply arrived in time, so it is reported as
                // an error and not retried. Later states only retry while connectPending is set.
                if (this$0.state == SpeechSession3.SessionState.CONNECTING) {
                    this$0.onError("服务端未响应 init（30s），请确认面对面翻译服务已启动：wss://gateway.example/ws/v1/connect");
                } else if (this$0.connectPending) {
                    this$0.scheduleReconnect();
                }
                break;
            case 1:
                AddDeviceFragment this$02 = (AddDeviceFragment)(target);
    
                int i = AddDeviceFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                ((FragmentAddDeviceBinding)this$02.getBinding()).btnAction.callOnClick();
                break;
            case 2:
                WebSocketManager.runSafeMain(((Function0)(target)));
                break;
            default:
                dc.a_2 this$03 = ((dc.a_2)(target));
    
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                cc.g_2.b("init", "TheRouter.init() method do @FlowTask init");
                // Every value in a goes through a(...) before e is set and the queued runnables in
                // d run. Those runnables therefore see all entries handled. A null value throws
                // here.
                Iterator it = this$03.a.values().iterator();
                while (it.hasNext()) {
                    dc.c_2 route = (dc.c_2)it.next();
                    Intrinsics.checkNotNull(route);
                    this$03.a(route);
                }
                this$03.e = true;
                Iterator it2 = this$03.d.iterator();
                while (it2.hasNext()) {
                    ((Runnable)it2.next()).run();
                }
                cc.g_2.b("init", "TheRouter.init() method do @FlowTask schedule");
                cc.d_2.e("TheRouter_Initialization");
                break;
        }
    }
}
