// Stand-in for WaveformSeekBar's WaveGravity (com.masoudss, not served here).
package com.masoudss.lib.utils;

public enum WaveGravity {
    TOP, CENTER, BOTTOM
}
