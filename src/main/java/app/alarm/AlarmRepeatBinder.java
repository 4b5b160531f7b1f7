/*
 * Reflects an alarm's repeat choice in a settings screen. bindRepeatViews reads the current repeat
 * type and custom-day bitmask from shared Kotlin refs, ticks the option row matching the type
 * through setCheckItem, and paints each day chip as selected or not from its bit. Because the refs
 * hold the state, callers re-run the binder after changing them to refresh the views. setLabelItem
 * is a separate helper for plain label rows.
 */
package app.alarm;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Ref;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.iot.model.AlarmRepeatType;

import java.util.List;

public final class AlarmRepeatBinder {
    public static final void bindRepeatViews(View once, View daily, View weekdays, View custom,
                                             LinearLayout customDaysWrap, List dayViews,
                                             Ref.IntRef bitmaskRef,
                                             Ref.ObjectRef repeatTypeRef) {
        // The type is compared by identity with the enum constants, so a null or unknown type
        // leaves every row unticked and the day strip hidden.
        Object type = repeatTypeRef.element;
        setCheckItem(once, null, type == AlarmRepeatType.ONCE);
        setCheckItem(daily, null, type == AlarmRepeatType.DAILY);
        setCheckItem(weekdays, null, type == AlarmRepeatType.WEEKDAYS);
        boolean isCustom = type == AlarmRepeatType.CUSTOM;
        List<String> dayLabels = AlarmRepeatFormatter.SHORT_DAY_NAMES;
        // Only the custom row gets a summary, with text built from the bitmask. The other rows
        // pass null, so their summary views are left as they are.
        setCheckItem(custom, AlarmRepeatFormatter.describeCustomDays(bitmaskRef.element), isCustom);
        if (customDaysWrap != null) {
            customDaysWrap.setVisibility(type == AlarmRepeatType.CUSTOM ? View.VISIBLE : View.GONE);
        }
        int idx = 0;
        for (Object view : dayViews) {
            // A null entry is skipped but still uses up its index, which keeps each chip aligned
            // with its bit.
            int dayIndex = idx++;
            if (dayIndex < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            TextView tv = (TextView) view;
            if (tv == null) continue;
            // Each day view stands for one bit of the custom-days mask.
            int mask = 0;
            // Index n maps to bit 1 << n for n from 0 to 6, and any further view gets 0 and is
            // never selected. Example: a bitmask of 5 (binary 101) selects chips 0 and 2.
            switch (dayIndex) { case 0: mask = 1; break; case 1: mask = 2; break; case 2: mask = 4; break; case 3: mask = 8; break; case 4: mask = 16; break; case 5: mask = 32; break; case 6: mask = 64; break; }
            boolean selected = (mask & bitmaskRef.element) != 0;
            tv.setBackgroundResource(selected ? R.drawable.bg_alarm_day_selected : R.drawable.bg_alarm_day_normal);
            tv.setTextColor(selected ? Color.WHITE : Color.parseColor("#343965"));
        }
    }

    /**
     * Sets the row's label text and shows or hides its summary line. A null row or a missing child
     * view is ignored.
     */
    public static void setLabelItem(View item, String value, boolean setSummaryVisible) {
        if (item == null) return;
        TextView tvLabel = (TextView) item.findViewById(R.id.tv_label);
        if (tvLabel != null) tvLabel.setText(value);
        TextView tvSummary = (TextView) item.findViewById(R.id.tv_summary);
        if (tvSummary != null) tvSummary.setVisibility(setSummaryVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the tick icon only when checked. The summary view is touched only when a summary is
     * given, and it is then visible only while the row is checked.
     */
    public static void setCheckItem(View item, String summary, boolean checked) {
        if (item == null) return;
        item.findViewById(R.id.view_check_bg);
        ImageView check = (ImageView) item.findViewById(R.id.iv_check);
        if (checked) { if (check != null) check.setVisibility(View.VISIBLE); }
        else { if (check != null) check.setVisibility(View.GONE); }
        if (summary != null) {
            TextView tvSummary = (TextView) item.findViewById(R.id.tv_summary);
            if (tvSummary != null) tvSummary.setText(summary);
            if (tvSummary != null) tvSummary.setVisibility(checked ? View.VISIBLE : View.GONE);
        }
    }
}
