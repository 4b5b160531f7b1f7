package com.selbedex.crabapple.iot.fragment;

import app.func.Function1;
import com.selbedex.crabapple.iot.model.AlarmItem;
import intrinsics.Lambda;

public final class AlarmIdSelector extends Lambda implements Function1 {
    public static final AlarmIdSelector INSTANCE = new AlarmIdSelector();

    @Override
    public final Object invoke(Object o) {
        AlarmItem item = (AlarmItem) o;
        return item.getId();
    }

    public AlarmIdSelector() {
        super(1);
    }
}
