/*
 * Adapts a Kotlin one-argument function into an Android checked-change listener, so a switch's new
 * state reaches the callback as a boxed Boolean.
 */
package app.alarm;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Function1 onCheckedChange;

    public CheckedChangeListener(Function1<? super Boolean, ?> onCheckedChange) {
        this.onCheckedChange = onCheckedChange;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Function1 onCheckedChange = this.onCheckedChange;
        Intrinsics.checkNotNullParameter(onCheckedChange, "$onCheckedChange");
        onCheckedChange.invoke(Boolean.valueOf(isChecked));
    }
}
