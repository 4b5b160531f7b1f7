/*
 * Carries the SOS switch setting as an integer, which defaults to 0.
 */
package com.obdevex.ringsdk.sos

data class DeviceSos(
    var sosSwitch:Int = 0
)
