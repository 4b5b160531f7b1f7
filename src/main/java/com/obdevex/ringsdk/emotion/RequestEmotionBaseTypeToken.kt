/*
 * Gson type token for parsing the response into a nullable EmotionBase.
 */
package com.obdevex.ringsdk.emotion

import com.obdevex.ringsdk.bean.EmotionBase
import com.google.gson.reflect.TypeToken

class RequestEmotionBaseTypeToken : TypeToken<EmotionBase?>()
