/*
 * Derives walking distance and calories from a step count: stride comes from body height, distance
 * from steps times stride, and calories from distance and weight; the one-argument overloads read
 * height and weight from LocalSave.
 */
package com.obdevex.ringsdk.score;

import com.obdevex.ringsdk.base.LocalSave;

/**
 * 记步算法
 */
public final class SportAlgorithm {

    public static final SportAlgorithm INSTANCE = new SportAlgorithm();

    /** 步幅计算 */
    public static final float HEIGHT_STRIDE_FACTOR = 0.4f;
    /** 卡路里算法 */
    public static final float STEP_CALORIE_FACTOR = 0.80f;

    private SportAlgorithm() {
        super();
    }

    public final float Height2Stride(float bodyHeight) {
        // Example: a height of 170 gives (680 + 2) / 10 = 68.2 per step.
        return (bodyHeight * 4.0f + 2.0f) / 10.0f;
    }

    public final float Step2Distance(int step) {
        return Step2Distance(step, LocalSave.getHeight());
    }

    public final float Step2Calorie(int step) {
        return Step2Calorie(step, LocalSave.getHeight(), LocalSave.getWeight());
    }

    public final float Step2Distance(int step, float height) {
        float bodyStrCm = Height2Stride(height);
        // Example: 1000 steps at height 170 give 1000 × 68.2 = 68200, divided by 100 to 682.0.
        float dist = step * bodyStrCm;
        return dist / 100.00f;
    }

    public final float Step2Calorie(int step, float height, float weight) {
        float dist = Step2Distance(step, height);
        // Example: a distance of 682.0 and a weight of 60 give 0.682 × 60 × 0.8 ≈ 32.7.
        return dist / 1000.00f * weight * STEP_CALORIE_FACTOR;
    }
}
