// A stand-in for JieLi BmpConvert's OnConvertListener (com.jieli.bmp_convert), not served here.
package com.jieli.bmp_convert;

public interface OnConvertListener {
    void onStart(String bmpPath);

    void onStop(boolean result, String outPath);
}
