/*
 * Gson type token that keeps the request map's generic type for serialization.
 */
package com.obdevex.ringsdk.emotion

import com.google.gson.reflect.TypeToken

class RequestPpiMapTypeToken : TypeToken<Map<String, Any?>?>()
