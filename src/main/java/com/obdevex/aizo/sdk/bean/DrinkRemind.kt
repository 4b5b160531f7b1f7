/*
 * Holds a device's drink reminder settings, all defaulting to off or zero.
 */
package com.obdevex.aizo.sdk.bean

data class DrinkRemind(
    var mac:String="",
    var isOpen:Boolean=false,
    var startTime:Int=0,
    var endTime:Int=0,
    var isNotDisturb:Boolean=false
)
