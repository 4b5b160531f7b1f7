/*
 * Keeps a switch locked to the view model's send state by forcing back any toggle that disagrees.
 * The switch must read checked exactly when getMessageSendEnd holds FALSE; a null or TRUE value
 * means unchecked.
 */
package app.callbacks;

import android.widget.CompoundButton;

import com.selbedex.crabapple.ai.fragment.AiHealthDialogFragment;

public final class HealthSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final AiHealthDialogFragment fragment;
    public HealthSwitchListener(AiHealthDialogFragment f) { this.fragment = f; }
    @Override public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        AiHealthDialogFragment f = fragment;
        boolean isEnd = Boolean.FALSE.equals(f.getViewModel().getMessageSendEnd().getValue());
        // setChecked fires this listener again, but that second call finds the states equal and
        // stops.
        if (isChecked != isEnd) {
            button.setChecked(isEnd);
        }
    }
}
