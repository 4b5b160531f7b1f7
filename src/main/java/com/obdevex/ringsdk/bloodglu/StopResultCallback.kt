package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.callback.BCallback

internal class StopResultCallback(private val callback: BCallback, private val result: ByteArray?): Function0<Unit> {
  override fun invoke() {
    val value: Any? = result
    // only a missing result or an empty list counts as empty
    callback.result(!(value == null || (value is List<*> && value.isEmpty())))
  }
}
