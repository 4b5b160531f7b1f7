/*
 * Loads one day's activity report for a device and keeps the daily step goal in line with the
 * signed-in user's profile. loadDailyActivityData stores the device identity and date, so
 * selectDate can reload another day for the same device. It then seeds the goal from UserSession,
 * raises the loading flag and asks the HealthDataLoader for the report. A failure clears the
 * report, zeroes the goal, fires resetMetrics and publishes the error. updateStepGoal clamps the
 * goal at zero, publishes it, writes it into the session profile and saves the profile remotely,
 * ignoring the save's outcome.
 */
package com.selbedex.crabapple.iot.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.selbedex.crabapple.base.BaseViewModel;
import com.selbedex.crabapple.iot.model.DailyActivityData;
import com.selbedex.crabapple.iot.model.SportGoal;
import com.selbedex.crabapple.iot.model.UserProfile;

import app.checks.QuadChecksKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.health.callbacks.DeviceApi;
import app.health.callbacks.DeviceReportRepository;
import app.health.callbacks.HealthDataLoader;
import app.health.callbacks.IotApiRepository;
import app.login.network.ResultCallback;


import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import user.session.UserSession;

public final class DailyActivityViewModel extends BaseViewModel {
    private final DeviceApi homeRepository;
    private final MutableLiveData<DailyActivityData> dailyActivityData;
    private final MutableLiveData<String> errorMessage;
    /**
     * Empty until the first load, so a selectDate call before any load sends empty identifiers to
     * the repository.
     */
    private String imei;
    private final HealthDataLoader repository;
    /**
     * Signal only: set to Unit on a load failure so observers can reset the shown metrics; the
     * value itself carries nothing.
     */
    private final MutableLiveData<Unit> resetMetrics;
    /**
     * Starts as today's date, formatted as yyyy-MM-dd with the default locale, and is replaced by
     * the time passed to each load.
     */
    private String selectedDate;
    /**
     * Daily step goal; it stays 8000 until a profile goal, a failure or updateStepGoal replaces
     * it.
     */
    private final MutableLiveData<Integer> step;
    private String deviceType = "";
    private String deviceModel = "";
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(Boolean.FALSE);

    public DailyActivityViewModel() {
        Date currentDate = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String format = dateFormat.format(currentDate);
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        this.selectedDate = format;
        this.imei = "";
        this.repository = new DeviceReportRepository();
        this.homeRepository = new IotApiRepository();
        this.dailyActivityData = new MutableLiveData<>();
        this.errorMessage = new MutableLiveData<>("");
        this.resetMetrics = new MutableLiveData<>();
        this.step = new MutableLiveData<>(8000);
    }

    public final MutableLiveData<Boolean> isLoading() {
        return this.isLoading;
    }

    public final MutableLiveData<DailyActivityData> getDailyActivityData() {
        return this.dailyActivityData;
    }

    public final MutableLiveData<String> getErrorMessage() {
        return this.errorMessage;
    }

    public final MutableLiveData<Unit> getResetMetrics() {
        return this.resetMetrics;
    }

    public final String getSelectedDate() {
        return this.selectedDate;
    }

    public final MutableLiveData<Integer> getStep() {
        return this.step;
    }

    public final void loadDailyActivityData(String imei, String deviceType, String deviceModel, String time) {
        QuadChecksKt.checkFourPairs(imei, "imei", deviceType, "deviceType", deviceModel, "deviceModel", time, "time");
        this.imei = imei;
        this.deviceType = deviceType;
        this.deviceModel = deviceModel;
        // Stored before the request, so getSelectedDate returns the requested day while loading
        // and after a failure.
        this.selectedDate = time;
        UserProfile profile = UserSession.userProfile;
        // Without a profile or sport goal the current goal stays, for example 8000 on the first
        // load.
        if (profile != null) {
            SportGoal sportGoal = profile.getSportGoal();
            if (sportGoal != null) {
                this.step.setValue(Integer.valueOf(sportGoal.getSteps()));
            }
        }
        this.isLoading.setValue(Boolean.TRUE);
        this.repository.loadDailyActivity(imei, deviceType, deviceModel, time, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // Cast without a null check, so a null payload is published as-is.
                DailyActivityData activityData = (DailyActivityData) data;
                getDailyActivityData().postValue(activityData);
                // The report is posted and applied on a later main-thread pass, while setValue
                // applies at once, so observers can see loading end just before the new report
                // arrives.
                isLoading().setValue(Boolean.FALSE);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                getDailyActivityData().postValue(null);
                // After a failure the goal is 0. A later load restores it only if the session
                // profile has a sport goal, because loadDailyActivityData re-reads it each time.
                getStep().setValue(0);
                getResetMetrics().setValue(Unit.INSTANCE);
                getErrorMessage().setValue(errorMsg);
                isLoading().setValue(Boolean.FALSE);
            }
        });
    }

    public final void updateStepGoal(int newSteps) {
        // Negative goals are clamped, for example -500 becomes 0, before being published or saved.
        if (newSteps < 0) {
            newSteps = 0;
        }
        // postValue, so this may be called from any thread; the new goal is applied on the next
        // main-thread pass.
        this.step.postValue(Integer.valueOf(newSteps));
        UserProfile profile = UserSession.userProfile;
        if (profile != null) {
            SportGoal sportGoal = profile.getSportGoal();
            if (sportGoal != null) {
                // Changes the shared session profile in place, so later loads read the new goal
                // even if the remote save below fails.
                sportGoal.setSteps(newSteps);
            }
            // The save runs even when the profile has no sport goal, in which case the new goal is
            // not part of what is sent; both callbacks ignore the result.
            this.homeRepository.saveUserProfile(profile, new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                }
            });
        }
    }

    public final void selectDate(String date) {
        Intrinsics.checkNotNullParameter(date, "date");
        // Reuses the device identity stored by the last load and only changes the date.
        loadDailyActivityData(this.imei, this.deviceType, this.deviceModel, date);
    }
}
