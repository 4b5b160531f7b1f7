// A stand-in for HTSmart wristband2 (com.htsmart.wristband2), not served here: a result type of the
// wristband's requests, passed on unchanged by the app.
package com.htsmart.wristband2.bean;

public class ExerciseTarget {
    public int target;
    public long timestamp;
    public int value;
    public int step;

    public ExerciseTarget() {
    }

    public ExerciseTarget(int target, long timestamp, int value, int step) {
        this.target = target;
        this.timestamp = timestamp;
        this.value = value;
        this.step = step;
    }
}
