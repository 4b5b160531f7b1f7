package com.obdevex.ringsdk.bloodglu

import com.google.gson.reflect.TypeToken

/**
 * 当天血糖风险等级接口，Map类型
 */
class RiskMapRequestType : TypeToken<Map<String, Any>>()
