/*
 * Behaves like StartFailWithHelper: invoking it calls onStartFail on the helper's callback, if
 * set.
 */
package com.obdevex.ringsdk.bloodglu

internal class StartFailWithHelperC(private val helper: BloodGluHelper): Function0<Unit> {
  override fun invoke() {
    helper.mBloodGLuCallback?.onStartFail()
  }
}
