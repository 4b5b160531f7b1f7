// A stand-in for JieLi FatFs' OnFatFileProgressListener (com.jieli.jl_fatfs), not served here.
package com.jieli.jl_fatfs.interfaces;

public interface OnFatFileProgressListener {
    void onStart(String filePath);

    void onProgress(float progress);

    /** reason 0 = success. */
    void onStop(int reason);
}
