/*
 * Holds sit reminder settings; mac, unlike the other fields, stays fixed after construction.
 */
package com.obdevex.aizo.sdk.bean

data class SitRemind(
    val mac:String="",
    var isOpen:Boolean=false,
    var startTime:Int=0,
    var endTime:Int=0,
    var isNotDisturb:Boolean=false
)
