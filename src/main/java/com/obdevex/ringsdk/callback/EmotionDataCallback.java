/*
 * Callback that delivers a list of EmotionModel entries in one call.
 */
package com.obdevex.ringsdk.callback;

import com.obdevex.ringsdk.bean.EmotionModel;

import java.util.List;

public interface EmotionDataCallback {

    void onEmotions(List<EmotionModel> list);
}
