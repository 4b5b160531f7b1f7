/*
 * Click handler for one day button. It marks the repeat as custom, flips that day's bit in the
 * shared day mask, and rebinds the repeat views. The bit comes from AlarmRepeatFormatter.DAY_BITS,
 * looked up by the stored index.
 */
package app.alarm;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import android.view.View;
import android.widget.LinearLayout;

import com.selbedex.crabapple.iot.model.AlarmRepeatType;

import java.util.List;

public final class DayToggleClickListener implements View.OnClickListener {
    public final Ref.ObjectRef selectedType;
    public final Ref.IntRef daysMask;
    /**
     * Index into AlarmRepeatFormatter.DAY_BITS, not a bit value itself. An index out of range
     * leaves the mask unchanged.
     */
    public final int dayBit;
    public final View panelRepeat;
    public final View panelEdit;
    public final View summaryView;
    public final View hintView;
    public final LinearLayout dayContainer;
    public final List dayViews;

    public DayToggleClickListener(Ref.ObjectRef selectedType, Ref.IntRef daysMask, int dayBit, View panelRepeat, View panelEdit, View summaryView, View hintView, LinearLayout dayContainer, List dayViews) {
        this.selectedType = selectedType;
        this.daysMask = daysMask;
        this.dayBit = dayBit;
        this.panelRepeat = panelRepeat;
        this.panelEdit = panelEdit;
        this.summaryView = summaryView;
        this.hintView = hintView;
        this.dayContainer = dayContainer;
        this.dayViews = dayViews;
    }

    @Override
    public void onClick(View view) {
        View panelRepeat = this.panelRepeat;
        View panelEdit = this.panelEdit;
        View summaryView = this.summaryView;
        View hintView = this.hintView;
        LinearLayout dayContainer = this.dayContainer;
        Ref.ObjectRef selectedType = this.selectedType;
        Intrinsics.checkNotNullParameter(selectedType, "$selectedType");
        Ref.IntRef daysMask = this.daysMask;
        Intrinsics.checkNotNullParameter(daysMask, "$daysMask");
        int dayIndex = this.dayBit;
        List dayViews = this.dayViews;
        Intrinsics.checkNotNullParameter(dayViews, "$dayViews");
        int mask = daysMask.element;
        // A day tap switches the type to custom even when a preset was chosen before, and even
        // when the index turns out to be out of range.
        selectedType.element = AlarmRepeatType.CUSTOM;
        int inRange = 1;
        List<String> shortDayNames = AlarmRepeatFormatter.SHORT_DAY_NAMES;
        // Valid indices run from 0 to DAY_BITS.size() - 1. Outside that range the toggle is
        // skipped, but the type change and the rebind still happen.
        if (dayIndex < 0 || dayIndex >= AlarmRepeatFormatter.DAY_BITS.size()) {
            inRange = 0;
        }
        // Toggle the bit of the tapped day
        if (inRange != 0) {
            int intValue = ((Number) AlarmRepeatFormatter.DAY_BITS.get(dayIndex)).intValue();
            if ((mask & intValue) != 0) {
                // XOR with -1 is the bitwise complement, so this clears only this day's bit.
                // Example: mask 0b0110 with bit 0b0100 becomes 0b0010, and a second tap sets it
                // back to 0b0110.
                mask &= intValue ^ (-1);
            } else {
                mask |= intValue;
            }
        }
        // Written back to the shared holder before the rebind, so the views draw the new mask.
        daysMask.element = mask;
        AlarmRepeatBinder.bindRepeatViews(panelRepeat, panelEdit, summaryView, hintView, dayContainer, dayViews, daysMask, selectedType);
    }
}
