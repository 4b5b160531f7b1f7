/*
 * Loads the device's blood-oxygen setting from the server, shows it, and sends the whole setting
 * back when the switch, frequency or period changes. Each save sets isSaving, bumps requestId,
 * disables the inputs and arms a ten-second timeout on the main-thread handler; continueSwitch and
 * finishSwitch act only on the current id, so older replies are dropped. A change made during a
 * save waits in pendingSetting and is posted once the save ends. BloodOxygenSaveReplyRunnable
 * drives the multi-step switch through operation, remainingCount and allSucceeded.
 */
package com.selbedex.crabapple.iot.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jakewharton.rxbinding4.view.RxView;
import com.selbedex.crabapple.base.BaseFragment;
import com.selbedex.crabapple.databinding.FragmentBloodOxygenSettingBinding;
import com.selbedex.crabapple.databinding.ItemBloodOxygenIntervalOptionBinding;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.alarm.CheckItemStyler;
import app.callbacks.CheckedChangeDispatcher;
import app.health.callbacks.SettingRepository;
import app.login.network.ResultCallback;
import ai.session.ActionTask;
import app.ui.StackTraceConsumer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * 血氧设置：自动监测开关、监测频率（10/30/60/120 分钟）、时段（全天或自定义起止时间），存于服务器的设备设置
 * bo_config。BloodOxygenSettingActivity 以 imei 参数打开。
 */
public final class BloodOxygenSettingFragment extends BaseFragment<FragmentBloodOxygenSettingBinding> {

    /**
     * One key serves both the query in onViewReady and every save, so the whole setting travels as
     * a single map value.
     */
    public static final String SETTING_KEY = "bo_config";
    /** A save that gets no answer within this time counts as failed. */
    public static final long SAVE_TIMEOUT_MS = 10_000L;

    /**
     * The mode given to saveSetting; AUTOMATIC_TEST has no Operation of its own and maps to
     * SAVE_FREQUENCY.
     */
    public enum BloodOxygenSwitchMode { AUTOMATIC_TEST, SWITCH_AUTOMATIC_ONLY, SWITCH_WITH_PERIOD }

    /** What the running save does: switch alone, switch with its period, or one setting. */
    public enum Operation { SWITCH_AUTOMATIC_ONLY, SWITCH_WITH_PERIOD, SAVE_FREQUENCY, SAVE_PERIOD }

    public static final class WhenMappings {
        /**
         * Maps each Operation ordinal to ordinal + 1, so SWITCH_AUTOMATIC_ONLY is 1,
         * SWITCH_WITH_PERIOD 2, SAVE_FREQUENCY 3 and SAVE_PERIOD 4; BloodOxygenSaveReplyRunnable
         * switches on these numbers, so reordering the enum changes which case runs.
         */
        public static final int[] $SwitchMap$com$selbedex$crabapple$iot$fragment$BloodOxygenSettingFragment$Operation =
                new int[Operation.values().length];

        static {
            for (Operation operation : Operation.values()) {
                $SwitchMap$com$selbedex$crabapple$iot$fragment$BloodOxygenSettingFragment$Operation[operation.ordinal()] =
                        operation.ordinal() + 1;
            }
        }
    }

    /** A setting changed while another save ran; it is sent once that save ends. */
    public static final class PendingSetting {
        public final String key;
        public final Object value;

        public PendingSetting(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * Main-looper handler: the timeout and posted pending settings run on the UI thread, where the
     * views and these fields are touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final SettingRepository repository = new SettingRepository();
    /**
     * Stays empty when the fragment has no imei argument; the query and saves are still sent with
     * it.
     */
    public String imei = "";

    public boolean enabled;
    public boolean lastSwitchState;
    public boolean ready;
    /** 1 all day, 2 custom period (as the server's time_type). */
    public int timeType = 1;
    /** 1 automatic test, 2 manual period (the tab shown). */
    public int mode = 1;
    public int freqMinutes = 30;
    public int selectedInterval = 30;
    public int startHour = 0;
    public int startMinute = 0;
    public int endHour = 23;
    public int endMinute = 59;

    public boolean isSaving;
    /**
     * Incremented by each save before its request goes out; continueSwitch and finishSwitch act
     * only when handed the current value, so a late reply from an older save is dropped.
     */
    public int requestId;
    public Operation operation;
    public PendingSetting pendingSetting;
    /**
     * allSucceeded and remainingCount are counted down by BloodOxygenSaveReplyRunnable over
     * several replies; this class only starts allSucceeded at true.
     */
    public boolean allSucceeded = true;
    public int remainingCount;
    /**
     * Stored by applySwitchState and passed back to it unchanged by finishSwitch.
     */
    public int currentPosition;
    public BloodOxygenSwitchMode switchMode = BloodOxygenSwitchMode.AUTOMATIC_TEST;
    /**
     * While savedValue is empty, render has nothing to restore after a failure.
     */
    public Map<String, Object> savedValue = new LinkedHashMap<>();
    public boolean savedSwitch;
    /**
     * Reads requestId when it fires, not when posted, so it reports against whichever save is
     * current at that moment.
     */
    public final Runnable saveTimeout = () -> new BloodOxygenSaveResultRunnable(requestId, this, "保存超时").run();

    @Override
    public FragmentBloodOxygenSettingBinding createContentBinding(LayoutInflater inflater, FrameLayout container) {
        return FragmentBloodOxygenSettingBinding.inflate(inflater, container, false);
    }

    @Override
    public void initViews() {
        Bundle arguments = getArguments();
        String value = arguments != null ? arguments.getString("imei") : null;
        imei = value != null ? value : "";
        // The values pair by index with intervalOptions(), which also has four entries: option 0
        // is 10 minutes, option 3 is 120.
        int[] minutes = {10, 30, 60, 120};
        ItemBloodOxygenIntervalOptionBinding[] options = intervalOptions();
        for (int i = 0; i < options.length; i++) {
            options[i].tvLabel.setText(minutes[i] + "分钟");
            options[i].getRoot().setOnClickListener(new BloodOxygenSettingClickListener(minutes[i], this));
        }
    }

    private ItemBloodOxygenIntervalOptionBinding[] intervalOptions() {
        FragmentBloodOxygenSettingBinding binding = getBinding();
        return new ItemBloodOxygenIntervalOptionBinding[]{binding.optionInterval10, binding.optionInterval30,
                binding.optionInterval60, binding.optionInterval120};
    }

    @Override
    public void initListeners() {
        FragmentBloodOxygenSettingBinding binding = getBinding();
        // throttleFirst passes the first click and drops the rest for 500 ms, so a double tap does
        // one action; StackTraceConsumer takes any stream error.
        RxView.clicks(binding.btnBack).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new BackPressClickHandler(binding.btnBack, this), StackTraceConsumer.INSTANCE);
        RxView.clicks(binding.rowSwitchHeader).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ToggleHandler(binding.rowSwitchHeader, this), StackTraceConsumer.INSTANCE);
        RxView.clicks(binding.tvBloodOxygenLabel).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ToggleTextHandler(binding.tvBloodOxygenLabel, this), StackTraceConsumer.INSTANCE);
        RxView.clicks(binding.tvTabAllDay).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new AutomaticTestHandler(binding.tvTabAllDay, this), StackTraceConsumer.INSTANCE);
        RxView.clicks(binding.tvTabCustom).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ManualModeHandler(binding.tvTabCustom, this), StackTraceConsumer.INSTANCE);
        RxView.clicks(binding.rowStartTime).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new StartTimePicker(binding.rowStartTime, this), StackTraceConsumer.INSTANCE);
        RxView.clicks(binding.rowEndTime).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new EndTimePicker(binding.rowEndTime, this), StackTraceConsumer.INSTANCE);
        // Only shows or hides the option list; the choice itself goes through the listeners set in
        // initViews.
        RxView.clicks(binding.rowFrequency).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> binding.layoutFrequencyOptions.setVisibility(
                        binding.layoutFrequencyOptions.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE),
                        StackTraceConsumer.INSTANCE);
        // applySwitchState detaches and re-creates this listener around its own setChecked call.
        binding.switchAction.setOnCheckedChangeListener(new CheckedChangeDispatcher(this, 1));
    }

    /** The stored setting is shown; with none stored yet (a first visit) the page's own defaults stand for it. */
    @Override
    public void onViewReady() {
        BloodOxygenDataCallback onSetting = new BloodOxygenDataCallback(this);
        // A non-Map result is swapped for readCurrentValue(), so the screen's current values pass
        // through BloodOxygenDataCallback like a loaded setting; the disposable is kept so
        // onBindingDestroy can cancel the query.
        disposables.add(repository.querySettingInfo(new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object setting) {
                onSetting.onSuccess(setting instanceof Map ? setting : readCurrentValue());
            }

            @Override
            public void onError(int code, String message) {
                onSetting.onError(code, message);
            }
        }, imei, SETTING_KEY));
    }

    /** The setting as it stands on screen, in the server's keys. */
    public final Map<String, Object> readCurrentValue() {
        Map<String, Object> value = new LinkedHashMap<>();
        // The switch is read from the view, not from enabled, and sent as 1 or 0.
        value.put("bo_switch", getBinding().switchAction.isChecked() ? 1 : 0);
        value.put("freq_min", freqMinutes);
        value.put("time_type", timeType);
        // Locale.ROOT keeps ASCII digits on any device; hour 7, minute 5 becomes "07:05".
        value.put("start_hm", String.format(Locale.ROOT, "%02d:%02d", startHour, startMinute));
        value.put("end_hm", String.format(Locale.ROOT, "%02d:%02d", endHour, endMinute));
        return value;
    }

    /** Loaded values are shown only once every part of the setting is usable. */
    public final boolean computeReady() {
        // Example: freqMinutes 30 with timeType 2 is ready; timeType 0 or freqMinutes 0 is not.
        return freqMinutes > 0 && (timeType == 1 || timeType == 2);
    }

    public final void onSwitchChanged(boolean checked) {
        enabled = checked;
        // The period rows are shown or hidden before the save starts, so the layout follows the
        // tap even when the save is dropped or queued.
        updatePeriodVisibility(checked);
        saveSetting(checked ? BloodOxygenSwitchMode.SWITCH_WITH_PERIOD : BloodOxygenSwitchMode.SWITCH_AUTOMATIC_ONLY,
                checked ? "血氧自动监测已开启" : "血氧自动监测已关闭");
    }

    /** The header row and its label toggle the switch, which saves through onSwitchChanged. */
    public final void updateSwitch() {
        getBinding().switchAction.setChecked(enabled);
    }

    public final void updatePeriodVisibility(boolean checked) {
        getBinding().layoutSettings.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    public final void updateIntervalViews() {
        // freqMinutes takes the chosen value; a selectedInterval outside 10, 30, 60 and 120 leaves
        // every option unchecked but is still shown as text.
        freqMinutes = selectedInterval;
        int[] minutes = {10, 30, 60, 120};
        ItemBloodOxygenIntervalOptionBinding[] options = intervalOptions();
        for (int i = 0; i < options.length; i++) {
            CheckItemStyler.applyCheckedState(options[i].getRoot(), minutes[i] == selectedInterval);
        }
        refreshFreqText();
    }

    public final void refreshFreqText() {
        getBinding().tvFrequencyValue.setText(freqMinutes + "分钟");
    }

    public final void refreshTimeTypeText() {
        mode = timeType;
        updateModeUi();
    }

    public final void updateModeUi() {
        // Copies mode back to timeType, so after this or refreshTimeTypeText both fields agree;
        // mode 3, for instance, selects neither tab and hides the custom times.
        timeType = mode;
        FragmentBloodOxygenSettingBinding binding = getBinding();
        binding.tvTabAllDay.setSelected(mode == 1);
        binding.tvTabCustom.setSelected(mode == 2);
        binding.layoutCustomTime.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
    }

    public final void updateTimeUi() {
        FragmentBloodOxygenSettingBinding binding = getBinding();
        binding.tvStartTimeValue.setText(String.format(Locale.ROOT, "%02d:%02d", startHour, startMinute));
        binding.tvEndTimeValue.setText(String.format(Locale.ROOT, "%02d:%02d", endHour, endMinute));
        // Compares minutes of the day: 22:00 (1320) to 06:00 (360) shows the past-midnight tip, as
        // do equal times such as 08:00 to 08:00.
        boolean overnight = endHour * 60 + endMinute <= startHour * 60 + startMinute;
        binding.tvMidnightTip.setVisibility(overnight ? View.VISIBLE : View.GONE);
    }

    public static void saveSettings(BloodOxygenSettingFragment fragment) {
        // Saves with the switch-with-period mode, which maps to Operation.SWITCH_WITH_PERIOD.
        fragment.saveSetting(BloodOxygenSwitchMode.SWITCH_WITH_PERIOD, "血氧监测时段设置成功");
    }

    /** Sends the whole setting; a save asked for while one runs waits in pendingSetting. */
    public final void saveSetting(BloodOxygenSwitchMode mode, String successMessage) {
        // Before ready is set, a change is dropped, not queued.
        if (!ready) {
            return;
        }
        if (isSaving) {
            // The snapshot is taken now and replaces any earlier pending one, so only the latest
            // change is sent after the running save.
            pendingSetting = new PendingSetting(SETTING_KEY, readCurrentValue());
            return;
        }
        switchMode = mode;
        // SWITCH_AUTOMATIC_ONLY and SWITCH_WITH_PERIOD map to the like-named Operation; any other
        // mode becomes SAVE_FREQUENCY.
        operation = mode == BloodOxygenSwitchMode.SWITCH_AUTOMATIC_ONLY ? Operation.SWITCH_AUTOMATIC_ONLY
                : mode == BloodOxygenSwitchMode.SWITCH_WITH_PERIOD ? Operation.SWITCH_WITH_PERIOD : Operation.SAVE_FREQUENCY;
        applySetting(SETTING_KEY, readCurrentValue(), getBinding().switchAction.isChecked(), successMessage);
    }

    public final void applySetting(String key, Object value, boolean checked) {
        applySetting(key, value, checked, checked ? "血氧自动监测设置成功" : "保存成功");
    }

    private void applySetting(String key, Object value, boolean checked, String successMessage) {
        // isSaving and the new requestId are set before the request goes out, so a change arriving
        // meanwhile is queued and the callback carries this save's id; requestId 4 becomes 5 and
        // the callback gets 5.
        isSaving = true;
        requestId++;
        setInputsEnabled(false);
        showLoading("保存中...");
        // The timeout is armed before sending; continueSwitch, finishSwitch and clearPendingSave
        // remove it.
        handler.postDelayed(saveTimeout, SAVE_TIMEOUT_MS);
        disposables.add(repository.setSetting(imei, key, value,
                new BloodOxygenResultCallback(requestId, this, successMessage)));
    }

    public final void clearPendingSave() {
        // Cancels the timeout, then posts any queued setting as an ActionTask with code 1, so it
        // runs later on the main thread rather than inside this call.
        handler.removeCallbacks(saveTimeout);
        PendingSetting pending = pendingSetting;
        if (pending != null) {
            pendingSetting = null;
            handler.post(new ActionTask(this, 1, pending));
        }
    }

    public final void setInputsEnabled(boolean inputsEnabled) {
        FragmentBloodOxygenSettingBinding binding = getBinding();
        // Only these four controls are disabled during a save; the tabs and back button stay
        // active.
        binding.switchAction.setEnabled(inputsEnabled);
        binding.rowFrequency.setEnabled(inputsEnabled);
        binding.rowStartTime.setEnabled(inputsEnabled);
        binding.rowEndTime.setEnabled(inputsEnabled);
    }

    /** After a failed save the last saved setting is shown again. */
    public final void render(boolean failed) {
        setInputsEnabled(true);
        if (failed && !savedValue.isEmpty()) {
            BloodOxygenDataCallback restore = new BloodOxygenDataCallback(this);
            // Works on a copy so the bo_switch override from savedSwitch does not alter savedValue
            // itself.
            Map<String, Object> saved = new LinkedHashMap<>(savedValue);
            saved.put("bo_switch", savedSwitch ? 1 : 0);
            restore.onSuccess(saved);
        }
    }

    /** A device-side switch step finished; the save goes on with the setting. */
    public final void continueSwitch(int id) {
        // isSaving is cleared before saveSetting, which would otherwise queue the step in
        // pendingSetting instead of sending it; the loading view stays up for the next request.
        if (id == requestId) {
            handler.removeCallbacks(saveTimeout);
            isSaving = false;
            saveSetting(switchMode, "血氧自动监测设置成功");
        }
    }

    public final void finishSwitch(int id, boolean switchOn, boolean immediate) {
        // A stale id leaves everything as is, including the current save's timeout.
        if (id == requestId) {
            handler.removeCallbacks(saveTimeout);
            isSaving = false;
            hideLoading();
            setInputsEnabled(true);
            applySwitchState(currentPosition, switchOn, immediate);
        }
    }

    public final void applySwitchState(int position, boolean switchOn, boolean immediate) {
        currentPosition = position;
        FragmentBloodOxygenSettingBinding binding = getBinding();
        // The listener is removed while setChecked runs, so restoring the state from code does not
        // start another save.
        binding.switchAction.setOnCheckedChangeListener(null);
        binding.switchAction.setChecked(switchOn);
        binding.switchAction.setOnCheckedChangeListener(new CheckedChangeDispatcher(this, 1));
        lastSwitchState = switchOn;
        updatePeriodVisibility(switchOn);
    }

    @Override
    protected void onBindingDestroy() {
        // Drops the timeout and any posted pending settings; clear() cancels running requests
        // while leaving the CompositeDisposable usable for later adds.
        handler.removeCallbacksAndMessages(null);
        disposables.clear();
    }
}
