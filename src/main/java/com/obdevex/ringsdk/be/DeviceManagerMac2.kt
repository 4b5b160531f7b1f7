package com.obdevex.ringsdk.be

/**
 * A lambda, so BtHelper.mac() runs on each call rather than once.
 */
internal val DeviceManagerMac2 = { BtHelper.mac() }
