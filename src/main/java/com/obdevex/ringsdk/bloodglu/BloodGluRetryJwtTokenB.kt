/*
 * File-private Gson TypeToken subclass whose captured type is GetActxaJWTToken.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.bean.GetActxaJWTToken
import com.google.gson.reflect.TypeToken

private class BloodGluRetryJwtTokenB : TypeToken<GetActxaJWTToken>()
