/*
 * Switch listener for an alarm row that reports a toggle to the provider's onToggle callback with
 * the row's current position, its item and the new checked state, unless the provider has
 * switching suppressed.
 */
package app.ui3;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final BaseViewHolder holder;
    public final AlarmProvider owner;

    public CheckedChangeListener(AlarmProvider alarmProvider, BaseViewHolder baseViewHolder) {
        this.owner = alarmProvider;
        this.holder = baseViewHolder;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AlarmProvider alarmProvider = this.owner;
        Intrinsics.checkNotNullParameter(alarmProvider, "this$0");
        BaseViewHolder baseViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(baseViewHolder, "$holder");
        // While suppressSwitch is true every change is ignored, so switch state set during that
        // time never reaches onToggle.
        if (alarmProvider.suppressSwitch) {
            return;
        }
        // The position is read at event time from the holder, so it follows moves; -1 means the
        // holder is not bound, and the event is dropped.
        int bindingAdapterPosition = baseViewHolder.getBindingAdapterPosition();
        if (bindingAdapterPosition != -1) {
            ((Function3) alarmProvider.onToggle).invoke(Integer.valueOf(bindingAdapterPosition), alarmProvider.getItem(bindingAdapterPosition), Boolean.valueOf(isChecked));
        }
    }
}
