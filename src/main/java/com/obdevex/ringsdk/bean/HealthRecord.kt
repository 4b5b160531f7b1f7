/*
 * Holds one device sample with no Parcelable support. Unlike HealthDataBean, step, calorie and
 * distance default to INVALID_ constants, and calorie and distance are Float.
 */
package com.obdevex.ringsdk.bean

import com.obdevex.ringsdk.Constant

data class HealthRecord(
    var device : String = "",
    var date : Long = 0L, //本地日期
    var time : Long = 0L,
    var hr : Int = Constant.INVALID_HR,
    var hrv : Int = Constant.INVALID_HRV,
    var bo : Int = Constant.INVALID_BO,
    var temp : Float = Constant.INVALID_TP,
    var envtp : Float = Constant.INVALID_ENV_TP,
    var step : Long = Constant.INVALID_STEP,
    var calorie : Float = Constant.INVALID_CALORIE,
    var distance : Float = Constant.INVALID_DISTANCE
)
