/*
 * Supplies Gson the generic Map<String, Any> type for serializing request maps.
 */
package com.obdevex.ringsdk.bloodglu

import com.google.gson.reflect.TypeToken

class StringObjectMapTypeToken : TypeToken<Map<String, Any>>()
