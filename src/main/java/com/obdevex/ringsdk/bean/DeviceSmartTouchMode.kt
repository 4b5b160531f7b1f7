/*
 * Holds a touch app switch value and a touch mode defaulting to -1.
 */
package com.obdevex.ringsdk.bean

data class DeviceSmartTouchMode(var touchAppSwitch:Int=0,var touchMode:Int=-1)
