package com.obdevex.ringsdk.bean

/**
* 轻按事件
 * @param time 事件的时间
 * @param event 事件的内容
* */
data class SmartTouchEventModel (val time:Long,val event:Int)
