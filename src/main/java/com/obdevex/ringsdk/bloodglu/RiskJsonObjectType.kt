package com.obdevex.ringsdk.bloodglu

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * 当天血糖风险等级接口，JsonObject类型
 */
class RiskJsonObjectType : TypeToken<JsonObject>()
