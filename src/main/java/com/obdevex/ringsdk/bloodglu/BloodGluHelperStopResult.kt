package com.obdevex.ringsdk.bloodglu

/**
 * 停止测量操作
 */
internal suspend fun BloodGluHelper.stopResult(): ByteArray? = stopMeasure()
