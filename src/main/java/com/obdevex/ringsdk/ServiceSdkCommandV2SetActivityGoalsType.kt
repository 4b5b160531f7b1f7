/*
 * Gson type token capturing ActivityGoals as a runtime type for conversion.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.score.ActivityGoals
import com.google.gson.reflect.TypeToken

internal class ServiceSdkCommandV2SetActivityGoalsType:TypeToken<ActivityGoals>()
