/*
 * File-private Gson TypeToken subclass capturing the generic type Map<String, Any>.
 */
package com.obdevex.ringsdk.bloodglu

import com.google.gson.reflect.TypeToken

private class BloodGluRetryMapTokenB : TypeToken<Map<String, Any>>()
