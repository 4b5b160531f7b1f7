/*
 * Gson TypeToken for Map<String, Any>, used by ActivateManager to serialize the logged request
 * body.
 */
package com.obdevex.ringsdk.util

import com.google.gson.reflect.TypeToken

class BodyLogMapType : TypeToken<Map<String, Any>>()
