/*
 * Gson TypeToken for Map<String, Any>, used by ActivateManager to serialize the body it sends.
 */
package com.obdevex.ringsdk.util

import com.google.gson.reflect.TypeToken

class BodyMapType : TypeToken<Map<String, Any>>()
