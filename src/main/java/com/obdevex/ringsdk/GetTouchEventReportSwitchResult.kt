/*
 * Returns whatever DeviceManager reports for the touch event report switch.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.be.DeviceManager

suspend fun getTouchEventReportSwitchResult() = DeviceManager.getTouchEventReportSwitch()
