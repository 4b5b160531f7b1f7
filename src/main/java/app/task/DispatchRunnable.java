package app.task;

import com.selbedex.crabapple.ai.fragment.AiFaceSessionFragment;
import com.selbedex.crabapple.databinding.FragmentAiFaceSessionBinding;
import com.selbedex.crabapple.databinding.FragmentSleepReportBinding;
import com.selbedex.crabapple.iot.fragment.SleepReportFragment;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;

import ai.session.SpeechSession;
import app.ai.ui.ChatAdapter;
import checks.ObjectChecks;
import kotlin.jvm.internal.Intrinsics;

/**
 * One Runnable class serves several posts. The action picks the branch and fixes the type target
 * must have, so a mismatch throws ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
    public final int action;
    public final Object target;

    public DispatchRunnable(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ObjectChecks.check(this.target);
                Intrinsics.checkNotNullParameter(null, "this$0");
                throw null;
            case 1:
                SpeechSession session = (SpeechSession) this.target;
                Intrinsics.checkNotNullParameter(session, "this$0");
                // The flag is cleared even when the text turns out unchanged and no callback
                // fires.
                session.updatePending = false;
                String pair = SpeechSession.buildLanguagePair(session.sourceLanguage, session.targetLanguage);
                // The listener hears only a pair that differs from the last one sent, so repeated
                // posts do not repeat the callback.
                if (!Intrinsics.areEqual(pair, session.lastText)) {
                    session.lastText = pair;
                    session.listener.onTextChanged(pair);
                    return;
                }
                return;
            case 2:
                AiFaceSessionFragment aiFaceSessionFragment = (AiFaceSessionFragment) this.target;
                int i = AiFaceSessionFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(aiFaceSessionFragment, "this$0");
                ChatAdapter chatAdapter = aiFaceSessionFragment.selfAdapter;
                // An adapter read before it is assigned throws as an uninitialized property.
                if (chatAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selfAdapter");
                    throw null;
                }
                int itemCount = chatAdapter.getItemCount();
                // This skips an empty list, where itemCount - 1 would be -1. With 5 items it
                // scrolls to position 4.
                if (itemCount > 0) {
                    ((FragmentAiFaceSessionBinding) aiFaceSessionFragment.getBinding()).rvSelf.smoothScrollToPosition(itemCount - 1);
                    return;
                }
                return;
            case 3:
                SleepReportFragment sleepReportFragment = (SleepReportFragment) this.target;
                Intrinsics.checkNotNullParameter(sleepReportFragment, "this$0");
                ((FragmentSleepReportBinding) sleepReportFragment.getBinding()).circularProgressView.setCenterValueText("--");
                ((FragmentSleepReportBinding) sleepReportFragment.getBinding()).circularProgressView.a(0.0f, false);
                return;
            default:
                DefaultAnalyticsCollector.f((DefaultAnalyticsCollector) this.target);
                return;
        }
    }
}
