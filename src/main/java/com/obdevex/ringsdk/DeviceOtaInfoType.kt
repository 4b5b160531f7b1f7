/*
 * Gson TypeToken subclass that captures FirmwareParams as a type for Gson.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.bean.FirmwareParams
import com.google.gson.reflect.TypeToken

private class DeviceOtaInfoType : TypeToken<FirmwareParams>()
