/*
 * Second Gson type token describing a string-keyed map of arbitrary values.
 */
package com.obdevex.ringsdk.bloodglu

import com.google.gson.reflect.TypeToken

class BloodGluRefreshMapType2 : TypeToken<Map<String, Any>>()
