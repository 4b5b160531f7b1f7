/*
 * Runs a fixed sequence of health-data syncs driven by ticks of an Rx stream: heart rate, oxygen,
 * sleep, then steps, by index 0 to 3. The shared typeCounter holds the index last started, and the
 * owner's progressByIndex map marks started indexes. On each tick the consumer either waits on the
 * current index or advances and sends the next request through HealthSyncManager's BLE session.
 * Once the counter passes 3, it stores the history sync time and disposes the owner's timer.
 */
package app.device.sdk;

import app.devicesync.HealthSyncManager;
import app.devicesync.StepDataMerger;
import app.devicesync.UteSdkHub;
import com.yc.utesdk.ble.open.UteBleConnection;

import device.sync.DeviceSdkAdapter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Ref;

public final class SyncTypeConsumer<T> implements Consumer {
    public final String address;
    public final RingDeviceController owner;
    /**
     * Mutable holder for the index of the data type last started; it is advanced here, so each
     * tick sees the value the previous tick left.
     */
    public final Ref.IntRef typeCounter;

    public SyncTypeConsumer(RingDeviceController owner, Ref.IntRef typeCounter, String address) {
        this.owner = owner;
        this.typeCounter = typeCounter;
        this.address = address;
    }

    @Override
    public final void accept(Object obj) {
        ((Number) obj).longValue();
        // A TRUE entry for the current index means its sync is still marked as started, so the
        // tick is skipped. The sequence moves on only once that entry is false or absent.
        if (((Boolean) this.owner.progressByIndex.getOrDefault(this.typeCounter.element, Boolean.FALSE)).booleanValue()) {
            return;
        }
        // Advance to the next data type first, then sync it
        int nextIndex = this.typeCounter.element + 1;
        this.typeCounter.element = nextIndex;
        // The new index is marked before its request goes out, and it stays marked even when
        // bleConnection is null and no request is sent.
        this.owner.progressByIndex.put(nextIndex, Boolean.TRUE);
        int typeIndex = this.typeCounter.element;
        String deviceAddress = this.address;
        switch (typeIndex) {
            case 0:
                HealthSyncManager syncManager = HealthSyncManager.Companion.getInstance();
                syncManager.bleSession.getClass();
                // A null or empty address uses the connection's call without an address; otherwise
                // the request names the address.
                if (deviceAddress == null || deviceAddress.length() == 0) {
                    UteBleConnection uteBleConnection = syncManager.bleSession.bleConnection;
                    if (uteBleConnection != null) {
                        uteBleConnection.syncHeartRateData();
                    }
                } else {
                    UteBleConnection uteBleConnection2 = syncManager.bleSession.bleConnection;
                    if (uteBleConnection2 != null) {
                        uteBleConnection2.syncHeartRateData(deviceAddress);
                    }
                }
                break;
            case 1:
                HealthSyncManager syncManager2 = HealthSyncManager.Companion.getInstance();
                syncManager2.bleSession.getClass();
                if (deviceAddress == null || deviceAddress.length() == 0) {
                    UteBleConnection uteBleConnection3 = syncManager2.bleSession.bleConnection;
                    if (uteBleConnection3 != null) {
                        uteBleConnection3.syncOxygenData();
                    }
                } else {
                    UteBleConnection uteBleConnection4 = syncManager2.bleSession.bleConnection;
                    if (uteBleConnection4 != null) {
                        uteBleConnection4.syncOxygenData(deviceAddress);
                    }
                }
                break;
            case 2:
                HealthSyncManager syncManager3 = HealthSyncManager.Companion.getInstance();
                syncManager3.bleSession.getClass();
                if (deviceAddress == null || deviceAddress.length() == 0) {
                    UteBleConnection uteBleConnection5 = syncManager3.bleSession.bleConnection;
                    if (uteBleConnection5 != null) {
                        uteBleConnection5.syncSleepData();
                    }
                } else {
                    UteBleConnection uteBleConnection6 = syncManager3.bleSession.bleConnection;
                    if (uteBleConnection6 != null) {
                        uteBleConnection6.syncSleepData(deviceAddress);
                    }
                }
                break;
            case 3:
                HealthSyncManager syncManager4 = HealthSyncManager.Companion.getInstance();
                syncManager4.registerMultiSportsListener();
                // The step fields are reset under the manager's lock, so they change together
                // before the step request is sent. generation and resetCount each rise by one per
                // run, and syncKey records this address.
                synchronized (syncManager4.lock) {
                    syncManager4.sportsActive = true;
                    syncManager4.dataReceived = false;
                    syncManager4.resultPending = false;
                    syncManager4.syncInProgress = false;
                    syncManager4.stepsList = null;
                    syncManager4.syncKey = deviceAddress;
                    syncManager4.baseline = new StepDataMerger.SportsExtra(0);
                    syncManager4.latestStep = null;
                    syncManager4.reportScheduled = false;
                    syncManager4.scheduledGeneration = -1;
                    syncManager4.resetCount++;
                    syncManager4.generation++;
                }
                UteSdkHub uteSdkHub = syncManager4.bleSession;
                if (deviceAddress == null || deviceAddress.length() == 0) {
                    UteBleConnection uteBleConnection7 = uteSdkHub.bleConnection;
                    if (uteBleConnection7 != null) {
                        uteBleConnection7.syncStepData();
                    }
                } else {
                    UteBleConnection uteBleConnection8 = uteSdkHub.bleConnection;
                    if (uteBleConnection8 != null) {
                        uteBleConnection8.syncStepData(deviceAddress);
                    }
                }
                break;
        }
        // With the counter at 3 and index 3 no longer marked, the next tick moves it to 4, marks
        // 4, matches no case and lands here. The history sync time is then saved and the timer
        // disposed, which ends the sequence. At 3 itself this block is skipped, so steps still
        // sync.
        if (this.typeCounter.element > 3) {
            RingDeviceController ringDeviceController = this.owner;
            ringDeviceController.getClass();
            DeviceSdkAdapter.DeviceHistoryTime.saveHistorySyncTime(ringDeviceController);
            Disposable disposable = this.owner.timerDisposable;
            if (disposable != null) {
                disposable.dispose();
            }
        }
    }
}
