/*
 * An immutable alarm value: slot index, on/off flag, hour, minute, repeat value and operation
 * type, handed to DeviceSdkAdapter.setAlarm. The constructor takes a bit mask that swaps chosen
 * arguments for fixed defaults. Two alarms are equal only when all seven fields match, and
 * hashCode and toString cover the same seven fields.
 */
package device.sync;


import app.ble.permission.ExplainDialogHelper;
import app.db.StringHashUtil;

public final class AlarmData {
    public final String name;
    public final boolean isOpen;
    public final int index;
    public final int hour;
    public final int minute;
    public final int repeat;
    public final int opType;

    /**
     * Mask bits 4, 8, 16, 32 and 64 force isOpen to true, hour, minute and repeat to 0, and opType
     * to 1. Other bits are ignored, and index is always kept as passed. Example: mask 12 (4|8)
     * with isOpen false and hour 7 gives isOpen true and hour 0.
     */
    public AlarmData(int index, boolean isOpen, int hour, int minute, int repeat, int opType, int defaultsMask) {
        // There is no name parameter; name is always empty.
        String name = "";
        boolean _isOpen = (defaultsMask & 4) != 0 ? true : isOpen;
        int _hour = (defaultsMask & 8) != 0 ? 0 : hour;
        int _minute = (defaultsMask & 16) != 0 ? 0 : minute;
        int _repeat = (defaultsMask & 32) != 0 ? 0 : repeat;
        int _opType = (defaultsMask & 64) != 0 ? 1 : opType;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        this.index = index;
        this.name = name;
        this.isOpen = _isOpen;
        this.hour = _hour;
        this.minute = _minute;
        this.repeat = _repeat;
        this.opType = _opType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlarmData)) {
            return false;
        }
        AlarmData other = (AlarmData) obj;
        // Fields are compared in declaration order and the first mismatch returns false; name is
        // compared by value.
        if (this.index != other.index) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name, other.name)) return false;
        if (this.isOpen != other.isOpen) return false;
        if (this.hour != other.hour) return false;
        if (this.minute != other.minute) return false;
        if (this.repeat != other.repeat) return false;
        return this.opType == other.opType;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with multiplier 31, in the same order equals compares them, so
        // equal alarms give equal hashes; isOpen counts as 1 or 0.
        int result = Integer.hashCode(this.index) * 31;
        result = StringHashUtil.hashCombine(this.name, result, 31);
        int isOpenInt = this.isOpen ? 1 : 0;
        result = (result + isOpenInt) * 31;
        result = ExplainDialogHelper.combineHash(this.hour, result, 31);
        result = ExplainDialogHelper.combineHash(this.minute, result, 31);
        result = ExplainDialogHelper.combineHash(this.repeat, result, 31);
        return Integer.hashCode(this.opType) + result;
    }

    @Override
    public final String toString() {
        // Gives "AlarmData(index=…, name=…, …)" with every field, in the same order.
        StringBuilder sb = new StringBuilder("AlarmData(index=");
        sb.append(this.index);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", isOpen=");
        sb.append(this.isOpen);
        sb.append(", hour=");
        sb.append(this.hour);
        sb.append(", minute=");
        sb.append(this.minute);
        sb.append(", repeat=");
        sb.append(this.repeat);
        sb.append(", opType=");
        return sb.append(this.opType).append(")").toString();
    }
}
