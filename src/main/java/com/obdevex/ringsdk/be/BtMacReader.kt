/*
 * Holds a lambda that returns the ring's Bluetooth MAC from BtHelper.
 */
package com.obdevex.ringsdk.be

internal val readBtMac = { BtHelper.mac() }
