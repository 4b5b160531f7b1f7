package app.ui2;

import android.os.VibrationEffect;

public final class VibrationHelper {

    /**
     * One-shot vibration lasting the given milliseconds at the device's default amplitude.
     */
    public static VibrationEffect createOneShot(long milliseconds) {
        return VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
