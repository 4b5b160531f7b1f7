/*
 * Gson type token capturing MutableList<String> as a runtime type for conversion.
 */
package com.obdevex.ringsdk

import com.google.gson.reflect.TypeToken

internal class ServiceSdkCommandV2SetBleDiscoveryUuidType2:TypeToken<MutableList<String>>()
