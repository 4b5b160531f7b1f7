/*
 * Holds age, gender code, weight and height, with defaults used wherever a caller omits a value.
 */
package com.obdevex.ringsdk.bean

data class Person(
    val age: Int = 33,
    val gender: String = "M",
    val weight: Float = 78.0f,
    val height: Int = 170
) {
    override fun toString(): String {
        return "Person(age=$age, gender=$gender, weight=$weight, height=$height)"
    }
}
