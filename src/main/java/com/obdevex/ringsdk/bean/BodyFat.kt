/*
 * Holds one body-composition measurement: a device address, two timestamps, a set of float
 * composition figures, and the gender, age, height and weight they belong to.
 */
package com.obdevex.ringsdk.bean

/**
 * Every property is a mutable var with a zero or empty default, so an instance can be created
 * empty and filled in later.
 */
data class BodyFat(
    var address: String = "",
    var dateTime: Long = 0,
    var measureTime: Long = 0,
    var bodyfat: Float = 0.0f,
    var fatFreeMass: Float = 0.0f,
    var bmi: Float = 0.0f,
    var bodyfatRate: Float = 0.0f,
    var slm: Float = 0.0f,
    var smm: Float = 0.0f,
    var moisture: Float = 0.0f,
    var moistureRatio: Float = 0.0f,
    var protein: Float = 0.0f,
    var proteinPercent: Float = 0.0f,
    var bmc: Float = 0.0f,
    var bmcPercent: Float = 0.0f,
    var standardWeight: Float = 0.0f,
    var bmr: Float = 0.0f,
    var gender: Int = 0,
    var age: Int = 0,
    var height: Int = 0,
    var weight: Float = 0.0f,
)
