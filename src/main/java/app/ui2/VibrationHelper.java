package app.ui2;

import android.os.VibrationEffect;

public final class VibrationHelper {

    /**
     * One-shot vibration lasting j milliseconds at the device's default amplitude.
     */
    public static VibrationEffect createOneShot(long j) {
        return VibrationEffect.createOneShot(j, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
