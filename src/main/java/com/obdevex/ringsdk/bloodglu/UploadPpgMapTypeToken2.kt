/*
 * Second Gson TypeToken that captures the same Map<String, Any> type.
 */
package com.obdevex.ringsdk.bloodglu

import com.google.gson.reflect.TypeToken

class UploadPpgMapTypeToken2 : TypeToken<Map<String, Any>>()
