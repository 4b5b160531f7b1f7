/*
 * Runs one of four deferred actions chosen by kind, each casting target to the type that action
 * needs: preparing a note session, loading or refreshing a device list, quitting a handler thread,
 * or passing a latch to uterkint.uterkdo. Each kind must be paired with a target of the matching
 * type, or the cast throws ClassCastException.
 */
package app.callbacks;

import android.os.HandlerThread;

import com.selbedex.crabapple.ai.fragment.AiNoteSessionFragment;
import com.selbedex.crabapple.iot.fragment.DeviceFragment;
import com.yc.utesdk.watchface.close.uterkint;

import java.util.concurrent.CountDownLatch;

public final class DeviceRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DeviceRunnable(int i, Object obj) {
        kind = i;
        target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        // Any kind other than 0, 1 or 2, negatives included, falls through to the latch branch.
        switch (i) {
            case 0:
                ((AiNoteSessionFragment) obj).prepareSession(false, true);
                return;
            case 1:
                DeviceFragment deviceFragment = (DeviceFragment) obj;
                if (deviceFragment.isResumed()) {
                    // The first resumed run does a full load and sets deviceListLoaded, so later
                    // runs only refresh; while the fragment is not resumed nothing happens and the
                    // flag stays as it was.
                    if (deviceFragment.deviceListLoaded) {
                        deviceFragment.getViewModel().refreshDeviceList(false);
                    } else {
                        deviceFragment.getViewModel().getDeviceList(true);
                        deviceFragment.deviceListLoaded = true;
                    }
                }
                return;
            case 2:
                ((HandlerThread) obj).quit();
                return;
            default:
                uterkint.uterkdo((CountDownLatch) obj);
                return;
        }
    }
}
