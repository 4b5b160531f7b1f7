/*
 * Subclasses Gson's TypeToken to capture the AlarmModel type for reflection-based
 * (de)serialization.
 */
package com.selbedex.crabapple.iot.sdk.impl

import com.obdevex.ringsdk.bean.AlarmModel
import com.google.gson.reflect.TypeToken

class AlarmModelTypeToken : TypeToken<AlarmModel>()
