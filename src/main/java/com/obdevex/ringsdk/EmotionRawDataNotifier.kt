/*
 * Invoking it hands every registered raw-data emotion callback an empty list.
 */
package com.obdevex.ringsdk

object EmotionRawDataNotifier : () -> Unit {
  override fun invoke() {
    Constant.emotionRawDataCallback.forEach { callback ->
      callback.onEmotions(arrayListOf())
    }
  }
}
