/*
 * A one-argument predicate that tests whether a wristband alarm belongs to a given alarm record.
 * It compares the alarm's b field with the record's index, which suits filtering or searching a
 * list of device alarms.
 */
package app.device.sdk;

import com.htsmart.wristband2.bean.WristbandAlarm;

import device.sync.AlarmData;

public final class AlarmMatchPredicate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final AlarmData target;

    public AlarmMatchPredicate(AlarmData alarmData) {
        super(1);
        this.target = alarmData;
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((WristbandAlarm) obj);
    }

    public boolean invoke(WristbandAlarm alarm) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(alarm, "");
        // Only the index is compared. Two alarms with different times but the same index both
        // match.
        return alarm.b == this.target.index;
    }
}
