/*
 * Gson type token for a map from string keys to values of any type.
 */
package com.obdevex.ringsdk.bloodglu

import com.google.gson.reflect.TypeToken

class UploadPpgMapType:TypeToken<Map<String,Any>>() {
}
