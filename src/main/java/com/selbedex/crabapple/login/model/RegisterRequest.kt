package com.selbedex.crabapple.login.model

/**
 * Body of the register request.
 */
data class RegisterRequest(
    val scene: Long,
    val phone: String,
    val password: String,
    val smsCode: String,
    val inviteCode: String,
)
