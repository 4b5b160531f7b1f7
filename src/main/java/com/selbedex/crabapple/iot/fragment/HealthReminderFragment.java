/*
 * Edits the sedentary and drink-water reminders held on a wristband. Each item has a
 * ReminderHolder with the device's setting and the one being edited. onViewReady reads the
 * wristband's configuration when a watch is connected and hands the result to
 * HealthReminderConfigAction on the main thread. The switches, the time picker and the interval
 * wheel each replace the edited schedule and lead to saveReminder. saveReminder packs it into a
 * HealthConfigPacket and writes it, and a failure restores the device's setting. Every
 * subscription goes into one CompositeDisposable, which is cleared with the binding.
 */
package com.selbedex.crabapple.iot.fragment;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.htsmart.wristband2.WristbandApplication;
import com.htsmart.wristband2.WristbandManager;
import com.htsmart.wristband2.bean.config.HealthConfigPacket;
import com.htsmart.wristband2.bean.config.HealthDataPacket;
import com.jakewharton.rxbinding4.view.RxView;
import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseFragment;
import com.selbedex.crabapple.databinding.DialogIntervalMinutesPickerBinding;
import com.selbedex.crabapple.databinding.FragmentHealthReminderBinding;
import com.selbedex.crabapple.iot.watch.WatchSdkManager;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.alarm.BottomSheetExpander;
import app.alarm.CheckedChangeListener;
import app.alarm.ConfirmClickListener;
import app.alarm.DismissDialogClickListener;
import app.alarm.MinuteSuffixFormatter;
import app.alarm.TimePickerDialogs;
import app.ui.StackTraceConsumer;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 健康提醒：喝水提醒与久坐提醒（开关、时间段、间隔），读写手环的提醒配置。
 */
public final class HealthReminderFragment extends BaseFragment<FragmentHealthReminderBinding> {

    /**
     * holderOf maps SEDENTARY to sedentaryHolder and any other value, null included, to
     * drinkHolder.
     */
    public enum ReminderItem { SEDENTARY, DRINK_WATER }

    /** One reminder's setting: on/off, time range, interval in minutes and the noon break. */
    public static final class ReminderSchedule {
        public final boolean enabled;
        public final int startHour;
        public final int startMinute;
        public final int endHour;
        public final int endMinute;
        public final int interval;
        public final boolean noonBreak;

        public ReminderSchedule(boolean enabled, int startHour, int startMinute, int endHour, int endMinute,
                                int interval, boolean noonBreak) {
            this.enabled = enabled;
            this.startHour = startHour;
            this.startMinute = startMinute;
            this.endHour = endHour;
            this.endMinute = endMinute;
            this.interval = interval;
            this.noonBreak = noonBreak;
        }

        /** The defaults' form: each bit of mask set leaves that parameter at its default. */
        public ReminderSchedule(boolean enabled, int startHour, int startMinute, int endHour, int endMinute,
                                int interval, int mask) {
            // Example: mask 34 (bits 2 and 32) forces startHour 9 and interval 60, and the other
            // values are used as passed. Bit 1 forces enabled to false. noonBreak is always false
            // in this form.
            this((mask & 1) == 0 && enabled, (mask & 2) != 0 ? 9 : startHour, (mask & 4) != 0 ? 0 : startMinute,
                    (mask & 8) != 0 ? 21 : endHour, (mask & 16) != 0 ? 0 : endMinute,
                    (mask & 32) != 0 ? 60 : interval, false);
        }

        /**
         * Off, 09:00 to 21:00, every 60 minutes, no noon break.
         */
        public ReminderSchedule() {
            this(false, 9, 0, 21, 0, 60, false);
        }

        /** A copy of schedule; each bit of mask set keeps schedule's own value for that parameter. */
        public static ReminderSchedule copyWithDefaults(ReminderSchedule schedule, boolean enabled, int startHour,
                                                        int startMinute, int endHour, int endMinute, int interval,
                                                        int mask) {
            // noonBreak cannot be passed in: it is copied only when bit 64 is set and is false
            // otherwise. Example: mask 126 sets every bit but 1, so only enabled is replaced.
            return new ReminderSchedule(
                    (mask & 1) != 0 ? schedule.enabled : enabled,
                    (mask & 2) != 0 ? schedule.startHour : startHour,
                    (mask & 4) != 0 ? schedule.startMinute : startMinute,
                    (mask & 8) != 0 ? schedule.endHour : endHour,
                    (mask & 16) != 0 ? schedule.endMinute : endMinute,
                    (mask & 32) != 0 ? schedule.interval : interval,
                    (mask & 64) != 0 && schedule.noonBreak);
        }
    }

    /** The device's setting (defaultSchedule) and the one being edited (currentSchedule). */
    public static final class ReminderHolder {
        public ReminderSchedule defaultSchedule = new ReminderSchedule();
        public ReminderSchedule currentSchedule = new ReminderSchedule();
    }

    /**
     * One holder per ReminderItem, selected by holderOf.
     */
    public final ReminderHolder sedentaryHolder = new ReminderHolder();
    public final ReminderHolder drinkHolder = new ReminderHolder();
    /**
     * Holds the config read and every write. onBindingDestroy clears it.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /** The wristband SDK is on RxJava 2; its results come back on the main thread through this. */
    private static final Scheduler MAIN = Schedulers.from(new Handler(Looper.getMainLooper())::post);

    @Override
    public FragmentHealthReminderBinding createContentBinding(LayoutInflater inflater, FrameLayout container) {
        return FragmentHealthReminderBinding.inflate(inflater, container, false);
    }

    private static WristbandManager manager() {
        return WristbandApplication.getWristbandManager();
    }

    public final ReminderHolder holderOf(ReminderItem item) {
        return item == ReminderItem.SEDENTARY ? sedentaryHolder : drinkHolder;
    }

    @Override
    public void initListeners() {
        FragmentHealthReminderBinding binding = getBinding();
        // Throttled to one click per 500 ms. Stream errors go to StackTraceConsumer.
        RxView.clicks(binding.btnBack).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new BackPressConsumer(binding.btnBack, this), StackTraceConsumer.INSTANCE);
        RxView.clicks(binding.rowDrinkWaterTime).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new DrinkWaterSelectConsumer(binding.rowDrinkWaterTime, this), StackTraceConsumer.INSTANCE);
        RxView.clicks(binding.rowDrinkWaterInterval).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new DrinkWaterIntervalClickConsumer(binding.rowDrinkWaterInterval, this), StackTraceConsumer.INSTANCE);
        RxView.clicks(binding.rowSedentaryTime).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new SedentarySelectConsumer(binding.rowSedentaryTime, this), StackTraceConsumer.INSTANCE);
        RxView.clicks(binding.rowSedentaryInterval).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new SedentaryIntervalClickConsumer(binding.rowSedentaryInterval, this), StackTraceConsumer.INSTANCE);
        // These first listeners last until refreshReminder runs, which installs a
        // CheckedChangeListener wrapping HealthReminderToggleAction for each switch.
        binding.switchDrinkWater.setOnCheckedChangeListener(new HealthReminderDrinkWaterListener(this));
        binding.switchSedentary.setOnCheckedChangeListener(new HealthReminderSedentaryListener(this));
    }

    /** As the watch's other setting pages: read only from a connected watch. */
    @Override
    public void onViewReady() {
        // Without a connection, nothing is read and no view is refreshed here, so both holders
        // keep their constructed defaults.
        if (!WatchSdkManager.isConnected()) {
            showToast("请先连接设备");
            return;
        }
        showLoading("读取中...");
        HealthReminderConfigAction onConfig = new HealthReminderConfigAction(this);
        HealthReminderErrorAction onError = new HealthReminderErrorAction(this);
        // Read on the io scheduler, delivered on the main thread. Clearing disposables drops a
        // read that is still pending.
        disposables.add(manager().requestWristbandConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(MAIN)
                .subscribe(onConfig::invoke, onError::invoke));
    }

    public static void dismissLoading(HealthReminderFragment fragment) {
        fragment.hideLoading();
    }

    /**
     * Refreshes both rows, sedentary first.
     */
    public static void updateReminderViews(HealthReminderFragment fragment) {
        fragment.refreshReminder(ReminderItem.SEDENTARY);
        fragment.refreshReminder(ReminderItem.DRINK_WATER);
    }

    /**
     * Example: 9 and 5 give "09:05". Locale.ROOT keeps the digits ASCII.
     */
    private static String time(int hour, int minute) {
        return String.format(Locale.ROOT, "%02d:%02d", hour, minute);
    }

    /** Shows the item's edited setting. The switch is set without its listener. */
    public final void refreshReminder(ReminderItem item) {
        FragmentHealthReminderBinding binding = getBinding();
        ReminderSchedule schedule = holderOf(item).currentSchedule;
        // For the defaults, the range shows "09:00-21:00" and the interval shows "60分钟".
        String range = time(schedule.startHour, schedule.startMinute) + "-" + time(schedule.endHour, schedule.endMinute);
        String interval = schedule.interval + "分钟";
        SwitchCompat toggle = item == ReminderItem.SEDENTARY ? binding.switchSedentary : binding.switchDrinkWater;
        // Clearing first keeps setChecked from reaching whichever listener was attached before.
        toggle.setOnCheckedChangeListener(null);
        toggle.setChecked(schedule.enabled);
        toggle.setOnCheckedChangeListener(new CheckedChangeListener(new HealthReminderToggleAction(this, item)));
        if (item == ReminderItem.SEDENTARY) {
            binding.tvSedentaryTimeValue.setText(range);
            binding.tvSedentaryIntervalValue.setText(interval);
        } else {
            binding.tvDrinkWaterTimeValue.setText(range);
            binding.tvDrinkWaterIntervalValue.setText(interval);
        }
    }

    public final void onReminderToggled(ReminderItem item, boolean enabled) {
        ReminderHolder holder = holderOf(item);
        // Mask 126 keeps every field of the current schedule except enabled. noonBreak is kept
        // because bit 64 is set.
        holder.currentSchedule = ReminderSchedule.copyWithDefaults(holder.currentSchedule, enabled, 0, 0, 0, 0, 0, 126);
        // Each toggle is written to the wristband at once.
        saveReminder(item);
    }

    /** Time row: start time first, then the end time (ReminderEndTimeAction). */
    public static void handleReminderClick(HealthReminderFragment fragment, ReminderItem item) {
        ReminderHolder holder = fragment.holderOf(item);
        ReminderSchedule schedule = holder.currentSchedule;
        // Without an activity, nothing happens. The end-time step gets the schedule as it was when
        // the row was clicked.
        if (fragment.getActivity() != null) {
            TimePickerDialogs.showTimePicker(fragment.requireActivity(), "开始时间", schedule.startHour,
                    schedule.startMinute, new ReminderEndTimeAction(fragment, schedule, holder, item));
        }
    }

    /** Interval row: a wheel of 30 to 180 minutes in a bottom sheet, as the time rows' picker. */
    public static void handleReminderDetailClick(HealthReminderFragment fragment, ReminderItem item) {
        BottomSheetDialog dialog = new BottomSheetDialog(fragment.requireContext(), R.style.BottomSheetDialog);
        DialogIntervalMinutesPickerBinding sheet = DialogIntervalMinutesPickerBinding.inflate(fragment.getLayoutInflater());
        dialog.setContentView(sheet.getRoot());
        dialog.setOnShowListener(new BottomSheetExpander(dialog));
        sheet.tvDialogTitle.setText("提醒间隔");
        sheet.wheelInterval.setFormatter(MinuteSuffixFormatter.INSTANCE);
        // The wheel starts at the item's current interval.
        sheet.wheelInterval.setRange(30, 180, fragment.holderOf(item).currentSchedule.interval, 30);
        sheet.btnClose.setOnClickListener(new DismissDialogClickListener(dialog));
        // Confirm passes the wheel and the dialog, together with an action bound to this item's
        // holder, to ConfirmClickListener.
        sheet.btnConfirm.setOnClickListener(new ConfirmClickListener(
                new HealthReminderIntervalAction(fragment.holderOf(item), item, fragment), sheet.wheelInterval, dialog));
        dialog.show();
    }

    /**
     * Big-endian, high byte first: 540 gives 0x02 then 0x1C. Only the low 16 bits are kept.
     */
    private static void put16(byte[] data, int index, int value) {
        data[index] = (byte) ((value >> 8) & 0xff);
        data[index + 1] = (byte) (value & 0xff);
    }

    /**
     * Writes the item's edited setting to the wristband. Success keeps it as the device's setting;
     * failure puts the device's setting back on screen.
     */
    public final void saveReminder(ReminderItem item) {
        ReminderHolder holder = holderOf(item);
        ReminderSchedule s = holder.currentSchedule;
        HealthConfigPacket packet = new HealthConfigPacket();
        // Times go in as minutes of the day before encoding, so 09:30 is 570.
        int start = HealthDataPacket.encodeMinutes(s.startHour * 60 + s.startMinute);
        int end = HealthDataPacket.encodeMinutes(s.endHour * 60 + s.endMinute);
        Completable write;
        kotlin.jvm.functions.Function0 onSaved;
        if (item == ReminderItem.SEDENTARY) {
            // Sedentary layout: byte 0 has bit 0 for enabled and bit 1 for the noon break. It is
            // followed by start, end and interval, two bytes each.
            packet.data[0] = (byte) ((s.enabled ? 1 : 0) | (s.noonBreak ? 2 : 0));
            put16(packet.data, 1, start);
            put16(packet.data, 3, end);
            put16(packet.data, 5, s.interval);
            write = manager().setSedentaryConfig(packet);
            onSaved = new SedentaryReminderSavedAction(holder, item, this);
        } else {
            // Drink-water layout: byte 0 carries only enabled, and the interval comes before start
            // and end, unlike the sedentary order.
            packet.data[0] = (byte) (s.enabled ? 1 : 0);
            put16(packet.data, 1, s.interval);
            put16(packet.data, 3, start);
            put16(packet.data, 5, end);
            write = manager().setDrinkWaterConfig(packet);
            onSaved = new DrinkWaterReminderSavedAction(holder, item, this);
        }
        // The write runs on the io scheduler. onSaved runs on the main thread when it completes.
        disposables.add(write.subscribeOn(Schedulers.io())
                .observeOn(MAIN)
                .subscribe(onSaved::invoke, error -> {
                    // After detach, a failure changes nothing. Otherwise the edit is dropped for
                    // the device's setting, which is left unchanged itself, and the row is redrawn
                    // from it.
                    if (isAdded()) {
                        holder.currentSchedule = holder.defaultSchedule;
                        refreshReminder(item);
                        showToast("设置失败");
                    }
                }));
    }

    @Override
    protected void onBindingDestroy() {
        // clear disposes every pending read and write but leaves the container usable for later
        // additions.
        disposables.clear();
    }
}
