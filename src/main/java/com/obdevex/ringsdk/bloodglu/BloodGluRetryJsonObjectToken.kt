/*
 * Gson TypeToken subclass that keeps the JsonObject type available at runtime.
 */
package com.obdevex.ringsdk.bloodglu

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

private class BloodGluRetryJsonObjectToken : TypeToken<JsonObject>()
