/*
 * Exposes two native routines from the library loaded in the static block: one passes age, gender
 * and weight to the native core, the other scores health from sleep, health and sport records plus
 * prior scores.
 */
package com.obdevex.be.algorithm;

import com.obdevex.ringsdk.bean.HealthRecord;
import com.obdevex.ringsdk.bean.SleepRecord;
import com.obdevex.ringsdk.bean.SportRecord;

import java.util.List;

public final class Algorithm {
    public static final Algorithm INSTANCE = new Algorithm();

    private Algorithm() {
    }

    public final native HealthScore calculateHealthScore(long time, List<SleepRecord> sleepRecords, List<HealthRecord> healthRecords, List<SportRecord> sportRecords, List<HealthScore> healthScores);

    public final native void userInfoToAlgorithmCore(int age, int gender, float weight);


    static {
        System.loadLibrary("algorithm");
    }
}
