/*
 * Gson TypeToken that captures the Map<String, Any> type for parsing JSON objects.
 */
package com.obdevex.ringsdk.bloodglu

import com.google.gson.reflect.TypeToken

class UploadPpgMapTypeToken1 : TypeToken<Map<String, Any>>()
