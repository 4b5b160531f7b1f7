/*
 * Gson type token for parsing the emotion response into a nullable EmotionBase.
 */
package com.obdevex.ringsdk.emotion

import com.obdevex.ringsdk.bean.EmotionBase
import com.google.gson.reflect.TypeToken

class RequestEmotionResultTypeToken : TypeToken<EmotionBase?>()
