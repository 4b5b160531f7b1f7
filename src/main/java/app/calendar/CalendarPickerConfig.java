/*
 * Immutable bundle of six values: three device strings (imei, type, model), a selected date
 * string, a type string and an integer month span, with value equality across all six fields.
 * equals accepts null in any string field. hashCode chains StringHashUtil.hashCombine over the
 * strings in declaration order and adds monthSpan last.
 */
package app.calendar;

import app.db.StringHashUtil;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarPickerConfig {
    public final String deviceModel;
    public final String deviceType;
    public final String imei;
    public final int monthSpan;
    public final String selectedDate;
    public final String type;

    public CalendarPickerConfig(String imei, String deviceType, String deviceModel, String selectedDate, String type, int monthSpan) {
        this.imei = imei;
        this.deviceType = deviceType;
        this.deviceModel = deviceModel;
        this.selectedDate = selectedDate;
        this.type = type;
        this.monthSpan = monthSpan;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalendarPickerConfig)) {
            return false;
        }
        CalendarPickerConfig calendarPickerConfig = (CalendarPickerConfig) obj;
        return Intrinsics.areEqual(this.imei, calendarPickerConfig.imei) && Intrinsics.areEqual(this.deviceType, calendarPickerConfig.deviceType) && Intrinsics.areEqual(this.deviceModel, calendarPickerConfig.deviceModel) && Intrinsics.areEqual(this.selectedDate, calendarPickerConfig.selectedDate) && Intrinsics.areEqual(this.type, calendarPickerConfig.type) && this.monthSpan == calendarPickerConfig.monthSpan;
    }

    public final int hashCode() {
        // imei.hashCode() is called directly, so hashing needs a non-null imei; the remaining
        // strings go through hashCombine, each step passing the running hash on to the next field.
        return Integer.hashCode(this.monthSpan) + StringHashUtil.hashCombine(this.type, StringHashUtil.hashCombine(this.selectedDate, StringHashUtil.hashCombine(this.deviceModel, StringHashUtil.hashCombine(this.deviceType, this.imei.hashCode() * 31, 31), 31), 31), 31);
    }

    public final String toString() {
        // Produces CalendarPickerConfig(imei=..., deviceType=..., ..., monthSpan=...) with the
        // fields in constructor order.
        StringBuilder sb = new StringBuilder("CalendarPickerConfig(imei=");
        sb.append(this.imei);
        sb.append(", deviceType=");
        sb.append(this.deviceType);
        sb.append(", deviceModel=");
        sb.append(this.deviceModel);
        sb.append(", selectedDate=");
        sb.append(this.selectedDate);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", monthSpan=");
        return sb.append(this.monthSpan).append(")").toString();
    }
}
