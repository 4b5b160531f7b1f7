/*
 * Receives the results of a data sync: a success or failure signal, a raw RecordBatch, a
 * DeviceInfo summary, an EcgRecord, and one typed list per health metric. Each kind of data has
 * its own method, so an implementation that does not need a metric can delegate it to the matching
 * DefaultImpls fallback. BatchSyncTask, DataSyncRunnable, SyncDataTask and case 0 of
 * SwitchingRunnable each hold an instance together with a list and pass both to WatchSdkManager.
 */
package com.selbedex.crabapple.iot.watch;

import kotlin.jvm.internal.Intrinsics;

import healthdata.BloodPressureMeasureRecord;
import healthdata.BloodPressureRecord;
import healthdata.DateRecord;
import healthdata.DeviceInfo;
import healthdata.EcgRecord;
import healthdata.HeartRateRecord;
import healthdata.OxygenRecord;
import healthdata.RespiratoryRateRecord;
import healthdata.SleepRecord;
import healthdata.SportRecord;
import healthdata.StepRecord;
import healthdata.TemperatureRecord;
import healthdata.TimedRecord;
import healthdata.ValueEntry;
import healthdata.RecordBatch;

import java.util.List;

public interface WatchSyncDataCallback {
    void onSuccess();
    void onFailed(Throwable throwable);
    /**
     * The whole RecordBatch arrives as one object, while most methods below receive one list per
     * metric.
     */
    void onRawData(RecordBatch rawData);
    void onTodayTotalData(DeviceInfo deviceInfo);
    /**
     * List parameters use ? extends wildcards, so an implementation may read elements as the named
     * record type but cannot add to the list.
     */
    void onStepData(List<? extends StepRecord> list);
    void onSportData(List<? extends SportRecord> list);
    void onSleepData(List<? extends SleepRecord> list);
    /**
     * This method and onHeartRateMeasureData share the HeartRateRecord element type, so an
     * implementation tells the two sources apart only by which method was called.
     */
    void onHeartRateData(List<? extends HeartRateRecord> list);
    void onHeartRateMeasureData(List<? extends HeartRateRecord> list);
    /**
     * Pressure readings arrive as generic ValueEntry items rather than a dedicated record type.
     */
    void onPressureData(List<? extends ValueEntry> list);
    void onBloodPressureData(List<? extends BloodPressureRecord> list);
    void onBloodPressureMeasureData(List<? extends BloodPressureMeasureRecord> list);
    /**
     * As with heart rate, both oxygen methods carry OxygenRecord lists and differ only by the
     * method called.
     */
    void onOxygenData(List<? extends OxygenRecord> list);
    void onOxygenMeasureData(List<? extends OxygenRecord> list);
    void onTemperatureData(List<? extends TemperatureRecord> list);
    void onRespiratoryRateData(List<? extends RespiratoryRateRecord> list);
    /**
     * ECG data comes as a single EcgRecord, not a list, like onRawData and onTodayTotalData.
     */
    void onEcgData(EcgRecord ecgData);
    void onGpsData(List<? extends TimedRecord> list);
    void onGameData(List<? extends DateRecord> list);

    /**
     * Static fallbacks an implementation can delegate to. Each passes its argument and that
     * argument's name to Intrinsics.checkNotNullParameter and does nothing with the data. There is no fallback for
     * onSuccess or onFailed.
     */
    final class DefaultImpls {
        /**
         * Each fallback throws when its argument is null, so delegating to it still rejects null
         * data; the callback instance passed first is never read by any of them.
         */
        public static void onEcgData(WatchSyncDataCallback watchSyncDataCallback, EcgRecord data) {
            Intrinsics.checkNotNullParameter(data, "data");
        }

        public static void onBloodPressureData(WatchSyncDataCallback watchSyncDataCallback, List<? extends BloodPressureRecord> list) {
            Intrinsics.checkNotNullParameter(list, "list");
        }

        public static void onBloodPressureMeasureData(WatchSyncDataCallback watchSyncDataCallback, List<? extends BloodPressureMeasureRecord> list) {
            Intrinsics.checkNotNullParameter(list, "list");
        }

        public static void onGpsData(WatchSyncDataCallback watchSyncDataCallback, List<? extends TimedRecord> list) {
            Intrinsics.checkNotNullParameter(list, "list");
        }

        public static void onGameData(WatchSyncDataCallback watchSyncDataCallback, List<? extends DateRecord> list) {
            Intrinsics.checkNotNullParameter(list, "list");
        }

        public static void onHeartRateData(WatchSyncDataCallback watchSyncDataCallback, List<? extends HeartRateRecord> list) {
            Intrinsics.checkNotNullParameter(list, "list");
        }

        public static void onHeartRateMeasureData(WatchSyncDataCallback watchSyncDataCallback, List<? extends HeartRateRecord> list) {
            Intrinsics.checkNotNullParameter(list, "list");
        }

        public static void onOxygenData(WatchSyncDataCallback watchSyncDataCallback, List<? extends OxygenRecord> list) {
            Intrinsics.checkNotNullParameter(list, "list");
        }

        public static void onOxygenMeasureData(WatchSyncDataCallback watchSyncDataCallback, List<? extends OxygenRecord> list) {
            Intrinsics.checkNotNullParameter(list, "list");
        }

        public static void onPressureData(WatchSyncDataCallback watchSyncDataCallback, List<? extends ValueEntry> list) {
            Intrinsics.checkNotNullParameter(list, "list");
        }

        /**
         * The parameter is named raw, so a null batch is reported under that name rather than data
         * or list.
         */
        public static void onRawData(WatchSyncDataCallback watchSyncDataCallback, RecordBatch raw) {
            Intrinsics.checkNotNullParameter(raw, "raw");
        }

        public static void onRespiratoryRateData(WatchSyncDataCallback watchSyncDataCallback, List<? extends RespiratoryRateRecord> list) {
            Intrinsics.checkNotNullParameter(list, "list");
        }

        public static void onSleepData(WatchSyncDataCallback watchSyncDataCallback, List<? extends SleepRecord> list) {
            Intrinsics.checkNotNullParameter(list, "list");
        }

        public static void onSportData(WatchSyncDataCallback watchSyncDataCallback, List<? extends SportRecord> list) {
            Intrinsics.checkNotNullParameter(list, "list");
        }

        public static void onStepData(WatchSyncDataCallback watchSyncDataCallback, List<? extends StepRecord> list) {
            Intrinsics.checkNotNullParameter(list, "list");
        }

        public static void onTemperatureData(WatchSyncDataCallback watchSyncDataCallback, List<? extends TemperatureRecord> list) {
            Intrinsics.checkNotNullParameter(list, "list");
        }

        public static void onTodayTotalData(WatchSyncDataCallback watchSyncDataCallback, DeviceInfo data) {
            Intrinsics.checkNotNullParameter(data, "data");
        }
    }
}
