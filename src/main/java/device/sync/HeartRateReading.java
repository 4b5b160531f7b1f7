/*
 * Immutable heart-rate sample holding a rate and a time, which Gson reads and writes. Equality,
 * hash and text all use both fields, so two readings differ whenever either value does.
 */
package device.sync;

import com.google.gson.annotations.SerializedName;

public final class HeartRateReading {
    /**
     * Gson reads and writes the JSON keys "heartrate" and "time", so renaming these fields does
     * not change the format.
     */
    @SerializedName("heartrate")
    private final int heartRate;
    @SerializedName("time")
    private final long timestampInMill;

    public HeartRateReading(int heartRate, long timestampInMill) {
        this.heartRate = heartRate;
        this.timestampInMill = timestampInMill;
    }

    public final int getHeartRate() {
        return this.heartRate;
    }

    public final long getTimestampInMill() {
        return this.timestampInMill;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // instanceof is false for null, so equals(null) returns false without a separate null
        // check.
        if (!(obj instanceof HeartRateReading)) return false;
        HeartRateReading other = (HeartRateReading) obj;
        if (this.heartRate != other.heartRate) return false;
        return this.timestampInMill == other.timestampInMill;
    }

    @Override
    public final int hashCode() {
        // heartRate * 31 + Long.hashCode(time). For example, rate 70 at time 1000 gives 2170 +
        // 1000 = 3170.
        int result = Integer.hashCode(this.heartRate);
        result = result * 31 + Long.hashCode(this.timestampInMill);
        return result;
    }

    @Override
    public final String toString() {
        // The text is labelled HeartRateData rather than the class name, so log searches must use
        // that label.
        return "HeartRateData(heartRate=" + this.heartRate + ", timestampInMill=" + this.timestampInMill + ")";
    }
}
