/*
 * Gson TypeToken for Map<String, Any>, used by ActivateManager to log the request parameters.
 */
package com.obdevex.ringsdk.util

import com.google.gson.reflect.TypeToken

class ParamsMapType : TypeToken<Map<String, Any>>()
