/*
 * Keeps the activity goals for steps, calories and distance in LocalSave. getCurrentActivityGoals
 * reads the three stored values into a new ActivityGoals and hands it to the callback on the
 * calling thread. setActivityGoals writes the three values back.
 */
package com.obdevex.ringsdk.score;

import com.obdevex.ringsdk.base.LocalSave;
import com.obdevex.ringsdk.be.BaseManager;
import com.obdevex.ringsdk.callback.BCallback;

public final class ScoreManager extends BaseManager {

    public static final ScoreManager INSTANCE = new ScoreManager();
    private ScoreManager() {
        super();
    }

    /*============================================
     * 获取当前运动目标
     *============================================*/
    public final void getCurrentActivityGoals(ActivityGoalsCallback callback) {
        new ActivityGoals();
        callback.ActivityGoals(new ActivityGoals(LocalSave.getStepGlobal(), LocalSave.getCaloriesGlobal(), LocalSave.getDistanceGlobal()));
    }

    /*============================================
     * 定义设置运动目标接口
     *============================================*/
    public final void setActivityGoals(ActivityGoals data, BCallback callback) {

        // The values are stored as given, with no range check; the callback reports true only
        // after all three writes, and a null data object throws before any write.
        LocalSave.setStepGlobal(data.getStepGoals());
        LocalSave.setCaloriesGlobal(data.getCaloriesGoals());
        LocalSave.setDistanceGlobal(data.getDistanceGoals());
        callback.result(true);
    }

}
