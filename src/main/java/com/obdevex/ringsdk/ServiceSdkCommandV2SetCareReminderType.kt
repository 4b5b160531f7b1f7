/*
 * Gson type token capturing CareReminderBean as a runtime type for conversion.
 */
package com.obdevex.ringsdk

import com.obdevex.ringsdk.bean.care.CareReminderBean
import com.google.gson.reflect.TypeToken

internal class ServiceSdkCommandV2SetCareReminderType:TypeToken<CareReminderBean>()
