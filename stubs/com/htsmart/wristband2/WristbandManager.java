// A stand-in for HTSmart wristband2's WristbandManager (com.htsmart.wristband2), not served here:
// the wristband is a device and is not rebuilt. The connection flag, the alarms and the messages
// the wristband would push are kept here in memory.
package com.htsmart.wristband2;

import com.htsmart.wristband2.bean.WristbandAlarm;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import java.util.ArrayList;
import java.util.List;

public class WristbandManager {
    private volatile boolean connected;
    private final List<WristbandAlarm> alarms = new ArrayList<>();
    private final PublishSubject<Integer> messages = PublishSubject.create();

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public Observable<List<WristbandAlarm>> requestAlarmList() {
        return Observable.fromCallable(() -> {
            if (!connected) throw new IllegalStateException("wristband not connected");
            synchronized (alarms) {
                return new ArrayList<>(alarms);
            }
        });
    }

    public Completable setAlarmList(List<WristbandAlarm> list) {
        return Completable.fromAction(() -> {
            if (!connected) throw new IllegalStateException("wristband not connected");
            synchronized (alarms) {
                alarms.clear();
                if (list != null) alarms.addAll(list);
            }
        });
    }

    /** Messages the wristband sends by itself. */
    public Observable<Integer> observerWristbandMessage() {
        return messages;
    }

    /** Hands on a message as the wristband would send it. */
    public void pushWristbandMessage(int message) {
        messages.onNext(message);
    }

    public Completable exitSleepMonitor() {
        return Completable.fromAction(() -> {
            if (!connected) throw new IllegalStateException("wristband not connected");
        });
    }

    public boolean isSyncingData() {
        return false;
    }
}
