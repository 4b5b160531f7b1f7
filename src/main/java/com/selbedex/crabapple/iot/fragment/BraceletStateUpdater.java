/*
 * Item-update function that copies the fragment's current arrowExpanded flag onto a bracelet
 * setting item and returns Unit, so the item's flag matches the fragment's at the moment of the
 * call.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BraceletStateUpdater extends Lambda implements Function1 {
    public final BraceletFragment fragment;

    public BraceletStateUpdater(BraceletFragment braceletFragment) {
        super(1);
        this.fragment = braceletFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        BraceletSettingItem braceletSettingItem = (BraceletSettingItem) obj;
        braceletSettingItem.arrowExpanded = this.fragment.arrowExpanded;
        return Unit.INSTANCE;
    }
}
