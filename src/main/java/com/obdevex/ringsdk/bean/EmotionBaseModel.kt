/*
 * Wraps one EmotionModel with a message and error code; all three are nullable.
 */
package com.obdevex.ringsdk.bean

data class EmotionBaseModel(
    val message: String?,
    val errorCode: Int?,
    val data: EmotionModel?
)
