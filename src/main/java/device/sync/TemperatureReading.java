/*
 * Immutable value holding a temperature, an environment temperature and a timestamp, with
 * equality, hashing and text built from all three.
 */
package device.sync;

import com.selbedex.crabapple.iot.model.HashCombiner;

public final class TemperatureReading {
    public final float temp;
    public final float envTemp;
    public final long timestamp;

    public TemperatureReading() {
        // The constructor takes the timestamp first, which is not the order in which the fields
        // are declared.
        this(0L, 0.0F, 0.0F);
    }

    public TemperatureReading(long timestamp, float temp, float envTemp) {
        this.temp = temp;
        this.envTemp = envTemp;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TemperatureReading)) return false;
        TemperatureReading o = (TemperatureReading) other;
        // Float.compare makes NaN equal NaN and keeps 0.0 distinct from -0.0, unlike ==.
        return Float.compare(temp, o.temp) == 0 && Float.compare(envTemp, o.envTemp) == 0 && timestamp == o.timestamp;
    }

    @Override
    public final int hashCode() {
        // Adds the timestamp's hash to HashCombiner's mix of envTemp with 31 times temp's hash.
        return Long.hashCode(timestamp) + HashCombiner.combineHash(envTemp, Float.hashCode(temp) * 31, 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("TemperatureData(temp=").append(temp).append(", envTemp=").append(envTemp).append(", timestampInMill=").append(timestamp).append(")").toString();
    }
}
