/*
 * Runnable that chooses its action by kind, using untyped target and argument fields that each
 * kind casts to its own types. Kind 0 reports a lost device connection to DeviceFragment with
 * false as the flag, and any other kind does nothing.
 */
package com.selbedex.crabapple.iot.fragment;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceFragmentTask implements Runnable {
    /**
     * This selects the branch in run. The constructor takes it third, after target and firstArg.
     */
    public final int kind;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    public DeviceFragmentTask(Object target, Object firstArg, int kind, Object secondArg) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DeviceFragment deviceFragment = (DeviceFragment) this.target;
                String deviceImei = (String) this.firstArg;
                String macAddress = (String) this.secondArg;
                // These checks throw NullPointerException if any of the three values is null,
                // before the fragment is called.
                Intrinsics.checkNotNullParameter(deviceFragment, "this$0");
                Intrinsics.checkNotNullParameter(deviceImei, "$deviceImei");
                Intrinsics.checkNotNullParameter(macAddress, "$macAddress");
                deviceFragment.handleConnectionLost(deviceImei, macAddress, false);
                return;
            default:
                // dropped: R8-merged library lambda (ExoPlayer's decoder-format event), internals not public
                return;
        }
    }
}
