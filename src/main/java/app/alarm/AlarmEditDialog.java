/*
 * Builds and shows the alarm editor in a bottom sheet. It is seeded from an existing item, or from
 * the current time when item is null. The repeat choice lives in two refs, repeatType and
 * daysMask. Every repeat option, day toggle, back and save listener shares these refs, so a choice
 * made in the repeat panel is what save later reads. The edit panel and the repeat panel swap
 * within the same sheet. The repeat row opens the second panel, back returns and refreshes the
 * summary, and save hands the result to onSaved.
 */
package app.alarm;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.selbedex.crabapple.databinding.DialogAlarmEditBinding;
import com.selbedex.crabapple.iot.model.AlarmItem;
import com.selbedex.crabapple.iot.model.AlarmRepeatType;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Ref;

/**
 * 闹钟编辑底部弹窗：时、分滚轮，重复方式（单次/每天/工作日/自定义）与备注，保存时把
 * (时, 分, 重复方式, 自定义星期掩码, 备注) 交给 onSaved。
 */
public final class AlarmEditDialog {

    /**
     * The class has no instances; it only holds the static entry point.
     */
    private AlarmEditDialog() {
    }

    /**
     * A null item means a new alarm. editLabel decides whether the remark row is shown, and it is
     * also passed on to the save listener.
     */
    public static void showAlarmEditor(Activity activity, AlarmItem item, boolean editLabel, Function5 onSaved) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        DialogAlarmEditBinding binding = DialogAlarmEditBinding.inflate(activity.getLayoutInflater());
        dialog.setContentView(binding.getRoot());

        Calendar now = Calendar.getInstance();
        // For a new alarm the wheels start at the present time. For example, 14:05 opens at hour
        // 14 and minute 5.
        int hour = item != null ? item.getHour() : now.get(Calendar.HOUR_OF_DAY);
        int minute = item != null ? item.getMinute() : now.get(Calendar.MINUTE);
        binding.wheelHour.setFormatter(new ZeroPadFormatter());
        binding.wheelMinute.setFormatter(new ZeroPadFormatter());
        // Hours run 0 to 23 and minutes 0 to 59 in steps of 1, the same ranges as Calendar's
        // HOUR_OF_DAY and MINUTE.
        binding.wheelHour.setRange(0, 23, hour, 1);
        binding.wheelMinute.setRange(0, 59, minute, 1);
        String title = item == null ? "添加闹钟" : "编辑闹钟";
        binding.tvDialogTitle.setText(title);

        // Ref holders let the lambdas and listener objects below read and write one shared value
        // after this method has returned.
        Ref.ObjectRef<AlarmRepeatType> repeatType = new Ref.ObjectRef<>();
        repeatType.element = item != null ? item.getRepeatType() : AlarmRepeatType.ONCE;
        Ref.IntRef daysMask = new Ref.IntRef();
        // The custom-day bit mask starts at 0, with no bits set, for a new alarm.
        daysMask.element = item != null ? item.getCustomDaysMask() : 0;

        if (editLabel) {
            binding.rowRemark.setVisibility(View.VISIBLE);
            binding.etRemark.setText(item != null ? item.getLabel() : "");
        } else {
            binding.rowRemark.setVisibility(View.GONE);
        }

        View once = binding.optionOnce.getRoot();
        View daily = binding.optionDaily.getRoot();
        View weekdays = binding.optionWeekdays.getRoot();
        View custom = binding.optionCustom.getRoot();
        AlarmRepeatBinder.setLabelItem(once, "单次", false);
        AlarmRepeatBinder.setLabelItem(daily, "每天", false);
        AlarmRepeatBinder.setLabelItem(weekdays, "工作日", false);
        AlarmRepeatBinder.setLabelItem(custom, "自定义", true);
        // The list runs Monday to Sunday. Its index i is what each DayToggleClickListener
        // receives, so reordering the list changes which day a tap toggles.
        List<TextView> dayViews = Arrays.asList(binding.dayMon, binding.dayTue, binding.dayWed, binding.dayThu,
                binding.dayFri, binding.daySat, binding.daySun);
        // The options are drawn once before any click, so the repeat panel opens showing the
        // starting choice.
        AlarmRepeatBinder.bindRepeatViews(once, daily, weekdays, custom, binding.layoutCustomDays, dayViews, daysMask, repeatType);
        // The edit panel's summary shows the starting choice. After this it is refreshed only by
        // the back button.
        binding.tvRepeatValue.setText(AlarmRepeatFormatter.describeRepeat(repeatType.element, daysMask.element));

        // Once only sets the type and leaves daysMask as it is, then redraws all repeat views from
        // the refs.
        once.setOnClickListener(v -> {
            repeatType.element = AlarmRepeatType.ONCE;
            AlarmRepeatBinder.bindRepeatViews(once, daily, weekdays, custom, binding.layoutCustomDays, dayViews, daysMask, repeatType);
        });
        daily.setOnClickListener(new DailyRepeatClickListener(once, daily, weekdays, custom, binding.layoutCustomDays, dayViews, daysMask, repeatType));
        weekdays.setOnClickListener(new WeekdaysRepeatClickListener(once, daily, weekdays, custom, binding.layoutCustomDays, dayViews, daysMask, repeatType));
        custom.setOnClickListener(new CustomRepeatClickListener(once, daily, weekdays, custom, binding.layoutCustomDays, dayViews, daysMask, repeatType));
        for (int i = 0; i < dayViews.size(); i++) {
            dayViews.get(i).setOnClickListener(new DayToggleClickListener(repeatType, daysMask, i, once, daily, weekdays, custom,
                    binding.layoutCustomDays, dayViews));
        }

        // The repeat panel shows the header's back button, which confirms the choice, in place of close and save.
        RepeatPanelReset showRepeat = new RepeatPanelReset(binding.panelEdit, binding.panelRepeat, binding.btnClose,
                binding.btnBack, binding.btnSave, binding.tvDialogTitle, binding.tvNextRing, once, repeatType, daily,
                weekdays, custom, daysMask, binding.layoutCustomDays, dayViews);
        binding.rowRepeat.setOnClickListener(v -> showRepeat.invoke());
        // Back rewrites the summary from the refs' values at click time. For example, picking
        // daily and pressing back replaces the once text. The original title is passed along with
        // the header views it switches back.
        binding.btnBack.setOnClickListener(new PanelSwitchClickListener((type, mask) -> {
            binding.tvRepeatValue.setText(AlarmRepeatFormatter.describeRepeat((AlarmRepeatType) type, (Integer) mask));
            return Unit.INSTANCE;
        }, repeatType, daysMask, binding.panelRepeat, binding.panelEdit, binding.btnClose, binding.btnBack,
                binding.btnSave, binding.tvDialogTitle, title, binding.tvNextRing, NoOpAction.INSTANCE));
        binding.btnClose.setOnClickListener(new DismissDialogClickListener(dialog));
        // Save receives the wheels and refs themselves, not their current values, so changes made
        // after this line still reach onSaved.
        binding.btnSave.setOnClickListener(new AlarmSaveClickListener(editLabel, binding.etRemark, item, onSaved,
                binding.wheelHour, binding.wheelMinute, repeatType, daysMask, dialog));
        // The listener is set before show so it runs on the first display.
        dialog.setOnShowListener(new FullHeightBottomSheetShowListener(dialog));
        dialog.show();
    }
}
