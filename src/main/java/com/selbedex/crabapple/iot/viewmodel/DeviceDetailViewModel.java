/*
 * Fetches device details, a sleep report and lamp sleep realtime data for one device, and uploads
 * the device's battery level and firmware version. The three fetches follow one pattern: raise
 * loading, clear the error with an empty string, call the DeviceApi with a callback, then clear
 * loading and publish either the result or the error message. All three share one error field and
 * one loading flag. Battery and version arrive through separate calls; each is remembered in a
 * field, and every upload sends the latest of both, with null for any not yet reported.
 */
package com.selbedex.crabapple.iot.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selbedex.crabapple.api.RealTimeParamReport;
import com.selbedex.crabapple.api.RealtimeDataWrapper;
import com.selbedex.crabapple.iot.model.DeviceDetailData;
import com.selbedex.crabapple.iot.model.LampSleepRealtimeData;
import com.selbedex.crabapple.iot.model.SleepReport;

import app.health.callbacks.DeviceApi;
import app.login.network.ResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceDetailViewModel extends ViewModel {
    private final DeviceApi repository;
    private final MutableLiveData<DeviceDetailData> deviceData;
    private final MutableLiveData<Boolean> isLoading;
    private final MutableLiveData<String> errorMessage;
    private final MutableLiveData<LampSleepRealtimeData> lampSleepRealtimeData;
    private final MutableLiveData<SleepReport> sleepReportData;
    /**
     * Latest battery level from reportRealTimeParam; it is null until first reported and is then
     * sent as null.
     */
    Integer lastBattery;
    /**
     * Latest firmware version from reportFirmwareVersion; it is null until first reported and is
     * then sent as null.
     */
    String lastVersion;

    public DeviceDetailViewModel(DeviceApi repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
        this.deviceData = new MutableLiveData<>();
        this.isLoading = new MutableLiveData<>();
        this.errorMessage = new MutableLiveData<>();
        this.lampSleepRealtimeData = new MutableLiveData<>();
        this.sleepReportData = new MutableLiveData<>();
    }

    public final MutableLiveData<DeviceDetailData> getDeviceData() {
        return this.deviceData;
    }

    public final MutableLiveData<Boolean> isLoading() {
        return this.isLoading;
    }

    public final MutableLiveData<String> getErrorMessage() {
        return this.errorMessage;
    }

    public final MutableLiveData<LampSleepRealtimeData> getLampSleepRealtimeData() {
        return this.lampSleepRealtimeData;
    }

    public final MutableLiveData<SleepReport> getSleepReportData() {
        return this.sleepReportData;
    }

    public final void getDeviceDetail(String imei, int bindId) {
        Intrinsics.checkNotNullParameter(imei, "imei");
        // Loading and error are posted, so callers may be on any thread. Concurrent fetches share
        // this flag, so the first to finish turns it false while the others are still running.
        this.isLoading.postValue(Boolean.TRUE);
        this.errorMessage.postValue("");
        this.repository.fetchDeviceDetail(bindId, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                DeviceDetailData detail = (DeviceDetailData) data;
                Intrinsics.checkNotNullParameter(detail, "data");
                isLoading().postValue(Boolean.FALSE);
                // Loading is posted but the detail is set at once, so observers see the detail
                // before loading turns false; setValue also requires this callback on the main
                // thread.
                getDeviceData().setValue(detail);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                isLoading().postValue(Boolean.FALSE);
                getErrorMessage().postValue(errorMsg);
            }
        }, imei);
    }

    public final void getSleepReport(String imei) {
        Intrinsics.checkNotNullParameter(imei, "imei");
        this.isLoading.postValue(Boolean.TRUE);
        this.errorMessage.postValue("");
        this.repository.unbindDevice(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // Cast without a null check, so a null payload reaches sleepReportData as null.
                SleepReport report = (SleepReport) data;
                isLoading().postValue(Boolean.FALSE);
                getSleepReportData().setValue(report);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                isLoading().postValue(Boolean.FALSE);
                getErrorMessage().postValue(errorMsg);
            }
        }, imei);
    }

    public final void reportLampSleepRealtimeData(String imei) {
        Intrinsics.checkNotNullParameter(imei, "imei");
        this.isLoading.postValue(Boolean.TRUE);
        this.errorMessage.postValue("");
        this.repository.bindDeviceDetail(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                LampSleepRealtimeData realtimeData = (LampSleepRealtimeData) data;
                // A null payload throws here, before loading is cleared, so a null result leaves
                // the loading flag true.
                Intrinsics.checkNotNullParameter(realtimeData, "data");
                isLoading().postValue(Boolean.FALSE);
                getLampSleepRealtimeData().setValue(realtimeData);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                isLoading().postValue(Boolean.FALSE);
                getErrorMessage().postValue(errorMsg);
            }
        }, imei);
    }

    public final void reportRealTimeParam(String imei, int battery) {
        Intrinsics.checkNotNullParameter(imei, "imei");
        // Stored before the upload, so a later firmware report resends this battery value with it.
        this.lastBattery = Integer.valueOf(battery);
        reportRealtime(imei);
    }

    public final void reportFirmwareVersion(String imei, String version) {
        Intrinsics.checkNotNullParameter(imei, "imei");
        Intrinsics.checkNotNullParameter(version, "version");
        this.lastVersion = version;
        reportRealtime(imei);
    }

    private final void reportRealtime(String imei) {
        // Both remembered values go in one wrapper. For example, after only
        // reportRealTimeParam(imei, 80) it holds battery 80 and version null; a later
        // reportFirmwareVersion(imei, "1.2") sends 80 and "1.2".
        RealTimeParamReport realTimeParamReport = new RealTimeParamReport(imei, new RealtimeDataWrapper(this.lastBattery, this.lastVersion));
        // Upload outcomes are not surfaced: neither callback touches the loading flag or the error
        // message.
        this.repository.uploadRealTimeParams(realTimeParamReport, new ResultCallback() {
            @Override
            public void onSuccess(Object success) {
                Integer battery = lastBattery;
                String version = lastVersion;
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
            }
        });
    }
}
