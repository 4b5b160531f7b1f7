/*
 * Holds an upload result: measurement id, message text and success flag.
 */
package com.obdevex.ringsdk.bean

data class UploadPPG(
    val measurement_id: String,
    val message: String,
    val success: Boolean
)
