/*
 * Passes a picked color, as an int, to the edit fragment's view model through selectColor.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class WatchFaceColorSelectHandler extends Lambda implements Function1 {
    public final CustomWatchFaceEditFragment customWatchFaceEditFragment;

    public WatchFaceColorSelectHandler(CustomWatchFaceEditFragment customWatchFaceEditFragment) {
        super(1);
        this.customWatchFaceEditFragment = customWatchFaceEditFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // A Long or Double is narrowed by intValue, so 3.7 becomes 3.
        int intValue = ((Number) obj).intValue();
        this.customWatchFaceEditFragment.getViewModel().selectColor(intValue);
        return Unit.INSTANCE;
    }
}
