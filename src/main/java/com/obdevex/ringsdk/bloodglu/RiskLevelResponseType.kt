package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.bean.RiskLevel
import com.google.gson.reflect.TypeToken

/**
 * 血糖风险等级类型
 */
class RiskLevelResponseType : TypeToken<RiskLevel>()
