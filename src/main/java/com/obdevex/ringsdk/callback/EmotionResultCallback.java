/*
 * Callback through which a listener receives one EmotionBaseModel result.
 */
package com.obdevex.ringsdk.callback;

import com.obdevex.ringsdk.bean.EmotionBaseModel;

public interface EmotionResultCallback {

    void onResult(EmotionBaseModel result);
}
