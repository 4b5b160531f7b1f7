/*
 * Another Gson TypeToken subclass that captures the same UploadPPG type.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.bean.UploadPPG
import com.google.gson.reflect.TypeToken

class UploadPpgBeanTypeToken2 : TypeToken<UploadPPG>()
