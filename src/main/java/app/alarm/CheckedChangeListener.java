package app.alarm;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final de.l_2 onCheckedChange;

    public CheckedChangeListener(de.l_2 function1) {
        this.onCheckedChange = function1;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        de.l_2 onCheckedChange = this.onCheckedChange;
        ee.n_2.g(onCheckedChange, "$onCheckedChange");
        onCheckedChange.invoke(Boolean.valueOf(z));
    }
}
