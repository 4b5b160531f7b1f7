/*
 * Boolean callback that calls finishRefresh(true) on the refresh layout when the value is false; a
 * true value leaves the refresh as it is.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FlashRecordingRefreshAction extends Lambda implements Function1 {
    public final FlashRecordingFragment fragment;

    public FlashRecordingRefreshAction(FlashRecordingFragment flashRecordingFragment) {
        super(1);
        this.fragment = flashRecordingFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        if (!((Boolean) obj).booleanValue()) {
            this.fragment.getBinding().refreshLayout.finishRefresh(true);
        }
        return Unit.INSTANCE;
    }
}
