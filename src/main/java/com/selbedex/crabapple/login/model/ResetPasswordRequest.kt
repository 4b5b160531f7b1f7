package com.selbedex.crabapple.login.model

/**
 * Body of the reset password request.
 */
data class ResetPasswordRequest(
    val phone: String,
    val password: String,
    val code: String,
)
