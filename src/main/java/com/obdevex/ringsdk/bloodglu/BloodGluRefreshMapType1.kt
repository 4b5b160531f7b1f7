/*
 * Gson type token for a map of string keys to arbitrary values.
 */
package com.obdevex.ringsdk.bloodglu

import com.google.gson.reflect.TypeToken

class BloodGluRefreshMapType1 : TypeToken<Map<String, Any>>()
