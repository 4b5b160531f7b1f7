/*
 * Gson TypeToken subclass capturing Map<String, Any> so its generic arguments survive erasure.
 */
package com.obdevex.ringsdk.bloodglu

import com.google.gson.reflect.TypeToken

private class BloodGluRetryMapToken : TypeToken<Map<String, Any>>()
