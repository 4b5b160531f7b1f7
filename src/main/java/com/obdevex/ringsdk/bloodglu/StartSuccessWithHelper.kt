/*
 * When invoked, reports onStartSuccess to the helper's callback as it is then; skipped when null.
 */
package com.obdevex.ringsdk.bloodglu

internal class StartSuccessWithHelper(private val helper: BloodGluHelper): Function0<Unit> {
  override fun invoke() {
    helper.mBloodGLuCallback?.onStartSuccess()
  }
}
