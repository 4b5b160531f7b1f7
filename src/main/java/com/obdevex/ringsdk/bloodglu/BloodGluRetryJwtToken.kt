/*
 * Gson TypeToken subclass capturing GetActxaJWTToken as a runtime-readable type.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.bean.GetActxaJWTToken
import com.google.gson.reflect.TypeToken

private class BloodGluRetryJwtToken : TypeToken<GetActxaJWTToken>()
