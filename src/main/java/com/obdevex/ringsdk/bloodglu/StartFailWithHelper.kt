/*
 * When invoked, reports onStartFail to the helper's callback as it is then; does nothing if null.
 */
package com.obdevex.ringsdk.bloodglu

internal class StartFailWithHelper(private val helper: BloodGluHelper): Function0<Unit> {
  override fun invoke() {
    helper.mBloodGLuCallback?.onStartFail()
  }
}
