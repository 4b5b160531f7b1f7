package com.obdevex.ringsdk.bloodglu

import com.google.gson.reflect.TypeToken

/**
 * 当天血糖风险等级接口，Map类型
 */
class RiskMapResponseType : TypeToken<Map<String, Any>>()
