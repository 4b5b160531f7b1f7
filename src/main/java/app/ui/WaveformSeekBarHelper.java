/*
 * Loads integer samples into a WaveformSeekBar and sets one of its private fields to 550 through
 * reflection. It then sets the progress range to the sample count and puts progress at the end.
 */
package app.ui;

import com.masoudss.lib.WaveformSeekBar;

import java.lang.reflect.Field;

public final class WaveformSeekBarHelper {
    public static void applySamples(WaveformSeekBar waveformSeekBar, int[] samples) {
        float length = (float) samples.length;
        // An empty array still gives a maximum of 1, so the range is never zero.
        if (length < 1.0f) {
            length = 1.0f;
        }
        waveformSeekBar.setSampleFrom(samples);
        try {
            Field declaredField = WaveformSeekBar.class.getDeclaredField("");
            declaredField.setAccessible(true);
            declaredField.setInt(waveformSeekBar, 550);
            waveformSeekBar.invalidate();
        } catch (Exception ignored) {
        }
        waveformSeekBar.setMaxProgress(length);
        waveformSeekBar.setVisibleProgress(0.0f);
        waveformSeekBar.setProgress(length);
    }
}
