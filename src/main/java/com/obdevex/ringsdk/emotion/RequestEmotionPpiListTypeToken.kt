/*
 * Gson type token that keeps the PPI list's generic type during serialization.
 */
package com.obdevex.ringsdk.emotion

import com.obdevex.ringsdk.bean.PpiItemBean
import com.google.gson.reflect.TypeToken

class RequestEmotionPpiListTypeToken : TypeToken<List<PpiItemBean>?>()
