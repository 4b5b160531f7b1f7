package app.device.sdk;

import com.htsmart.wristband2.bean.WristbandAlarm;

import device.sync.AlarmData;

public final class AlarmMatchPredicate extends ee.o_2 implements de.l_2 {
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
        ee.n_2.g(alarm, "");
        boolean matchesAlarmId = alarm.b == this.target.index;
        return matchesAlarmId;
    }
}
