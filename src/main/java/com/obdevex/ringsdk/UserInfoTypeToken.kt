/*
 * Gson TypeToken subclass that captures UserInfo as a reflectable generic type for parsing.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.userinfo.UserInfo
import com.google.gson.reflect.TypeToken

class UserInfoTypeToken : TypeToken<UserInfo>()
