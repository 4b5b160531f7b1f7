/*
 * Gson TypeToken that captures the JsonObject type for parsing raw JSON trees.
 */
package com.obdevex.ringsdk.bloodglu

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class UploadPpgJsonObjectTypeToken : TypeToken<JsonObject>()
