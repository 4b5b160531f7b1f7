/*
 * Item-update function for a bracelet setting item's find button. While the flag is true, the
 * button gets the first fixed label and is disabled; otherwise it gets the second label and is
 * enabled.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScanStateUpdater extends Lambda implements Function1 {
    public final boolean isScanning;

    public ScanStateUpdater(boolean isScanning) {
        super(1);
        this.isScanning = isScanning;
    }

    @Override
    public final Object invoke(Object obj) {
        BraceletSettingItem braceletSettingItem = (BraceletSettingItem) obj;
        boolean isScanning = this.isScanning;
        braceletSettingItem.findButtonText = isScanning ? "\u9707\u52a8\u4e2d" : "\u67e5\u627e";
        braceletSettingItem.findButtonEnabled = !isScanning;
        return Unit.INSTANCE;
    }
}
