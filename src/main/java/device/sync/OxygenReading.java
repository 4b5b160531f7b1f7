/*
 * Immutable value that pairs an oxygen reading with a timestamp, compared and hashed on both
 * fields; the no-argument constructor gives zero for each.
 */
package device.sync;

public final class OxygenReading {
    public final int oxygen;
    public final long timestamp;

    public OxygenReading() {
        this(0, 0L);
    }

    public OxygenReading(int oxygen, long timestamp) {
        this.oxygen = oxygen;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OxygenReading)) return false;
        OxygenReading o = (OxygenReading) other;
        return oxygen == o.oxygen && timestamp == o.timestamp;
    }

    @Override
    public final int hashCode() {
        // For example, oxygen 98 with timestamp 0 hashes to 0 + 98 × 31 = 3038.
        return Long.hashCode(timestamp) + Integer.hashCode(oxygen) * 31;
    }

    @Override
    public final String toString() {
        // The labels in this text differ from the field names.
        return "OxygenData(oxygen=" + oxygen + ", timestampInMill=" + timestamp + ")";
    }
}
