/*
 * Gson TypeToken that captures the UploadPPG type for generic-aware parsing.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.bean.UploadPPG
import com.google.gson.reflect.TypeToken

class UploadPpgBeanTypeToken1 : TypeToken<UploadPPG>()
