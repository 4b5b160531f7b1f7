// Stand-in for WaveformSeekBar's progress listener (com.masoudss, not served here).
package com.masoudss.lib;

public interface SeekBarOnProgressChanged {
    void onProgressChanged(WaveformSeekBar waveformSeekBar, float progress, boolean fromUser);
}
