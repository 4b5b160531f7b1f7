/*
 * Keeps a group of address-tag check boxes in single-choice mode and mirrors the choice into the
 * activity. Checking a box unchecks its sibling CheckBox children, copies its label into tvTag and
 * records its view id in selectedTagId. Unchecking the box that is currently selected clears both.
 */
package app.mine.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.selbedex.crabapple.mine.activity.AddressEditActivity;

public final class AddressTagCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final AddressEditActivity activity;
    public final int tagIndex;
    public final CheckBox tagCheckBox;

    public AddressTagCheckListener(AddressEditActivity activity, int tagIndex, CheckBox tagCheckBox) {
        this.activity = activity;
        this.tagIndex = tagIndex;
        this.tagCheckBox = tagCheckBox;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Only one address tag may stay checked at a time
            int childCount = activity.getBinding().rgAddressTag.getChildCount();
            for (int i = 0; i < childCount; i++) {
                // The box that raised the event is skipped, so it stays checked.
                if (i != tagIndex) {
                    CompoundButton v;
                    View view = activity.getBinding().rgAddressTag.getChildAt(i);
                    // Children of the group that are not CheckBox instances are left alone.
                    if (view instanceof CheckBox) {
                        v = (CheckBox) view;
                    } else {
                        v = null;
                    }
                    if (v != null) {
                        // If the siblings carry this listener too, unchecking them runs their else
                        // branch first, which clears an old selection. It does this before the new
                        // label and id are written below.
                        v.setChecked(false);
                    }
                }
            }

            CharSequence text = tagCheckBox.getText();
            if (text != null) {
                String tagText = text.toString();
                if (tagText != null) {
                    activity.getBinding().tvTag.setText(tagText);
                }
            }
            activity.selectedTagId = tagCheckBox.getId();
        } else if (activity.selectedTagId == tagCheckBox.getId()) {
            activity.getBinding().tvTag.setText("");
            activity.selectedTagId = -1;
        }
    }
}
