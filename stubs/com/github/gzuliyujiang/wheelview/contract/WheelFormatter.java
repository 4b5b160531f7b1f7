// Stand-in for AndroidPicker's WheelFormatter (com.github.gzuliyujiang, not served here).
package com.github.gzuliyujiang.wheelview.contract;

public interface WheelFormatter {
    String formatItem(Object item);
}
