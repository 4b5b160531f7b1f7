/*
 * Gson TypeToken subclass that captures AlarmModel as a reflectable generic type for parsing.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.bean.AlarmModel
import com.google.gson.reflect.TypeToken

class AlarmModelTypeToken : TypeToken<AlarmModel>()
