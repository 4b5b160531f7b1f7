/*
 * Callback that delivers a list of EmotionRawData entries in one call.
 */
package com.obdevex.ringsdk.callback;

import com.obdevex.ringsdk.bean.EmotionRawData;

import java.util.List;

public interface EmotionRawDataCallback {

    void onEmotions(List<EmotionRawData> model);
}
