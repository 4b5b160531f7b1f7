/*
 * Wraps one Person value in a single field named user.
 */
package com.obdevex.ringsdk.bean

data class UpdateUser(val user:Person)
