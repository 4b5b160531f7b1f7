/*
 * An immutable blood pressure value with value equality over all three fields.
 * BloodPressureSyncListener forwards it unchanged and copies its fields into the home-page cache.
 */
package device.sync;

import app.ble.permission.ExplainDialogHelper;

/**
 * Blood pressure reading from the watch: systolic, diastolic and the timestamp in milliseconds.
 */
public final class WatchBloodPressureData {
    public final int sbp;
    public final long timestampInMill;
    public final int dbp;

    /**
     * The no-argument form gives all zeros. Such a reading fails HomePageBloodPressureUpdate's
     * above-zero check, so it never changes the cache.
     */
    public WatchBloodPressureData() {
        this(0, 0, 0L);
    }

    /**
     * The constructor takes sbp, then dbp, then the time, which differs from the order the fields
     * are declared in.
     */
    public WatchBloodPressureData(int sbp, int dbp, long timestampInMill) {
        this.sbp = sbp;
        this.dbp = dbp;
        this.timestampInMill = timestampInMill;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof WatchBloodPressureData)) return false;
        WatchBloodPressureData other = (WatchBloodPressureData) obj;
        if (this.sbp != other.sbp) return false;
        if (this.dbp != other.dbp) return false;
        return this.timestampInMill == other.timestampInMill;
    }

    @Override
    public final int hashCode() {
        // Fields fold in with multiplier 31 in equals order, sbp then dbp then time, so equal
        // readings always give equal hashes.
        int result = Integer.hashCode(this.sbp) * 31;
        result = ExplainDialogHelper.combineHash(this.dbp, result, 31);
        return Long.hashCode(this.timestampInMill) + result;
    }

    @Override
    public final String toString() {
        // Gives "WatchBloodPressureData(sbp=…, dbp=…, timestampInMill=…)".
        StringBuilder sb = new StringBuilder("WatchBloodPressureData(sbp=");
        sb.append(this.sbp);
        sb.append(", dbp=");
        sb.append(this.dbp);
        sb.append(", timestampInMill=");
        return sb.append(this.timestampInMill).append(")").toString();
    }
}
