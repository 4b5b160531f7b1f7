/*
 * Immutable warning settings: a high threshold and a low threshold, each with its own on flag,
 * plus an int type, passed to DeviceSdkAdapter.setHealthWarning. Equality, hashing and toString
 * all cover the same five fields.
 */
package device.sync;


import com.selbedex.crabapple.iot.model.HashCombiner;

public final class HealthWarningModel {
    public final boolean tooHighToggle;
    public final float tooHighValue;
    public final boolean tooLowToggle;
    public final float tooLowValue;
    public final int type;

    public HealthWarningModel(boolean tooHighToggle,
                              float tooHighValue,
                              boolean tooLowToggle,
                              float tooLowValue,
                              int type) {
        this.tooHighToggle = tooHighToggle;
        this.tooHighValue = tooHighValue;
        this.tooLowToggle = tooLowToggle;
        this.tooLowValue = tooLowValue;
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof HealthWarningModel)) return false;
        HealthWarningModel other = (HealthWarningModel) obj;
        if (this.tooHighToggle != other.tooHighToggle) return false;
        // Float.compare is used instead of ==, so NaN equals NaN, while 0.0 and -0.0 count as
        // different thresholds.
        if (Float.compare(this.tooHighValue, other.tooHighValue) != 0) return false;
        if (this.tooLowToggle != other.tooLowToggle) return false;
        if (Float.compare(this.tooLowValue, other.tooLowValue) != 0) return false;
        return this.type == other.type;
    }

    @Override
    public final int hashCode() {
        // Booleans fold in as 1 or 0 with multiplier 31, in equals order. Example: tooHighToggle
        // true starts the hash at 31 and false starts it at 0.
        int result = (this.tooHighToggle ? 1 : 0) * 31;
        result = HashCombiner.combineHash(this.tooHighValue, result, 31);
        // The running value is multiplied by 31 after tooLowToggle is added, matching the pattern
        // used for the first toggle.
        result = (result + (this.tooLowToggle ? 1 : 0)) * 31;
        result = HashCombiner.combineHash(this.tooLowValue, result, 31);
        return Integer.hashCode(this.type) + result;
    }

    @Override
    public final String toString() {
        // Gives "HealthWarningModel(tooHighToggle=…, …, type=…)" with every field in declaration
        // order.
        StringBuilder sb = new StringBuilder("HealthWarningModel(tooHighToggle=");
        sb.append(this.tooHighToggle);
        sb.append(", tooHighValue=");
        sb.append(this.tooHighValue);
        sb.append(", tooLowToggle=");
        sb.append(this.tooLowToggle);
        sb.append(", tooLowValue=");
        sb.append(this.tooLowValue);
        sb.append(", type=");
        return sb.append(this.type).append(")").toString();
    }
}
