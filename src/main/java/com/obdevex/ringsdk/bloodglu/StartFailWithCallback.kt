/*
 * Adapts a measure callback into a no-argument function that reports onStartFail when invoked.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.callback.BloodGluMeasureCallback

internal class StartFailWithCallback(private val callback: BloodGluMeasureCallback): Function0<Unit> {
  override fun invoke() {
    callback.onStartFail()
  }
}
