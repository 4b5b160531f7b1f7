/*
 * Gson type token preserving the List<String> element type at runtime.
 */
package com.obdevex.ringsdk

import com.google.gson.reflect.TypeToken

internal class ServiceSdkCommandV2SetBleDiscoveryUuidType1:TypeToken<List<String>>()
