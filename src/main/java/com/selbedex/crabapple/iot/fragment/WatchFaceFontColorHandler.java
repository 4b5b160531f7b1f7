/*
 * Passes a picked font color, as an int, to the edit fragment's view model through
 * setCustomFontColor.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class WatchFaceFontColorHandler extends Lambda implements Function1 {
    public final CustomWatchFaceEditFragment customWatchFaceEditFragment;

    public WatchFaceFontColorHandler(CustomWatchFaceEditFragment customWatchFaceEditFragment) {
        super(1);
        this.customWatchFaceEditFragment = customWatchFaceEditFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // A Long or Double is narrowed by intValue, so 3.7 becomes 3.
        int intValue = ((Number) obj).intValue();
        this.customWatchFaceEditFragment.getViewModel()
                .setCustomFontColor(intValue);
        return Unit.INSTANCE;
    }
}
