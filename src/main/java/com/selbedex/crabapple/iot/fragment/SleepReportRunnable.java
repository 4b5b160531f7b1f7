/*
 * Runnable that uses type to choose its action. Type 0 updates a SleepReportFragment's circular
 * progress view from a SleepReport: it clears the centre text and, when the report has a score,
 * sets progress to that score. Any other type passes a String payload to
 * UteListenerManager.uterkint.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;

import com.selbedex.crabapple.base.BaseFragment;
import com.selbedex.crabapple.databinding.FragmentSleepReportBinding;
import com.selbedex.crabapple.iot.model.SleepReport;
import com.google.android.exoplayer2.util.Util;
import com.yc.utesdk.listener.UteListenerManager;

public final class SleepReportRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object payload;

    /**
     * The constructor takes (target, type, payload), and run casts both objects according to type.
     */
    public SleepReportRunnable(Object target, int type, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                BaseFragment fragment = (SleepReportFragment) this.target;
                SleepReport report = (SleepReport) this.payload;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ((FragmentSleepReportBinding) fragment.getBinding()).circularProgressView.setCenterValueText(null);
                Number score = report.getScore();
                // A null score leaves the progress view unchanged except for the cleared centre
                // text. For example, a score of 82 calls setProgress(82, true).
                if (score != null) {
                    int intValue = score.intValue();
                    ((FragmentSleepReportBinding) fragment.getBinding()).circularProgressView.setProgress(intValue, true);
                }
                return;
            }
            // case 1 was an R8-merged lambda of ExoPlayer's Util (obfuscated z7 types), not used here.
            default:
                ((UteListenerManager) this.target).uterkint((String) this.payload);
                return;
        }
    }
}
