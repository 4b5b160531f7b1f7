/*
 * Callback that delivers a list of SmartTouchEventModel entries in one call.
 */
package com.obdevex.ringsdk.callback;

import com.obdevex.ringsdk.bean.SmartTouchEventModel;

import java.util.List;

public interface SmartTouchEventCallback {
    void onSmartTouchEvent(List<SmartTouchEventModel> list);
}
