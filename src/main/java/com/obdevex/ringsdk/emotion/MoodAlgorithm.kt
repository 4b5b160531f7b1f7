package com.obdevex.ringsdk.emotion

import kotlin.math.roundToInt

/**
 * 情绪分析结果到情绪数据的换算
 * 分析服务给出的 stress_level、valence_level 为 0~1 的比例，换算为：
 * 压力 0~100，效价 -10~10（-11 表示没有数据），情绪等级 1 积极 / 2 平静 / 3 消极（0 未知），
 * 疲劳度 0~10，疲劳等级 0 无 / 1 轻度 / 2 中度 / 3 重度
 */
object MoodAlgorithm {

    /** 效价：0~1 映射到 -10~10 */
    fun UpmoodValenceMap(valenceLevel: Float): Float =
        (valenceLevel.coerceIn(0f, 1f) * 20f - 10f)

    /** 压力：0~1 映射到 0~100 */
    fun UpmoodStressMap(stressLevel: Float): Int =
        (stressLevel.coerceIn(0f, 1f) * 100f).roundToInt()

    /** 情绪标签到情绪等级 */
    fun emotionLabel2EmotionLevel(label: String): Int = when (label.trim().lowercase()) {
        "positive", "happy", "excited", "pleasant" -> 1
        "neutral", "calm", "relaxed" -> 2
        "negative", "sad", "angry", "anxious", "unpleasant" -> 3
        else -> 0
    }

    /**
     * 疲劳度：压力越高、效价越低越疲劳，各占一半
     * @param stress 压力比例 0~1
     * @param valence 效价 -10~10
     */
    fun calcuFatigue(stress: Float, valence: Float): Float {
        val stressPart = stress.coerceIn(0f, 1f) * 10f
        val valencePart = (10f - valence.coerceIn(-10f, 10f)) / 2f
        return (stressPart + valencePart) / 2f
    }

    /** 疲劳度到疲劳等级 */
    fun fatigue2FatigueLevel(fatigue: Float): Int = when {
        fatigue < 2.5f -> 0
        fatigue < 5f -> 1
        fatigue < 7.5f -> 2
        else -> 3
    }
}
