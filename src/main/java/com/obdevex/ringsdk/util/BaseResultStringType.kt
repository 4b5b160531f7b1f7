/*
 * Gson TypeToken for BaseResult<String>, so fromJson keeps the generic argument at runtime.
 */
package com.obdevex.ringsdk.util

import com.obdevex.ringsdk.bean.BaseResult
import com.google.gson.reflect.TypeToken

class BaseResultStringType : TypeToken<BaseResult<String>>()
