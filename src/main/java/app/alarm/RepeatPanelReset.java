/*
 * Zero-argument action that puts the sheet header and panels into their repeat-choosing state and
 * then rebinds the repeat views. It hides panelRepeat, shows panelEdit, shows only the center
 * button, sets a fixed title, hides the hint, and posts an offset adjustment that ties the center
 * button to the title. Header views may be null and are skipped when they are. The button and hint
 * states are the inverse of those PanelSwitchClickListener sets.
 */
package app.alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbedex.crabapple.iot.model.AlarmRepeatType;

import offset.ViewOffsetRunnable;

import java.util.List;

public final class RepeatPanelReset extends Lambda implements Function0 {
    public final View panelRepeat;
    public final View panelEdit;
    public final ImageButton leftButton;
    public final ImageButton centerButton;
    public final ImageButton rightButton;
    public final TextView titleText;
    public final TextView hintText;
    public final View dayContainer;
    /**
     * Shared holders: the rebind works on the same type and mask objects that the click listeners
     * write to.
     */
    public final Ref.ObjectRef<AlarmRepeatType> selectedType;
    public final View summaryView;
    public final View cancelView;
    public final View closeView;
    public final Ref.IntRef daysMask;
    public final List<TextView> dayViews;
    public final LinearLayout dayContainerLayout;

    public RepeatPanelReset(View panelRepeat, View panelEdit, ImageButton leftButton, ImageButton centerButton, ImageButton rightButton, TextView titleText, TextView hintText, View dayContainer, Ref.ObjectRef<AlarmRepeatType> selectedType, View summaryView, View cancelView, View closeView, Ref.IntRef daysMask, LinearLayout dayContainerLayout, List<? extends TextView> dayViews) {
        super(0);
        this.panelRepeat = panelRepeat;
        this.panelEdit = panelEdit;
        this.leftButton = leftButton;
        this.centerButton = centerButton;
        this.rightButton = rightButton;
        this.titleText = titleText;
        this.hintText = hintText;
        this.dayContainer = dayContainer;
        this.selectedType = selectedType;
        this.summaryView = summaryView;
        this.cancelView = cancelView;
        this.closeView = closeView;
        this.daysMask = daysMask;
        this.dayContainerLayout = dayContainerLayout;
        // An unchecked cast only, so the list is kept as given and later changes to it are seen
        // here.
        this.dayViews = (List<TextView>) dayViews;
    }

    @Override
    public final Object invoke() {
        this.panelRepeat.setVisibility(View.GONE);
        this.panelEdit.setVisibility(View.VISIBLE);
        View leftButton = this.leftButton;
        if (leftButton != null) {
            leftButton.setVisibility(View.GONE);
        }
        View centerButton = this.centerButton;
        if (centerButton != null) {
            centerButton.setVisibility(View.VISIBLE);
        }
        View rightButton = this.rightButton;
        if (rightButton != null) {
            rightButton.setVisibility(View.GONE);
        }
        TextView textView = this.titleText;
        if (textView != null) {
            // A fixed literal title, not a string resource.
            textView.setText("\u91cd\u590d");
        }
        View hintText = this.hintText;
        if (hintText != null) {
            hintText.setVisibility(View.GONE);
        }
        // post queues the runnable on the UI thread, so it runs after this method returns and
        // after the visibility and text changes above.
        if (centerButton != null) {
            centerButton.post(new ViewOffsetRunnable(centerButton, 2, textView));
        }
        // Rebinds with the shared type and mask holders so the views match the current choice.
        AlarmRepeatBinder.bindRepeatViews(this.dayContainer, this.summaryView, this.cancelView, this.closeView, this.dayContainerLayout, this.dayViews, this.daysMask, this.selectedType);
        return Unit.INSTANCE;
    }
}
