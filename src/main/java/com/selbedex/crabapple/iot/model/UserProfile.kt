/*
 * Holds a user's body measurements and goals; Gson reads the JSON keys height and weight into
 * heightCm and weightKg.
 */
package com.selbedex.crabapple.iot.model

import com.google.gson.annotations.SerializedName

data class UserProfile(
    val gender: Int,
    @SerializedName("height") val heightCm: Double,
    val birthday: String,
    @SerializedName("weight") val weightKg: Double,
    val id: Int = 0,
    var sleepGoal: Int = 480,           // 睡眠目标，默认480
    var sportGoal: SportGoal? = null    // 运动目标，默认为空
)
