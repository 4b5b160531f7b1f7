package app.alarm;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.selbedex.crabapple.iot.model.AlarmRepeatType;

/**
 * Confirms the repeat choice: reports it, swaps back to the edit panel and restores the edit
 * header.
 */
public final class PanelSwitchClickListener implements View.OnClickListener {
    public final de.p_2 onChanged;
    public final ee.d0_2 selectedType;
    public final ee.b0_2 daysMask;
    public final View panelRepeat;
    public final View panelEdit;
    public final ImageButton leftButton;
    public final ImageButton centerButton;
    public final ImageButton rightButton;
    public final TextView titleText;
    public final String editTitle;
    public final TextView hintText;
    public final de.a_2 onHidePanel;

    public PanelSwitchClickListener(RepeatSelectionCallback onChanged, ee.d0_2 selectedType, ee.b0_2 daysMask, View panelRepeat, View panelEdit, ImageButton leftButton, ImageButton centerButton, ImageButton rightButton, TextView titleText, String editTitle, TextView hintText, HideRepeatPanelAction onHidePanel) {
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
        de.p_2 onChanged = this.onChanged;
        ee.n_2.g(onChanged, "$onChanged");
        ee.d0_2 selectedType = this.selectedType;
        ee.n_2.g(selectedType, "$selectedType");
        ee.b0_2 daysMask = this.daysMask;
        ee.n_2.g(daysMask, "$daysMask");
        View panelRepeat = this.panelRepeat;
        ee.n_2.g(panelRepeat, "$panelRepeat");
        View panelEdit = this.panelEdit;
        ee.n_2.g(panelEdit, "$panelEdit");
        String editTitle = this.editTitle;
        ee.n_2.g(editTitle, "$editTitle");
        de.a_2 onHidePanel = this.onHidePanel;
        ee.n_2.g(onHidePanel, "$onHidePanel");
        Object obj = selectedType.b;
        // Only a custom repeat carries a day mask
        onChanged.invoke(obj, Integer.valueOf(obj == AlarmRepeatType.CUSTOM ? daysMask.b : 0));
        panelRepeat.setVisibility(8);
        panelEdit.setVisibility(0);
        View leftButton = this.leftButton;
        // The header buttons and texts may be null; only those present are updated.
        if (leftButton != null) {
            leftButton.setVisibility(0);
        }
        View centerButton = this.centerButton;
        if (centerButton != null) {
            centerButton.setVisibility(8);
        }
        View rightButton = this.rightButton;
        if (rightButton != null) {
            rightButton.setVisibility(0);
        }
        TextView textView = this.titleText;
        if (textView != null) {
            textView.setText(editTitle);
        }
        View hintText = this.hintText;
        if (hintText != null) {
            hintText.setVisibility(0);
        }
        if (textView != null) {
            // Clears any vertical offset left on the title while the repeat panel was shown.
            textView.setTranslationY(0.0f);
        }
        // Runs last, after the edit panel is restored.
        onHidePanel.invoke();
    }
}
