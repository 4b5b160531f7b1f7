/*
 * Click handler that sets the shared repeat type to weekdays and rebinds the repeat views. The day
 * mask is not touched, so days picked for a custom repeat survive a switch to this preset and
 * back.
 */
package app.alarm;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import android.view.View;
import android.widget.LinearLayout;

import com.selbedex.crabapple.iot.model.AlarmRepeatType;

import java.util.List;

public final class WeekdaysRepeatClickListener implements View.OnClickListener {
    public final View panelRepeat;
    public final View panelEdit;
    public final View summaryView;
    public final View hintView;
    public final LinearLayout dayContainer;
    /**
     * Shared holder for the chosen repeat type, written before the rebind.
     */
    public final Ref.ObjectRef selectedType;
    /**
     * Day mask shared by reference. Picking weekdays does not clear it.
     */
    public final Ref.IntRef daysMask;
    public final List dayViews;

    public WeekdaysRepeatClickListener(View panelRepeat, View panelEdit, View summaryView, View hintView, LinearLayout dayContainer, List dayViews, Ref.IntRef daysMask, Ref.ObjectRef selectedType) {
        this.panelRepeat = panelRepeat;
        this.panelEdit = panelEdit;
        this.summaryView = summaryView;
        this.hintView = hintView;
        this.dayContainer = dayContainer;
        this.selectedType = selectedType;
        this.daysMask = daysMask;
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
        List dayViews = this.dayViews;
        Intrinsics.checkNotNullParameter(dayViews, "$dayViews");
        // Assigned before the rebind so the binder receives the new type in the same holder.
        selectedType.element = AlarmRepeatType.WEEKDAYS;
        AlarmRepeatBinder.bindRepeatViews(panelRepeat, panelEdit, summaryView, hintView, dayContainer, dayViews, daysMask, selectedType);
    }
}
