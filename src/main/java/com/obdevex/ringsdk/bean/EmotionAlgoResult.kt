package com.obdevex.ringsdk.bean

/**
 *
 * @param emotion_label 心率情绪评估结果
 * @param ppiArray ppi数组
 * @param pastEmotionLabelToSend 历史心率情绪评估结果
 * @param timestamp 时间戳
 */
data class EmotionAlgoResult(
    val emotion_label: String = "",
    val ppiArray: String,
    val pastEmotionLabelToSend: String,
    val valence_level: Float = 0f,
    val with_fft: Int,
    val stress_label: String = "",
    val pastStressLabelToSend: String = "",
    val with_nc: Int,
    val stress_level: Float = 0f,
    val timestamp: String,
)
