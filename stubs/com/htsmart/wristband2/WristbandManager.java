// A stand-in for HTSmart wristband2's WristbandManager (com.htsmart.wristband2), not served here:
// the wristband is a device and is not rebuilt. The link is a plain Bluetooth LE connection to the
// wristband's address (a scan lists the host's Bluetooth LE results); the battery, alarms, contacts,
// config and a day of steps and heart rate are kept here in memory.
package com.htsmart.wristband2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import com.htsmart.wristband2.bean.BatteryStatus;
import com.htsmart.wristband2.bean.ConnectionState;
import com.htsmart.wristband2.bean.WristbandAlarm;
import com.htsmart.wristband2.bean.WristbandConfig;
import com.htsmart.wristband2.bean.WristbandContacts;
import com.htsmart.wristband2.bean.config.HealthConfigPacket;
import com.htsmart.wristband2.bean.config.WarnHeartRateConfig;
import com.htsmart.wristband2.scanner.ScanDevice;
import healthdata.HeartRateRecord;
import healthdata.RecordBatch;
import healthdata.StepRecord;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import java.util.ArrayList;
import java.util.List;

public class WristbandManager {
    private volatile boolean connected;
    private BluetoothGatt gatt;
    private final PublishSubject<ConnectionState> connectionStates = PublishSubject.create();
    private final List<WristbandAlarm> alarms = new ArrayList<>();
    private final PublishSubject<Integer> messages = PublishSubject.create();
    private final List<WristbandContacts> contacts = new ArrayList<>();
    private final byte[] config = factoryConfig();
    public int battery = 100;
    /** How often the wristband was made to vibrate so that it can be found. */
    public int vibrationCount;
    /** The day's records the wristband holds until a sync hands them over. */
    public final List<StepRecord> steps = new ArrayList<>();
    public final List<HeartRateRecord> heartRates = new ArrayList<>();

    /**
     * The configuration a new wristband holds: health monitor, sedentary and drink reminders off, each from 09:00 to
     * 21:00, every 5, 60 and 60 minutes (the drink setting holds its interval before its times).
     */
    private static byte[] factoryConfig() {
        byte[] c = new byte[WristbandConfig.LENGTH];
        int[][] settings = {{WristbandConfig.HEALTHY_OFFSET, 540, 1260, 5}, {WristbandConfig.SEDENTARY_OFFSET, 540, 1260, 60},
                {WristbandConfig.DRINK_OFFSET, 60, 540, 1260}};
        for (int[] setting : settings) {
            for (int i = 1; i < 4; i++) {
                c[setting[0] + 2 * i - 1] = (byte) (setting[i] >> 8);
                c[setting[0] + 2 * i] = (byte) setting[i];
            }
        }
        return c;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Links to the wristband at the address; the link's states go out on observerConnectionState. */
    public void connect(String address) {
        close();
        connectionStates.onNext(ConnectionState.CONNECTING);
        gatt = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
                .connectGatt(WristbandApplication.getContext(), false, link);
        gatt.connect();
    }

    /** Drops the link, if there is one. */
    public void close() {
        BluetoothGatt g = gatt;
        gatt = null;
        if (g != null) {
            g.disconnect();
            g.close();
            if (connected) {
                connected = false;
                connectionStates.onNext(ConnectionState.DISCONNECTED);
            }
        }
    }

    public Observable<ConnectionState> observerConnectionState() {
        return connectionStates;
    }

    private final BluetoothGattCallback link = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (g != gatt) return; // a link closed since
            connected = newState == BluetoothProfile.STATE_CONNECTED;
            connectionStates.onNext(connected ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED);
        }
    };

    /** Devices found by the host's Bluetooth LE scan, until disposed. */
    public Observable<ScanDevice> startScan() {
        return Observable.create(emitter -> {
            BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
            ScanCallback found = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    ScanDevice device = new ScanDevice();
                    device.address = result.getDevice().getAddress();
                    device.name = result.getDevice().getName();
                    device.rssi = result.getRssi();
                    emitter.onNext(device);
                }

                @Override
                public void onScanFailed(int errorCode) {
                    emitter.onError(new IllegalStateException("scan failed: " + errorCode));
                }
            };
            scanner.startScan(found);
            emitter.setCancellable(() -> scanner.stopScan(found));
        });
    }

    public Observable<BatteryStatus> requestBattery() {
        return Observable.fromCallable(() -> {
            if (!connected) throw new IllegalStateException("wristband not connected");
            return new BatteryStatus(battery);
        });
    }

    public Completable findWristband() {
        return Completable.fromAction(() -> {
            if (!connected) throw new IllegalStateException("wristband not connected");
            vibrationCount++;
        });
    }

    /** The wristband forgets its user and drops the link; true when it did. */
    public Observable<Boolean> userUnBind() {
        return Observable.fromCallable(() -> {
            if (!connected) throw new IllegalStateException("wristband not connected");
            close();
            return true;
        });
    }

    /** Hands over the records held, one batch per kind (1 steps, 2 heart rate). */
    public Observable<RecordBatch> syncData() {
        return Observable.defer(() -> {
            if (!connected) throw new IllegalStateException("wristband not connected");
            return Observable.just(batch(1, steps), batch(2, heartRates));
        });
    }

    private static RecordBatch batch(int type, List<?> records) {
        RecordBatch batch = new RecordBatch();
        batch.type = type;
        batch.records = new ArrayList<>(records);
        return batch;
    }

    public Completable setWarnHeartRateConfig(WarnHeartRateConfig warn) {
        return Completable.fromAction(() -> {
            if (!connected) throw new IllegalStateException("wristband not connected");
        });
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

    public Completable exitSleepMonitor() {
        return Completable.fromAction(() -> {
            if (!connected) throw new IllegalStateException("wristband not connected");
        });
    }

    public boolean isSyncingData() {
        return false;
    }

    public Observable<List<WristbandContacts>> requestContactsList() {
        return Observable.fromCallable(() -> {
            if (!connected) throw new IllegalStateException("wristband not connected");
            synchronized (contacts) {
                return new ArrayList<>(contacts);
            }
        });
    }

    public Completable setContactsList(List<WristbandContacts> list) {
        return Completable.fromAction(() -> {
            if (!connected) throw new IllegalStateException("wristband not connected");
            synchronized (contacts) {
                contacts.clear();
                if (list != null) contacts.addAll(list);
            }
        });
    }

    public Observable<WristbandConfig> requestWristbandConfig() {
        return Observable.fromCallable(() -> {
            if (!connected) throw new IllegalStateException("wristband not connected");
            WristbandConfig answer;
            synchronized (config) {
                answer = new WristbandConfig(config.clone());
            }
            answer.features.name = gatt.getDevice().getName();
            return answer;
        });
    }

    /** Writes the healthy-monitor setting into the configuration the wristband holds. */
    public Completable setHealthyConfig(HealthConfigPacket packet) {
        return Completable.fromAction(() -> {
            if (!connected) throw new IllegalStateException("wristband not connected");
            synchronized (config) {
                System.arraycopy(packet.data, 0, config, WristbandConfig.HEALTHY_OFFSET, packet.data.length);
            }
        });
    }
    /** Writes the sedentary-reminder setting into the configuration the wristband holds. */
    public Completable setSedentaryConfig(HealthConfigPacket packet) {
        return writeConfig(packet, WristbandConfig.SEDENTARY_OFFSET);
    }

    /** Writes the drink-water-reminder setting into the configuration the wristband holds. */
    public Completable setDrinkWaterConfig(HealthConfigPacket packet) {
        return writeConfig(packet, WristbandConfig.DRINK_OFFSET);
    }

    private Completable writeConfig(HealthConfigPacket packet, int offset) {
        return Completable.fromAction(() -> {
            if (!connected) throw new IllegalStateException("wristband not connected");
            synchronized (config) {
                System.arraycopy(packet.data, 0, config, offset, packet.data.length);
            }
        });
    }
}
