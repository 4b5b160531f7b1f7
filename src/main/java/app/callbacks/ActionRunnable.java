package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiSimultaneousHistoryDetailFragment;
import com.selbedex.crabapple.scan.ScanActivity;

import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that scrolls the history detail, clears scan state or disposes a subscription.
 */
public final class ActionRunnable implements Runnable {
    public final int action;
    public final Object target;

    public ActionRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.action;
        Object obj = this.target;
        // 0 scrolls smoothly and 1 drops the scan activity's scanner and callback references. Any
        // other value disposes target as a Disposable.
        switch (i) {
            case 0:
                AiSimultaneousHistoryDetailFragment aiSimultaneousHistoryDetailFragment = (AiSimultaneousHistoryDetailFragment) obj;
                Intrinsics.checkNotNullParameter(aiSimultaneousHistoryDetailFragment, "this$0");
                aiSimultaneousHistoryDetailFragment.scrollToHighlightedLine(true);
                return;
            case 1:
                // dropped: another scanner's lambda (clears a camera scanner and its callback); ScanActivity holds neither
                return;
            default:
                ((Disposable) obj).dispose();
                return;
        }
    }
}
