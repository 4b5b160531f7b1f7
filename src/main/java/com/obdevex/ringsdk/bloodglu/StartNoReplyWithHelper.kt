/*
 * On no reply, reports a start failure to the blood-glucose callback.
 */
package com.obdevex.ringsdk.bloodglu

internal class StartNoReplyWithHelper(private val helper: BloodGluHelper): Function0<Unit> {
  override fun invoke() {
    helper.mBloodGLuCallback?.onStartFail()
  }
}
