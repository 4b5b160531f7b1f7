/*
 * Captures List<DeviceParam> so Gson keeps the element type when parsing.
 */
package com.selbedex.crabapple.iot.model

import com.google.gson.reflect.TypeToken

class DeviceParamListType: TypeToken<List<DeviceParam>>() {
}
