/*
 * Click handler that reports the current repeat choice and then changes the sheet's layout. It
 * calls the change callback with the selected type and a day mask, hides panelRepeat and shows
 * panelEdit, shows the left and right buttons, hides the center one, sets the edit title, shows
 * the hint, and finally runs the hide callback. The header views may be null and are skipped when
 * they are. The other captured values are checked and throw NullPointerException when missing. The
 * button and hint states here are the inverse of those that RepeatPanelReset sets.
 */
package app.alarm;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.selbedex.crabapple.iot.model.AlarmRepeatType;

public final class PanelSwitchClickListener implements View.OnClickListener {
    /**
     * Called with (repeat type, day mask) on every click.
     */
    public final Function2 onChanged;
    public final Ref.ObjectRef selectedType;
    public final Ref.IntRef daysMask;
    public final View panelRepeat;
    public final View panelEdit;
    public final ImageButton leftButton;
    public final ImageButton centerButton;
    public final ImageButton rightButton;
    public final TextView titleText;
    public final String editTitle;
    public final TextView hintText;
    /**
     * Run last, after every view change.
     */
    public final Function0 onHidePanel;

    public PanelSwitchClickListener(Function2 onChanged, Ref.ObjectRef selectedType, Ref.IntRef daysMask, View panelRepeat, View panelEdit, ImageButton leftButton, ImageButton centerButton, ImageButton rightButton, TextView titleText, String editTitle, TextView hintText, Function0 onHidePanel) {
        this.onChanged = onChanged;
        this.selectedType = selectedType;
        this.daysMask = daysMask;
        this.panelRepeat = panelRepeat;
        this.panelEdit = panelEdit;
        this.leftButton = leftButton;
        this.centerButton = centerButton;
        this.rightButton = rightButton;
        this.titleText = titleText;
        this.editTitle = editTitle;
        this.hintText = hintText;
        this.onHidePanel = onHidePanel;
    }

    @Override
    public void onClick(View view) {
        Function2 onChanged = this.onChanged;
        Intrinsics.checkNotNullParameter(onChanged, "$onChanged");
        Ref.ObjectRef selectedType = this.selectedType;
        Intrinsics.checkNotNullParameter(selectedType, "$selectedType");
        Ref.IntRef daysMask = this.daysMask;
        Intrinsics.checkNotNullParameter(daysMask, "$daysMask");
        View panelRepeat = this.panelRepeat;
        Intrinsics.checkNotNullParameter(panelRepeat, "$panelRepeat");
        View panelEdit = this.panelEdit;
        Intrinsics.checkNotNullParameter(panelEdit, "$panelEdit");
        String editTitle = this.editTitle;
        Intrinsics.checkNotNullParameter(editTitle, "$editTitle");
        Function0 onHidePanel = this.onHidePanel;
        Intrinsics.checkNotNullParameter(onHidePanel, "$onHidePanel");
        // Example: a custom type with mask 5 is reported as (CUSTOM, 5), while a daily type is
        // reported with 0 whatever the mask holds.
        Object obj = selectedType.element;
        // Only a custom repeat carries a day mask
        onChanged.invoke(obj, Integer.valueOf(obj == AlarmRepeatType.CUSTOM ? daysMask.element : 0));
        panelRepeat.setVisibility(View.GONE);
        panelEdit.setVisibility(View.VISIBLE);
        View leftButton = this.leftButton;
        if (leftButton != null) {
            leftButton.setVisibility(View.VISIBLE);
        }
        View centerButton = this.centerButton;
        if (centerButton != null) {
            centerButton.setVisibility(View.GONE);
        }
        View rightButton = this.rightButton;
        if (rightButton != null) {
            rightButton.setVisibility(View.VISIBLE);
        }
        TextView textView = this.titleText;
        if (textView != null) {
            textView.setText(editTitle);
        }
        View hintText = this.hintText;
        if (hintText != null) {
            hintText.setVisibility(View.VISIBLE);
        }
        // Clears any vertical translation on the title so it sits at its laid-out position.
        if (textView != null) {
            textView.setTranslationY(0.0f);
        }
        // Runs only after the callback and all view updates, so it sees the final state.
        onHidePanel.invoke();
    }
}
