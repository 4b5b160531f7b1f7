package com.obdevex.ringsdk.bloodglu

internal class StartFailWithHelperB(private val helper: BloodGluHelper): Function0<Unit> {
  override fun invoke() {
    helper.mBloodGLuCallback?.onStartFail()
  }
}
